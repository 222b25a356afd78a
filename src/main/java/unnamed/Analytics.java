/*
 * Static entry points that each pass their arguments unchanged to ActionReporter.record, labelled
 * with the method's own name. None returns anything or catches anything, so whatever record throws
 * reaches the caller. Callers may pass any number and type of arguments, since the methods check
 * none.
 */
package unnamed;

/**
 * Counts user events (page views, taps, shares, thumbs) for the app's statistics. The events
 * are analytics only: they are written to the debug log and go nowhere else.
 */
public class Analytics {

    public static void init(Object... args) {
        // A label and its method name must stay in step; renaming one alone splits the records of
        // a single event under two names.
        ActionReporter.record("init", args);
    }

    public static void log(Object... args) {
        // A call with no arguments passes an empty array, not null.
        ActionReporter.record("log", args);
    }

    public static void logEvent(Object... args) {
        ActionReporter.record("logEvent", args);
    }

    public static void logEventWithMap(Object... args) {
        ActionReporter.record("logEventWithMap", args);
    }

    public static void logEventWithSource(Object... args) {
        ActionReporter.record("logEventWithSource", args);
    }

    public static void logOpenDoc(Object... args) {
        ActionReporter.record("logOpenDoc", args);
    }

    public static void logPageEvent(Object... args) {
        ActionReporter.record("logPageEvent", args);
    }

    public static void onClickEvent(Object... args) {
        ActionReporter.record("onClickEvent", args);
    }

    public static void onDirectShareStart(Object... args) {
        ActionReporter.record("onDirectShareStart", args);
    }

    public static void onEvent(Object... args) {
        // Same label as AnalyticsTracker.onEvent, so records from the two classes cannot be told
        // apart by label.
        ActionReporter.record("onEvent", args);
    }

    public static void onEventValue(Object... args) {
        ActionReporter.record("onEventValue", args);
    }

    public static void onEventWithLabel(Object... args) {
        ActionReporter.record("onEventWithLabel", args);
    }

    public static void onPageEvent(Object... args) {
        ActionReporter.record("onPageEvent", args);
    }

    public static void onPageStart(Object... args) {
        ActionReporter.record("onPageStart", args);
    }

    public static void onShareStart(Object... args) {
        ActionReporter.record("onShareStart", args);
    }

    public static void reportError(Object... args) {
        ActionReporter.record("reportError", args);
    }

    public static void reportEvent(Object... args) {
        ActionReporter.record("reportEvent", args);
    }

    public static void reportException(Object... args) {
        ActionReporter.record("reportException", args);
    }

    public static void reportVerifyResult(Object... args) {
        ActionReporter.record("reportVerifyResult", args);
    }

    public static void track(Object... args) {
        // Same label as AnalyticsTracker.track.
        ActionReporter.record("track", args);
    }

    public static void trackAction(Object... args) {
        ActionReporter.record("trackAction", args);
    }

    public static void trackCancel(Object... args) {
        ActionReporter.record("trackCancel", args);
    }

    public static void trackClick(Object... args) {
        ActionReporter.record("trackClick", args);
    }

    public static void trackEvent(Object... args) {
        // Same label as AnalyticsTracker.trackEvent.
        ActionReporter.record("trackEvent", args);
    }

    public static void trackEventPage(Object... args) {
        ActionReporter.record("trackEventPage", args);
    }

    public static void trackEventWithParams(Object... args) {
        ActionReporter.record("trackEventWithParams", args);
    }

    public static void trackPage(Object... args) {
        ActionReporter.record("trackPage", args);
    }

    public static void trackTap(Object... args) {
        ActionReporter.record("trackTap", args);
    }

    public static void trackThumbDown(Object... args) {
        // Thumb-down and its cancel are recorded under separate labels, as are thumb-up and its
        // cancel.
        ActionReporter.record("trackThumbDown", args);
    }

    public static void trackThumbDownCancel(Object... args) {
        ActionReporter.record("trackThumbDownCancel", args);
    }

    public static void trackThumbUp(Object... args) {
        ActionReporter.record("trackThumbUp", args);
    }

    public static void trackThumbUpCancel(Object... args) {
        ActionReporter.record("trackThumbUpCancel", args);
    }

    public static void trackWithLabel(Object... args) {
        // Like the others, a lone null literal as the argument is passed as a null array, not as
        // an array holding null.
        ActionReporter.record("trackWithLabel", args);
    }
}
