package com.torbedor.iReader.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * The system bars of the reader's pages.
 */
public class SystemBarUtil {

    /**
     * Gives the navigation bar of the view's activity the colour of the reader's day or night
     * mode: black at night, white by day.
     */
    public static void adjustNavigationBarColorForDayOrNightMode(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            boolean night = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
            ((Activity) context).getWindow().setNavigationBarColor(night ? Color.BLACK : Color.WHITE);
        }
    }
}
