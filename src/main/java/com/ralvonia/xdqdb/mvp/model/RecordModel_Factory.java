/*
 * Dagger factory for RecordModel that uses the package-private constructor. Each get() call asks
 * the provider for an AppService and returns a new RecordModel. newRecordModel builds one directly
 * from a given service.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordModel_Factory implements Factory<RecordModel> {
  private final Provider<AppService> serviceProvider;

  public RecordModel_Factory(Provider<AppService> serviceProvider) {  
      // This check is active only when assertions are enabled.
      assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RecordModel get() {  
    return new RecordModel(serviceProvider.get());
  }

  public static Factory<RecordModel> create(Provider<AppService> serviceProvider) {  
    return new RecordModel_Factory(serviceProvider);
  }

  public static RecordModel newRecordModel(AppService service) {  
    return new RecordModel(service);
  }
}
