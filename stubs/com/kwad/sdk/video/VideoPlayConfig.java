// Stand-in for the Kuaishou ad SDK's VideoPlayConfig: how a reward video plays. The stand-in
// SDK plays no video, so the builder keeps nothing.
package com.kwad.sdk.video;

public class VideoPlayConfig {

    public static class Builder {
        public Builder showLandscape(boolean showLandscape) {
            return this;
        }

        public Builder skipThirtySecond(boolean skipThirtySecond) {
            return this;
        }

        public Builder showScene(String showScene) {
            return this;
        }

        public VideoPlayConfig build() {
            return new VideoPlayConfig();
        }
    }
}
