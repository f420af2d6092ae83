package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.LoginModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected model field of a LoginPresenter from the provider; a new model is fetched from the
 * provider on every injection.
 */
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<LoginModel> modelProvider;

  public LoginPresenter_MembersInjector(Provider<LoginModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<LoginModel> modelProvider) {
    return new LoginPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(LoginPresenter instance, Provider<LoginModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
