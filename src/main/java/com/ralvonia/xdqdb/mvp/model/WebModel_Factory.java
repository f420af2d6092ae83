/*
 * Dagger factory for WebModel. Each get() builds a new instance from the provider's current
 * AppService. newWebModel takes the service directly.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebModel_Factory implements Factory<WebModel> {
  private final Provider<AppService> serviceProvider;

  public WebModel_Factory(Provider<AppService> serviceProvider) {  
      // This check is enforced only with assertions enabled.
      assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WebModel get() {  
    return new WebModel(serviceProvider.get());
  }

  public static Factory<WebModel> create(Provider<AppService> serviceProvider) {  
    return new WebModel_Factory(serviceProvider);
  }

  public static WebModel newWebModel(AppService service) {  
    return new WebModel(service);
  }
}
