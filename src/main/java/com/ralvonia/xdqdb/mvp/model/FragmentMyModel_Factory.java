/*
 * Supplies FragmentMyModel to dependency injection. get() builds a new FragmentMyModel from the
 * provider's AppService on every call, create() wraps a provider, and newFragmentMyModel() calls
 * the constructor directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentMyModel_Factory implements Factory<FragmentMyModel> {
  private final Provider<AppService> serviceProvider;

  public FragmentMyModel_Factory(Provider<AppService> serviceProvider) {
    // This check runs only with assertions enabled; otherwise a null provider fails later in
    // get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FragmentMyModel get() {
    return new FragmentMyModel(serviceProvider.get());
  }

  public static Factory<FragmentMyModel> create(Provider<AppService> serviceProvider) {
    return new FragmentMyModel_Factory(serviceProvider);
  }

  /** Proxies {@link FragmentMyModel#(AppService)}. */
  public static FragmentMyModel newFragmentMyModel(AppService service) {
    return new FragmentMyModel(service);
  }
}
