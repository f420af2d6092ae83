/*
 * Supplies FeedbackModel to dependency injection. get() builds a new FeedbackModel from the
 * provider's AppService on every call, create() wraps a provider in this factory, and
 * newFeedbackModel() calls the constructor directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackModel_Factory implements Factory<FeedbackModel> {
  private final Provider<AppService> serviceProvider;

  public FeedbackModel_Factory(Provider<AppService> serviceProvider) {
    // This check runs only with assertions enabled; otherwise a null provider is kept and fails
    // later in get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FeedbackModel get() {
    return new FeedbackModel(serviceProvider.get());
  }

  public static Factory<FeedbackModel> create(Provider<AppService> serviceProvider) {
    return new FeedbackModel_Factory(serviceProvider);
  }

  /** Proxies {@link FeedbackModel#(AppService)}. */
  public static FeedbackModel newFeedbackModel(AppService service) {
    return new FeedbackModel(service);
  }
}
