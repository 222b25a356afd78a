// Stand-in for the Kuaishou ad SDK's SdkConfig: the SDK set-up. The stand-in SDK loads no ad,
// so the builder keeps nothing.
package com.kwad.sdk;

public class SdkConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
