// Stand-in for the NetworkBench APM SDK's NBSAppInstrumentation: the activity lifecycle trace
// calls record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSAppInstrumentation {

    public static void activityRestartBeginIns(String activityName) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String activityName) {
    }

    public static void onPostCreateEvent(String activityName) {
    }

    public static void onPostResumeEvent(String activityName) {
    }
}
