// Stand-in for Qihoo 360's RePlugin plug-in loader. No plug-in is installed in this build: every
// plug-in reports as not installed, nothing can be installed or started, and no plug-in class
// loader exists. The host's hooks (RePlugin.App) have no plug-in to prepare, so they set up nothing.
package com.qihoo360.replugin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.qihoo360.replugin.model.PluginInfo;

public class RePlugin {

    public static boolean isPluginInstalled(String pluginName) {
        return false;
    }

    public static boolean isPluginUsed(String pluginName) {
        return false;
    }

    /** Null: the plug-in is not installed. */
    public static PluginInfo getPluginInfo(String pluginName) {
        return null;
    }

    /** Null: the plug-in file is not installed. */
    public static PluginInfo install(String path) {
        return null;
    }

    public static boolean preload(String pluginName) {
        return false;
    }

    /** Null: there is no plug-in to load classes from. */
    public static ClassLoader fetchClassLoader(String pluginName) {
        return null;
    }

    /** An intent naming the plug-in's activity, as the plug-in's package and class. */
    public static Intent createIntent(String pluginName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pluginName, className));
        return intent;
    }

    /** Starts nothing and returns false: the plug-in is not installed. */
    public static boolean startActivity(Context context, Intent intent) {
        return false;
    }

    /** Starts nothing and returns false: the plug-in is not installed. */
    public static boolean startActivity(Context context, Intent intent, String pluginName, String activity) {
        return false;
    }

    /** Starts nothing and returns false: the plug-in is not installed. */
    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return false;
    }

    /** The host application's hooks into the loader. */
    public static class App {

        public static void attachBaseContext(Application application) {
        }

        public static void onCreate() {
        }

        public static void onConfigurationChanged(Configuration config) {
        }
    }
}
