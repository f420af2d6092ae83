package com.ralvonia.xdqdb.common;

import com.ralvonia.xdqdb.network.AppService;

import javax.inject.Singleton;

import dagger.Component;
import telrovia.core.GlobeConfigModule;

/**
 * Application-wide component: it makes the AppService from the Retrofit of the application's
 * GlobeConfigModule. ModelComponent depends on it.
 */
@Singleton
@Component(modules = {GlobeConfigModule.class, ServiceModule.class})
public interface AppComponent {
    AppService appService();
}
