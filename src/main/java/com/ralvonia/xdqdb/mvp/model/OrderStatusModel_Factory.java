/*
 * Dagger factory for OrderStatusModel; it can reach the package-private constructor because it
 * sits in the same package. get() pulls a fresh AppService from the provider and builds a new
 * model on every call, while newOrderStatusModel bypasses the provider.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderStatusModel_Factory implements Factory<OrderStatusModel> {
  private final Provider<AppService> serviceProvider;

  public OrderStatusModel_Factory(Provider<AppService> serviceProvider) {  
      // This check only runs when the JVM has assertions enabled; otherwise a null provider is
      // accepted here and fails later in get().
      assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderStatusModel get() {  
    return new OrderStatusModel(serviceProvider.get());
  }

  public static Factory<OrderStatusModel> create(Provider<AppService> serviceProvider) {  
    return new OrderStatusModel_Factory(serviceProvider);
  }

  public static OrderStatusModel newOrderStatusModel(AppService service) {  
    return new OrderStatusModel(service);
  }
}
