/*
 * Fills the model field of a UserNoInforPresenter from a Provider of UserNoInforModel.
 * injectMembers throws a NullPointerException for a null presenter; the static injectModel assigns
 * the field directly.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.UserNoInforModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserNoInforPresenter_MembersInjector implements MembersInjector<UserNoInforPresenter> {
  private final Provider<UserNoInforModel> modelProvider;

  public UserNoInforPresenter_MembersInjector(Provider<UserNoInforModel> modelProvider) {
    // Runs only with assertions enabled, so without them a null provider is accepted and fails
    // when get() is first called.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<UserNoInforPresenter> create(Provider<UserNoInforModel> modelProvider) {
    return new UserNoInforPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(UserNoInforPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(UserNoInforPresenter instance, Provider<UserNoInforModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
