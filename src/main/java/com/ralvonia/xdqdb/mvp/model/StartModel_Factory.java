/*
 * Dagger factory for StartModel through its package-private constructor. Every get() asks the
 * provider for an AppService and constructs a new model. newStartModel builds one from a supplied
 * service.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartModel_Factory implements Factory<StartModel> {
  private final Provider<AppService> serviceProvider;

  public StartModel_Factory(Provider<AppService> serviceProvider) {  
      // This check is skipped unless assertions are enabled.
      assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public StartModel get() {  
    return new StartModel(serviceProvider.get());
  }

  public static Factory<StartModel> create(Provider<AppService> serviceProvider) {  
    return new StartModel_Factory(serviceProvider);
  }

  public static StartModel newStartModel(AppService service) {  
    return new StartModel(service);
  }
}
