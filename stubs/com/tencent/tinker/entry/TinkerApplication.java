// Stand-in for Tinker's TinkerApplication: the manifest's Application, which creates the
// application-like when its base context is attached and forwards the lifecycle to it. It loads
// no patch.
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public abstract class TinkerApplication extends Application {
    private DefaultApplicationLike applicationLike;

    /** Creates the application-like that receives this application's lifecycle. */
    protected abstract DefaultApplicationLike createApplicationLike();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationLike = createApplicationLike();
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationLike.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationLike.onTerminate();
    }
}
