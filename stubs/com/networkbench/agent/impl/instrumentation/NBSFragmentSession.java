// Stand-in for the NetworkBench APM SDK's NBSFragmentSession: the fragment session calls record
// nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public void fragmentSessionStarted(String fragmentName) {
    }

    public void fragmentSessionStopped(String fragmentName, boolean visible) {
    }
}
