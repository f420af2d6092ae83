/*
 * Supplies LoginModel to dependency injection. get() builds a new LoginModel from the provider's
 * AppService on every call, create() wraps a provider, and newLoginModel() calls the constructor
 * directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final Provider<AppService> serviceProvider;

  public LoginModel_Factory(Provider<AppService> serviceProvider) {
    // This check runs only with assertions enabled; a null provider otherwise fails later in
    // get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginModel get() {
    return new LoginModel(serviceProvider.get());
  }

  public static Factory<LoginModel> create(Provider<AppService> serviceProvider) {
    return new LoginModel_Factory(serviceProvider);
  }

  /** Proxies {@link LoginModel#(AppService)}. */
  public static LoginModel newLoginModel(AppService service) {
    return new LoginModel(service);
  }
}
