/*
 * Collects event values in a builder under fixed key names and passes them, with the action id, to
 * ActionReporter.record; clicks and exposures go straight to ActionReporter.record, tagged with
 * their kind.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

/**
 * Builds and logs user events for the app's statistics. The events are analytics only: they are
 * written to the debug log and go nowhere else.
 */
public class EventLogger {

    /** One event: its action id and the values set on it, logged by send (or log, report, submit). */
    public static class Builder {
        /**
         * Set at construction; every send of this builder reports the same id.
         */
        private final int actionId;
        /**
         * Keys are unique: setting a key again replaces its value, so docId(1) followed by
         * docId(2) sends 2.
         */
        private final ArrayMap<String, Object> values = new ArrayMap<>();

        public Builder(int actionId) {
            this.actionId = actionId;
        }

        /**
         * Any key is allowed, including a key used by a named helper, whose value it then
         * overwrites.
         */
        public Builder addParam(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder pageId(Object value) {
            values.put("pageId", value);
            return this;
        }

        public Builder page(Object value) {
            values.put("page", value);
            return this;
        }

        public Builder cardType(Object value) {
            values.put("cardType", value);
            return this;
        }

        public Builder docId(Object value) {
            values.put("docId", value);
            return this;
        }

        public Builder extra(Object value) {
            values.put("extra", value);
            return this;
        }

        /**
         * The set-prefixed helpers store values under their own method names, such as "setSlot",
         * not under shortened keys.
         */
        public Builder setPageEnumId(Object value) {
            values.put("setPageEnumId", value);
            return this;
        }

        public Builder setElementId(Object value) {
            values.put("setElementId", value);
            return this;
        }

        public Builder setSection(Object value) {
            values.put("setSection", value);
            return this;
        }

        public Builder setSlot(Object value) {
            values.put("setSlot", value);
            return this;
        }

        public Builder setPosition(Object value) {
            values.put("setPosition", value);
            return this;
        }

        public Builder setSource(Object value) {
            values.put("setSource", value);
            return this;
        }

        public Builder setType(Object value) {
            values.put("setType", value);
            return this;
        }

        public Builder setChannelId(Object value) {
            values.put("setChannelId", value);
            return this;
        }

        public Builder setGroupId(Object value) {
            values.put("setGroupId", value);
            return this;
        }

        public Builder setGroupFromId(Object value) {
            values.put("setGroupFromId", value);
            return this;
        }

        /**
         * The values are not cleared after sending, so a second send reports them again, along
         * with anything added in between.
         */
        public void send() {
            ActionReporter.record("event", actionId, values);
        }

        /**
         * log, report and submit are aliases that all go through send.
         */
        public void log() {
            send();
        }

        public void report() {
            send();
        }

        public void submit() {
            send();
        }
    }

    /** Logs a click with the given values. */
    public static void clickEvent(Object values, boolean now, Object extra) {
        // The values, the now flag and extra are passed on unchanged; ActionReporter decides what
        // now means.
        ActionReporter.record("click", values, now, extra);
    }

    /** Logs an exposure with the given values. */
    public static void exposeEvent(Object values, boolean now, Object extra) {
        ActionReporter.record("expose", values, now, extra);
    }
}
