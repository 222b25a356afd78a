/*
 * Extends the standpoint card with a list of timeline events parsed from the "timelines" array.
 * createFrom first runs the standpoint parse, which itself runs the parent parse, then builds
 * entries through Timeline.fromJson and keeps only those with a non-empty desc. getItemCount is
 * overridden to report timelines rather than standpoints. For this card the item count therefore
 * ignores standpoints, even though they are still parsed and readable.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotTrackingTimelineCard extends HotTrackingStandpointCard {
    private static final long serialVersionUID = 3140445909848209929L;
    private List<Timeline> timelines;

    /**
     * Immutable event. docid is stored but has no getter here.
     */
    public static class Timeline implements Serializable {
        private final String docid;
        private final String desc;
        private final String datetime;

        public Timeline(String docid, String desc, String datetime) {
            this.docid = docid;
            this.desc = desc;
            this.datetime = datetime;
        }

        public String getDesc() {
            return desc;
        }

        public String getDateTime() {
            return datetime;
        }

        /**
         * json ---> Timeline
         */
        @Nullable
        public static Timeline fromJson(JSONObject jsonObject) {
            // Null input is accepted because optJSONObject returns null for non-object elements.
            // Such elements and entries with an empty desc are both dropped, so [{"desc":"x"}, 5,
            // {"desc":""}] yields one Timeline.
            if (jsonObject != null) {
                String desc = jsonObject.optString("desc");
                if (!TextUtils.isEmpty(desc)) {
                    return new Timeline(jsonObject.optString("docid"),
                            desc,
                            jsonObject.optString("datetime"));
                }
            }
            return null;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        // Must run first so the inherited standpoint and paster fields are filled before this
        // subclass adds its own.
        super.createFrom(jsonObject);
        JSONArray jsonArray = jsonObject.optJSONArray("timelines");
        List<Timeline> timelineList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                Timeline timeline = Timeline.fromJson(jsonArray.optJSONObject(i));
                if (timeline != null) {
                    timelineList.add(timeline);
                }
            }
        }
        // Replaced as a whole. A missing or non-array timelines key leaves an empty list, not
        // null.
        timelines = timelineList;
        return this;
    }

    @Override
    protected int getItemCount() {
        if (timelines == null || timelines.isEmpty()) {
            return 0;
        } else {
            return timelines.size();
        }
    }

    public List<Timeline> getTimelines() {
        return timelines;
    }
}
