// Stand-in for the NetworkBench APM SDK's NBSTraceUnit: the type of the trace field that
// instrumented classes hold; trace calls record nothing, so it carries nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
