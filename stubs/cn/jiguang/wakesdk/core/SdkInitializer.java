// Stand-in for JiGuang's wake SDK start-up. The wake SDK is not in this build: starting it does
// nothing.
package cn.jiguang.wakesdk.core;

public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void initialize() {
    }
}
