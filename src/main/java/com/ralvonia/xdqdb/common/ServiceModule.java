/*
 * Dagger module that supplies AppService by having the injected Retrofit instance generate an
 * implementation of that interface.
 */
package com.ralvonia.xdqdb.common;

import com.ralvonia.xdqdb.network.AppService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ServiceModule {
    
    
    @Provides
    AppService providesAppService(Retrofit retrofit) {
        return retrofit.create(AppService.class);
    }
}
