// Stand-in for the NetworkBench APM SDK's NBSInstrumented marker annotation: it marks classes
// whose methods carry trace calls; nothing reads it.
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
