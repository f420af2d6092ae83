/*
 * Supplies ForgetModel to dependency injection. get() builds a new ForgetModel from the provider's
 * AppService on every call, create() wraps a provider in this factory, and newForgetModel() calls
 * the constructor directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetModel_Factory implements Factory<ForgetModel> {
  private final Provider<AppService> serviceProvider;

  public ForgetModel_Factory(Provider<AppService> serviceProvider) {
    // This check runs only with assertions enabled; a null provider otherwise fails later in
    // get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ForgetModel get() {
    return new ForgetModel(serviceProvider.get());
  }

  public static Factory<ForgetModel> create(Provider<AppService> serviceProvider) {
    return new ForgetModel_Factory(serviceProvider);
  }

  /** Proxies {@link ForgetModel#(AppService)}. */
  public static ForgetModel newForgetModel(AppService service) {
    return new ForgetModel(service);
  }
}
