// Stand-in for the NetworkBench APM SDK's NBSInstrumentation: openConnection hands back the
// connection it is given, untraced.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
