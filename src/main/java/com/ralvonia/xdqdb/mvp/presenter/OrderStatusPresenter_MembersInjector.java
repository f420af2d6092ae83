/*
 * Puts an OrderStatusModel from its Provider into OrderStatusPresenter's model field. This happens
 * either through an injector from create() and injectMembers, or in one static call to
 * injectModel.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.OrderStatusModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderStatusPresenter_MembersInjector
    implements MembersInjector<OrderStatusPresenter> {
  private final Provider<OrderStatusModel> modelProvider;

  public OrderStatusPresenter_MembersInjector(Provider<OrderStatusModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<OrderStatusPresenter> create(
      Provider<OrderStatusModel> modelProvider) {
    return new OrderStatusPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(OrderStatusPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so one injector can fill many presenters, each with
    // whatever the provider returns.
    instance.model = modelProvider.get();
  }

  public static void injectModel(
      OrderStatusPresenter instance, Provider<OrderStatusModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
