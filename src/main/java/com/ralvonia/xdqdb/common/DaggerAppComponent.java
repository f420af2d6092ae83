/*
 * Implements AppComponent. Its builder needs a GlobeConfigModule and may take a ServiceModule. The
 * component asks the GlobeConfigModule for one Retrofit on first use and passes it to
 * ServiceModule on each appService() call. A null from either provider fails at once through
 * Preconditions.
 */
package com.ralvonia.xdqdb.common;

import com.ralvonia.xdqdb.network.AppService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import telrovia.core.GlobeConfigModule;

/**
 * Dagger's component for AppComponent. The Retrofit is a singleton of the component; each
 * appService() asks ServiceModule for a new AppService proxy over it.
 */
public final class DaggerAppComponent implements AppComponent {
  private final GlobeConfigModule globeConfigModule;

  private final ServiceModule serviceModule;

  /**
   * volatile lets the double-checked read below see a fully built Retrofit from any thread.
   */
  private volatile Retrofit retrofit;

  private DaggerAppComponent(Builder builder) {
    this.globeConfigModule = builder.globeConfigModule;
    this.serviceModule = builder.serviceModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private Retrofit getRetrofit() {
    // The lock is taken only while the Retrofit is unset; the second check stops two threads from
    // each building one.
    if (retrofit == null) {
      synchronized (this) {
        if (retrofit == null) {
          retrofit = Preconditions.checkNotNull(
              globeConfigModule.provideRetrofit(),
              "Cannot return null from a non-@Nullable @Provides method");
        }
      }
    }
    return retrofit;
  }

  @Override
  public AppService appService() {
    return Preconditions.checkNotNull(
        serviceModule.providesAppService(getRetrofit()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private GlobeConfigModule globeConfigModule;

    private ServiceModule serviceModule;

    private Builder() {}

    public AppComponent build() {
      // build() fails without a GlobeConfigModule, while a missing ServiceModule is replaced by a
      // default one.
      if (globeConfigModule == null) {
        throw new IllegalStateException(GlobeConfigModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder globeConfigModule(GlobeConfigModule globeConfigModule) {
      // A null module is rejected here, when it is set, rather than later in build().
      this.globeConfigModule = Preconditions.checkNotNull(globeConfigModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
