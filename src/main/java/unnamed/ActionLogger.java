/*
 * Gives the statistics code one entry point per kind of action: each static method passes its
 * arguments, unchanged, to ActionReporter.record under a label equal to the method's own name, so
 * a log line reads as that name followed by the arguments. LogBuilder is the one path that holds
 * state: it keeps the arguments given to newBuilder, takes a source id and an extra through
 * chained setters, and writes only when send is called. Nothing here keeps state between separate
 * calls.
 */
package unnamed;

import android.content.ContentValues;

/**
 * Logs page, card, channel and push actions for the app's statistics. These logs are analytics
 * only: they are written to the debug log and go nowhere else.
 */
public class ActionLogger {

    /** A log entry filled in steps, then sent. */
    public static class LogBuilder {
        /**
         * Kept as handed to newBuilder; when a caller passes an explicit array, the builder holds
         * that same array, so changes made to it before send show in the log.
         */
        private final Object[] args;
        /**
         * Both start as null and stay null unless their setter runs; send then logs null in their
         * place.
         */
        private String sourceId;
        private String extra;

        LogBuilder(Object[] args) {
            this.args = args;
        }

        /**
         * Returns this builder so calls chain; a second call replaces the earlier value.
         */
        public LogBuilder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public LogBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Wraps the three parts into one argument array, so the builder's arguments print inside
         * their own brackets: newBuilder("a", 1).setSourceId("s").send() logs "log [[a, 1], s,
         * null]". Calling send twice writes two identical lines.
         */
        public void send() {
            ActionReporter.record("log", args, sourceId, extra);
        }
    }

    /**
     * Writes nothing by itself; the entry appears only once send is called.
     */
    public static LogBuilder newBuilder(Object... args) {
        return new LogBuilder(args);
    }

    /** The log meta carried in the values under that key, or null. */
    public static String toLogMeta(ContentValues values, String key) {
        // A null values object gives null without a lookup; otherwise ContentValues.getAsString
        // gives null for a missing key and the value's string form for any other.
        return values == null ? null : values.getAsString(key);
    }

    /**
     * The varargs array is handed on as record's own argument array rather than wrapped, so
     * log("a", 1) writes "log [a, 1]".
     */
    public static void log(Object... args) {
        ActionReporter.record("log", args);
    }

    public static void logAction(Object... args) {
        ActionReporter.record("logAction", args);
    }

    public static void logArticleAction(Object... args) {
        ActionReporter.record("logArticleAction", args);
    }

    public static void logArticleActionWithType(Object... args) {
        ActionReporter.record("logArticleActionWithType", args);
    }

    public static void logCardAction(Object... args) {
        ActionReporter.record("logCardAction", args);
    }

    public static void logCardClick(Object... args) {
        ActionReporter.record("logCardClick", args);
    }

    public static void logCardEvent(Object... args) {
        ActionReporter.record("logCardEvent", args);
    }

    public static void logChannelAction(Object... args) {
        ActionReporter.record("logChannelAction", args);
    }

    public static void logChannelClick(Object... args) {
        ActionReporter.record("logChannelClick", args);
    }

    public static void logChannelCreate(Object... args) {
        ActionReporter.record("logChannelCreate", args);
    }

    public static void logChannelEnter(Object... args) {
        ActionReporter.record("logChannelEnter", args);
    }

    public static void logClick(Object... args) {
        ActionReporter.record("logClick", args);
    }

    public static void logClickChannel(Object... args) {
        ActionReporter.record("logClickChannel", args);
    }

    public static void logClickEvent(Object... args) {
        ActionReporter.record("logClickEvent", args);
    }

    public static void logCreateChannel(Object... args) {
        ActionReporter.record("logCreateChannel", args);
    }

    public static void logDocClick(Object... args) {
        ActionReporter.record("logDocClick", args);
    }

    public static void logEvent(Object... args) {
        ActionReporter.record("logEvent", args);
    }

    public static void logNaviClick(Object... args) {
        ActionReporter.record("logNaviClick", args);
    }

    public static void logPage(Object... args) {
        ActionReporter.record("logPage", args);
    }

    public static void logPageEnter(Object... args) {
        ActionReporter.record("logPageEnter", args);
    }

    public static void logPushAction(Object... args) {
        ActionReporter.record("logPushAction", args);
    }

    public static void logPushDocClick(Object... args) {
        ActionReporter.record("logPushDocClick", args);
    }

    public static void logPushSubDocClick(Object... args) {
        ActionReporter.record("logPushSubDocClick", args);
    }

    public static void logShare(Object... args) {
        ActionReporter.record("logShare", args);
    }

    public static void logUrlClick(Object... args) {
        ActionReporter.record("logUrlClick", args);
    }

    public static void logVerticalClick(Object... args) {
        ActionReporter.record("logVerticalClick", args);
    }

    public static void logWidthEvent(Object... args) {
        ActionReporter.record("logWidthEvent", args);
    }

    /**
     * Writes under the same "report" label as ActionReporter.report, so the two calls cannot be
     * told apart in the log.
     */
    public static void report(Object... args) {
        ActionReporter.record("report", args);
    }

    public static void reportAction(Object... args) {
        ActionReporter.record("reportAction", args);
    }

    public static void reportCardClick(Object... args) {
        ActionReporter.record("reportCardClick", args);
    }

    public static void reportChannelAction(Object... args) {
        ActionReporter.record("reportChannelAction", args);
    }

    public static void reportChannelRemoval(Object... args) {
        ActionReporter.record("reportChannelRemoval", args);
    }

    public static void reportEvent(Object... args) {
        ActionReporter.record("reportEvent", args);
    }

    public static void reportGroupInstall(Object... args) {
        ActionReporter.record("reportGroupInstall", args);
    }

    public static void reportPushSubscribe(Object... args) {
        ActionReporter.record("reportPushSubscribe", args);
    }

    public static void reportShareClick(Object... args) {
        ActionReporter.record("reportShareClick", args);
    }
}
