// Stand-in for JiGuang's wake trigger, fired on network and unlock events. The wake SDK is not in
// this build: triggering wakes nothing.
package cn.jiguang.wakesdk.trigger;

import android.content.Context;

public class WakeTrigger {
    public void trigger(Context context) {
    }
}
