/*
 * Fills the model field of a UserInforPresenter from a Provider of UserInforModel. injectMembers
 * throws on a null presenter, and the static injectModel assigns with no null check.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.UserInforModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInforPresenter_MembersInjector implements MembersInjector<UserInforPresenter> {
  private final Provider<UserInforModel> modelProvider;

  public UserInforPresenter_MembersInjector(Provider<UserInforModel> modelProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails at
    // the first get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<UserInforPresenter> create(Provider<UserInforModel> modelProvider) {
    return new UserInforPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(UserInforPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(UserInforPresenter instance, Provider<UserInforModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
