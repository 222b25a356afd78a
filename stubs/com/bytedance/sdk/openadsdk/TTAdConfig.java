// Stand-in for the ByteDance (Pangle) ad SDK's TTAdConfig: the SDK set-up. The stand-in SDK
// loads no ad, so the builder keeps nothing.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.adnet.face.IHttpStack;

public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder httpStack(IHttpStack httpStack) {
            return this;
        }

        /**
         * Each call returns a new, empty config that ignores every setter above, whereas Pangle's
         * built config carries the app id and other settings into init.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
