/*
 * Assigns OrderDetailsPresenter.model from a Provider, making one get() call per injection. It
 * writes the field directly, which works because both classes share a package and the field is
 * package-private.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.OrderDetailsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsPresenter_MembersInjector
    implements MembersInjector<OrderDetailsPresenter> {
  private final Provider<OrderDetailsModel> modelProvider;

  public OrderDetailsPresenter_MembersInjector(Provider<OrderDetailsModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<OrderDetailsPresenter> create(
      Provider<OrderDetailsModel> modelProvider) {
    return new OrderDetailsPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(OrderDetailsPresenter instance) {
    // The null check runs before get(), so rejecting a null instance never asks the provider for a
    // model.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(
      OrderDetailsPresenter instance, Provider<OrderDetailsModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
