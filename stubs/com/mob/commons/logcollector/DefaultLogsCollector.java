// Stand-in for MobCommons' DefaultLogsCollector: registering an SDK collects nothing.
package com.mob.commons.logcollector;

public class DefaultLogsCollector {
    private static final DefaultLogsCollector INSTANCE = new DefaultLogsCollector();

    public static DefaultLogsCollector get() {
        return INSTANCE;
    }

    public void addSDK(String sdkTag, int version) {
    }
}
