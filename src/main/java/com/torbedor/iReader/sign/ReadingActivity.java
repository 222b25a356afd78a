/*
 * Reading-campaign data parsed from a server reply; parseReadingActivity returns null for an empty
 * string, a non-zero code, a missing body, an absent or null activityId, or malformed JSON, and
 * otherwise a filled object.
 */
package com.torbedor.iReader.sign;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

@NBSInstrumented
public class ReadingActivity {
    public String activityId;
    public String jumpUrl;
    public int readingTime;
    public int totalTime;

    /**
     * These defaults match the parser's fallbacks, so a reply without totalTime still yields -1
     * and one without readingTime yields 0.
     */
    public ReadingActivity() {
        readingTime = 0;
        totalTime = -1;
    }

    /**
     * code为0表示成功，body中包含activityId、jumpUrl、readingTime、totalTime
     */
    public static ReadingActivity parseReadingActivity(String jsonString) {
        if (TextUtils.isEmpty(jsonString))
            return null;
        ReadingActivity data = null;
        try {
            // Created up front and set back to null on every failure path, including exceptions,
            // so callers only see a fully filled object or null.
            data = new ReadingActivity();
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            int code = jObject.getInt("code");
            JSONObject body = jObject.optJSONObject("body");
            if (code != 0 || body == null || body.isNull("activityId")) {
                data = null;
            } else {
                data.activityId = body.optString("activityId");
                data.jumpUrl = body.optString("jumpUrl");
                data.readingTime = body.optInt("readingTime", 0);
                data.totalTime = body.optInt("totalTime", -1);
            }
        } catch (Exception e) {
            data = null;
            LOG.e(e);
        }
        return data;
    }
}
