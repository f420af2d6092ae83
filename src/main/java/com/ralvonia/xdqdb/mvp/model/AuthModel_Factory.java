/*
 * Supplies AuthModel to dependency injection: get() pulls an AppService from the stored provider
 * and builds a new AuthModel on every call, so instances are never shared. create() wraps a
 * provider, and newAuthModel() calls the constructor directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthModel_Factory implements Factory<AuthModel> {
  private final Provider<AppService> sProvider;

  public AuthModel_Factory(Provider<AppService> sProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is kept and
    // fails later inside get().
    assert sProvider != null;
    this.sProvider = sProvider;
  }

  @Override
  public AuthModel get() {
    return new AuthModel(sProvider.get());
  }

  public static Factory<AuthModel> create(Provider<AppService> sProvider) {
    return new AuthModel_Factory(sProvider);
  }

  /** Proxies {@link AuthModel#(AppService)}. */
  public static AuthModel newAuthModel(AppService s) {
    return new AuthModel(s);
  }
}
