package com.ralvonia.xdqdb.utils;

import com.ralvonia.xdqdb.mvp.model.WebModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected model field of a WebPresenter from the provider; a new model is fetched from the
 * provider on every injection.
 */
public final class WebPresenter_MembersInjector implements MembersInjector<WebPresenter> {
  private final Provider<WebModel> modelProvider;

  public WebPresenter_MembersInjector(Provider<WebModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<WebPresenter> create(Provider<WebModel> modelProvider) {
    return new WebPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(WebPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(WebPresenter instance, Provider<WebModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
