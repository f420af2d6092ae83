/*
 * Base Application that requires subclasses to supply a GlobeConfigModule through
 * setupGlobeConfigModule, while onCreate only calls the platform's version.
 */
package telrovia.core;

import android.app.Application;

public abstract class QuickApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 设置基础配置
     *
     * @return
     */
    protected abstract GlobeConfigModule setupGlobeConfigModule();
}
