// Stand-in for JiGuang's wake settings. The wake SDK is not in this build: waking is off.
package cn.jiguang.wakesdk.util;

public final class WakeUtil {
    private WakeUtil() {
    }

    public static boolean isWakeEnabled() {
        return false;
    }
}
