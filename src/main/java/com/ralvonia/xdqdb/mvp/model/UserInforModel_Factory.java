/*
 * Dagger factory for UserInforModel. Each get() constructs a new instance from the AppService the
 * provider supplies. newUserInforModel bypasses the provider.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInforModel_Factory implements Factory<UserInforModel> {
  private final Provider<AppService> serviceProvider;

  public UserInforModel_Factory(Provider<AppService> serviceProvider) {  
      // This check has effect only with assertions enabled.
      assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserInforModel get() {  
    return new UserInforModel(serviceProvider.get());
  }

  public static Factory<UserInforModel> create(Provider<AppService> serviceProvider) {  
    return new UserInforModel_Factory(serviceProvider);
  }

  public static UserInforModel newUserInforModel(AppService service) {  
    return new UserInforModel(service);
  }
}
