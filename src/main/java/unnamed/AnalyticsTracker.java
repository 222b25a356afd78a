/*
 * Records app events through ActionReporter.record, labelled with each method's own name, and
 * carries login details in the immutable Params built by its Builder. report returns a constant
 * true; the other methods return nothing.
 */
package unnamed;

/**
 * Tracks app events (launches, permissions, privacy dialog, images, thumbs) for the app's
 * statistics. The events are analytics only: they are written to the debug log and go nowhere
 * else.
 */
public class AnalyticsTracker {

    /** The details of a login to report. */
    public static class Params {
        /**
         * Package-private and final: readable within this package, fixed once built.
         */
        final boolean guest;
        final String mode;
        final int status;
        final int count;
        final String apiName;
        final String extra;

        /**
         * Copies the builder's current values, so setters called on the builder after build do not
         * change a Params already made.
         */
        Params(Builder builder) {
            guest = builder.guest;
            mode = builder.mode;
            status = builder.status;
            count = builder.count;
            apiName = builder.apiName;
            extra = builder.extra;
        }

        public static class Builder {
            /**
             * Fields left unset keep Java defaults: false, null or 0.
             */
            private boolean guest;
            private String mode;
            private int status;
            private int count;
            private String apiName;
            private String extra;

            /**
             * Each setter returns the builder, so calls chain.
             */
            public Builder setGuest(boolean guest) {
                this.guest = guest;
                return this;
            }

            public Builder setMode(String mode) {
                this.mode = mode;
                return this;
            }

            public Builder setStatus(int status) {
                this.status = status;
                return this;
            }

            public Builder setCount(int count) {
                this.count = count;
                return this;
            }

            public Builder setApiName(String apiName) {
                this.apiName = apiName;
                return this;
            }

            public Builder setExtra(String extra) {
                this.extra = extra;
                return this;
            }

            /**
             * May be called more than once; each call returns a separate Params holding the
             * builder's values at that moment.
             */
            public Params build() {
                return new Params(this);
            }
        }
    }

    /** Reports a login (Params) or a count; true once recorded. */
    public static boolean report(Object... args) {
        // The arguments go to record as given; a Params inside them is not unpacked here.
        ActionReporter.record("report", args);
        // The result does not depend on record, so a caller cannot learn from it whether anything
        // was stored.
        return true;
    }

    public static void onEvent(Object... args) {
        // Same label as Analytics.onEvent.
        ActionReporter.record("onEvent", args);
    }

    public static void recordLaunch(Object... args) {
        ActionReporter.record("recordLaunch", args);
    }

    public static void recordPermissions(Object... args) {
        ActionReporter.record("recordPermissions", args);
    }

    public static void reportCount(Object... args) {
        ActionReporter.record("reportCount", args);
    }

    public static void reportEvent(Object... args) {
        ActionReporter.record("reportEvent", args);
    }

    public static void reportPageExit(Object... args) {
        ActionReporter.record("reportPageExit", args);
    }

    public static void reportThumbsUp(Object... args) {
        ActionReporter.record("reportThumbsUp", args);
    }

    public static void reset(Object... args) {
        // Recorded like any other event; no state of this class is cleared.
        ActionReporter.record("reset", args);
    }

    public static void setCurrentTab(Object... args) {
        // Only recorded; this class keeps no current tab.
        ActionReporter.record("setCurrentTab", args);
    }

    public static void track(Object... args) {
        // Same label as Analytics.track.
        ActionReporter.record("track", args);
    }

    public static void trackContentEvent(Object... args) {
        ActionReporter.record("trackContentEvent", args);
    }

    public static void trackErrorShown(Object... args) {
        ActionReporter.record("trackErrorShown", args);
    }

    public static void trackEvent(Object... args) {
        // Same label as Analytics.trackEvent.
        ActionReporter.record("trackEvent", args);
    }

    public static void trackImageFailure(Object... args) {
        ActionReporter.record("trackImageFailure", args);
    }

    public static void trackLargeImage(Object... args) {
        // Large and oversized images are recorded under separate labels.
        ActionReporter.record("trackLargeImage", args);
    }

    public static void trackOversizedImage(Object... args) {
        ActionReporter.record("trackOversizedImage", args);
    }

    public static void trackPageView(Object... args) {
        ActionReporter.record("trackPageView", args);
    }

    public static void trackPrivacyClick(Object... args) {
        // Privacy dialog clicks and showings are recorded under separate labels.
        ActionReporter.record("trackPrivacyClick", args);
    }

    public static void trackPrivacyShow(Object... args) {
        ActionReporter.record("trackPrivacyShow", args);
    }

    public static void trackRetryClick(Object... args) {
        ActionReporter.record("trackRetryClick", args);
    }

    public static void trackShare(Object... args) {
        ActionReporter.record("trackShare", args);
    }

    public static void trackThumbDown(Object... args) {
        ActionReporter.record("trackThumbDown", args);
    }

    public static void trackThumbUp(Object... args) {
        // Thumb-up is recorded here and in Analytics under the same label.
        ActionReporter.record("trackThumbUp", args);
    }
}
