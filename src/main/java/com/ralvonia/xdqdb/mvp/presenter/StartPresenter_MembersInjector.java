/*
 * Fills the model field of a StartPresenter from a Provider of StartModel. injectMembers throws a
 * NullPointerException for a null presenter; the static injectModel assigns without checking.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.StartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPresenter_MembersInjector implements MembersInjector<StartPresenter> {
  private final Provider<StartModel> modelProvider;

  public StartPresenter_MembersInjector(Provider<StartModel> modelProvider) {
    // With assertions disabled this check does nothing, and a null provider only fails at get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<StartPresenter> create(Provider<StartModel> modelProvider) {
    return new StartPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(StartPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(StartPresenter instance, Provider<StartModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
