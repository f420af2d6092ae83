/*
 * Fills the model field of a RegisterPresenter from a Provider of RegisterModel, under Dagger's
 * MembersInjector contract. The instance method refuses a null presenter with a
 * NullPointerException, while the static injectModel assigns directly without that check.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.RegisterModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<RegisterModel> modelProvider;

  public RegisterPresenter_MembersInjector(Provider<RegisterModel> modelProvider) {
    // Active only with assertions enabled; otherwise a null provider is kept and fails at the
    // first get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<RegisterPresenter> create(Provider<RegisterModel> modelProvider) {
    return new RegisterPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(RegisterPresenter instance, Provider<RegisterModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
