/*
 * Supplies OrderDetailsModel to dependency injection. get() builds a new OrderDetailsModel from
 * the provider's AppService on every call, create() wraps a provider in this factory, and
 * newOrderDetailsModel() calls the constructor directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsModel_Factory implements Factory<OrderDetailsModel> {
  private final Provider<AppService> serviceProvider;

  public OrderDetailsModel_Factory(Provider<AppService> serviceProvider) {
    // This check runs only with assertions enabled; otherwise a null provider fails later in
    // get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderDetailsModel get() {
    return new OrderDetailsModel(serviceProvider.get());
  }

  public static Factory<OrderDetailsModel> create(Provider<AppService> serviceProvider) {
    return new OrderDetailsModel_Factory(serviceProvider);
  }

  /** Proxies {@link OrderDetailsModel#(AppService)}. */
  public static OrderDetailsModel newOrderDetailsModel(AppService service) {
    return new OrderDetailsModel(service);
  }
}
