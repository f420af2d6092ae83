/*
 * Supplies MessageModel to dependency injection. get() builds a new MessageModel from the
 * provider's AppService on every call, create() wraps a provider, and newMessageModel() calls the
 * constructor directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageModel_Factory implements Factory<MessageModel> {
  private final Provider<AppService> serviceProvider;

  public MessageModel_Factory(Provider<AppService> serviceProvider) {
    // This check runs only with assertions enabled; otherwise a null provider fails later in
    // get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MessageModel get() {
    return new MessageModel(serviceProvider.get());
  }

  public static Factory<MessageModel> create(Provider<AppService> serviceProvider) {
    return new MessageModel_Factory(serviceProvider);
  }

  /** Proxies {@link MessageModel#(AppService)}. */
  public static MessageModel newMessageModel(AppService service) {
    return new MessageModel(service);
  }
}
