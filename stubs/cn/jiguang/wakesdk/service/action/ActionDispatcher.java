// Stand-in for JiGuang's wake SDK action dispatcher. The wake SDK is not in this build: actions
// are dropped, so no app is ever woken.
package cn.jiguang.wakesdk.service.action;

import android.content.Context;

import java.util.HashMap;

public final class ActionDispatcher {
    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    private ActionDispatcher() {
    }

    public static ActionDispatcher getInstance(Context context) {
        return INSTANCE;
    }

    public static void putParam(HashMap<String, Object> params, String key, Object value) {
        params.put(key, value);
    }

    public static void setDebug(boolean debug) {
    }

    public void dispatch(int action, HashMap<String, Object> params) {
    }
}
