package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.FragmentMyModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected model field of a UserRechargePresenter from the provider; a new model is fetched from the
 * provider on every injection.
 */
public final class UserRechargePresenter_MembersInjector implements MembersInjector<UserRechargePresenter> {
  private final Provider<FragmentMyModel> modelProvider;

  public UserRechargePresenter_MembersInjector(Provider<FragmentMyModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<UserRechargePresenter> create(Provider<FragmentMyModel> modelProvider) {
    return new UserRechargePresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(UserRechargePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(UserRechargePresenter instance, Provider<FragmentMyModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
