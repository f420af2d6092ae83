/*
 * Supplies GrabSingleModel to dependency injection. get() builds a new GrabSingleModel from the
 * provider's AppService on every call, create() wraps a provider, and newGrabSingleModel() calls
 * the constructor directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrabSingleModel_Factory implements Factory<GrabSingleModel> {
  private final Provider<AppService> serviceProvider;

  public GrabSingleModel_Factory(Provider<AppService> serviceProvider) {
    // This check runs only with assertions enabled; otherwise a null provider fails later in
    // get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GrabSingleModel get() {
    return new GrabSingleModel(serviceProvider.get());
  }

  public static Factory<GrabSingleModel> create(Provider<AppService> serviceProvider) {
    return new GrabSingleModel_Factory(serviceProvider);
  }

  /** Proxies {@link GrabSingleModel#(AppService)}. */
  public static GrabSingleModel newGrabSingleModel(AppService service) {
    return new GrabSingleModel(service);
  }
}
