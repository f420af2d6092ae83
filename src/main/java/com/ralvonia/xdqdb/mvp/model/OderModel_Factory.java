/*
 * Supplies OderModel to dependency injection. get() builds a new OderModel from the provider's
 * AppService on every call, create() wraps a provider, and newOderModel() calls the constructor
 * directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OderModel_Factory implements Factory<OderModel> {
  private final Provider<AppService> serviceProvider;

  public OderModel_Factory(Provider<AppService> serviceProvider) {
    // This check runs only with assertions enabled; otherwise a null provider fails in get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OderModel get() {
    return new OderModel(serviceProvider.get());
  }

  public static Factory<OderModel> create(Provider<AppService> serviceProvider) {
    return new OderModel_Factory(serviceProvider);
  }

  /** Proxies {@link OderModel#(AppService)}. */
  public static OderModel newOderModel(AppService service) {
    return new OderModel(service);
  }
}
