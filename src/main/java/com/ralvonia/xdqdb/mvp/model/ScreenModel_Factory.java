/*
 * Dagger factory for ScreenModel. get() builds a new instance from the provider's AppService on
 * every call. newScreenModel takes a service directly and never touches the provider.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenModel_Factory implements Factory<ScreenModel> {
  private final Provider<AppService> sProvider;

  public ScreenModel_Factory(Provider<AppService> sProvider) {  
      // This check runs only when assertions are enabled.
      assert sProvider != null;
    this.sProvider = sProvider;
  }

  @Override
  public ScreenModel get() {  
    return new ScreenModel(sProvider.get());
  }

  public static Factory<ScreenModel> create(Provider<AppService> sProvider) {  
    return new ScreenModel_Factory(sProvider);
  }

  public static ScreenModel newScreenModel(AppService s) {  
    return new ScreenModel(s);
  }
}
