/*
 * Dagger factory for UserNoInforModel. Because get() builds a new instance each time, the
 * work-card fields held by the model start out null for every model it produces.
 * newUserNoInforModel skips the provider.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNoInforModel_Factory implements Factory<UserNoInforModel> {
  private final Provider<AppService> sProvider;

  public UserNoInforModel_Factory(Provider<AppService> sProvider) {  
      // This check runs only when assertions are enabled.
      assert sProvider != null;
    this.sProvider = sProvider;
  }

  @Override
  public UserNoInforModel get() {  
    return new UserNoInforModel(sProvider.get());
  }

  public static Factory<UserNoInforModel> create(Provider<AppService> sProvider) {  
    return new UserNoInforModel_Factory(sProvider);
  }

  public static UserNoInforModel newUserNoInforModel(AppService s) {  
    return new UserNoInforModel(s);
  }
}
