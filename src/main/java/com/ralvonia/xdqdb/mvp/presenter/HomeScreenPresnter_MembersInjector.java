/*
 * Injects a ScreenModel into HomeScreenPresnter's model field. create() wraps a provider in a
 * reusable injector, and each injection calls get() once.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.ScreenModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenPresnter_MembersInjector
    implements MembersInjector<HomeScreenPresnter> {
  private final Provider<ScreenModel> modelProvider;

  public HomeScreenPresnter_MembersInjector(Provider<ScreenModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<HomeScreenPresnter> create(Provider<ScreenModel> modelProvider) {
    return new HomeScreenPresnter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(HomeScreenPresnter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(
      HomeScreenPresnter instance, Provider<ScreenModel> modelProvider) {
    // Unlike injectMembers, this static path does no null check, so a null instance fails with the
    // NullPointerException from the field write rather than the explicit message.
    instance.model = modelProvider.get();
  }
}
