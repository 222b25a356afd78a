/*
 * Static entry points that pack a context and options into a parameter map and pass them to
 * ActionDispatcher with a numeric action code: 1 for init, 0 for debug mode, and 3 and 4 for
 * starting and stopping the crash handler. A debug setting made before the first init is held in
 * static fields and replayed when init runs. init stores the application context, which later
 * calls to setDebugMode(boolean) reuse.
 */
package cn.jiguang.wakesdk.api;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

import cn.jiguang.wakesdk.core.SdkInitializer;
import cn.jiguang.wakesdk.service.action.ActionDispatcher;

public class JWakeIntenface {

    private static final String TAG = JWakeIntenface.class.getSimpleName();

    /**
     * Set only by init; while it is null, setDebugMode(boolean) records the flag instead of
     * dispatching it.
     */
    private static Context mContext = null;
    private static boolean mDebugModel;
    private static boolean isSetDebugModel = false;



    public static void init(Context context) {

        // apply a debug mode that was requested before the first init
        if (mContext == null && isSetDebugModel) {
            // mContext is still unassigned here, so this replay happens only on the first init;
            // later inits skip it.
            setDebugMode(context, mDebugModel);
            isSetDebugModel = false;
        }

        Context applicationContext = context.getApplicationContext();
        mContext = applicationContext;
        SdkInitializer.initialize();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Key "a" carries the context to the dispatcher in every call in this class.
        ActionDispatcher.putParam(hashMap, "a", applicationContext);
        ActionDispatcher.getInstance(applicationContext).dispatch(1, hashMap);
    }

    private static void setDebugMode(Context context, boolean pDebug) {
        ActionDispatcher.setDebug(pDebug);
        HashMap<String, Object> hashMap = new HashMap<>();
        ActionDispatcher.putParam(hashMap, "a", context);
        ActionDispatcher.putParam(hashMap, "1", pDebug);
        ActionDispatcher.getInstance(context).dispatch(0, hashMap);
    }

    /**
     * If this is called several times before init, only the last value is kept and replayed.
     */
    public static void setDebugMode(boolean pDebug) {
        if (mContext != null) {
            setDebugMode(mContext, pDebug);
        } else {
            mDebugModel = pDebug;
            isSetDebugModel = true;
        }

    }

    public static void initCrashHandler(Context context) {
        HashMap<String, Object> hashMap = new HashMap<>();
        ActionDispatcher.putParam(hashMap, "a", context);
        ActionDispatcher.getInstance(context).dispatch(3, hashMap);
    }

    public static void stopCrashHandler(Context context) {
        HashMap<String, Object> hashMap = new HashMap<>();
        ActionDispatcher.putParam(hashMap, "a", context);
        ActionDispatcher.getInstance(context).dispatch(4, hashMap);
    }

    public static void si(Context context, int i, Bundle bundle) {
    }

}
