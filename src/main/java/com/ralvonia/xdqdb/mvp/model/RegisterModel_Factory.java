/*
 * Dagger factory for RegisterModel that calls the package-private constructor. Each get() builds a
 * new model from whatever AppService the provider returns at that moment. newRegisterModel skips
 * the provider.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterModel_Factory implements Factory<RegisterModel> {
  private final Provider<AppService> serviceProvider;

  public RegisterModel_Factory(Provider<AppService> serviceProvider) {  
      // This check is evaluated only with assertions enabled.
      assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RegisterModel get() {  
    return new RegisterModel(serviceProvider.get());
  }

  public static Factory<RegisterModel> create(Provider<AppService> serviceProvider) {  
    return new RegisterModel_Factory(serviceProvider);
  }

  public static RegisterModel newRegisterModel(AppService service) {  
    return new RegisterModel(service);
  }
}
