/*
 * Builds a new response from a JSON object instead of filling the receiver. Separator and step
 * length fall back to " | " and 1, channels are parsed one at a time and kept only when
 * Channel.isChannelValid accepts them, and the themes array is turned back into a string and
 * mapped as a whole by Gson into ThemeInfo objects.
 */
package com.wellatro.apidatasource.api.channel.response;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.ThemeInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseResponse;

@Keep
@NBSInstrumented
public class RecommendChannelResponse extends BaseResponse {
    public List<Channel> channels;
    public List<ThemeInfo> themeInfos;
    public String separator;
    public int step_length;

    /**
     * Returns a fresh object and leaves this one unchanged, so callers must use the return value.
     */
    public RecommendChannelResponse parseFromJson(JSONObject response) {
        RecommendChannelResponse result = new RecommendChannelResponse();

        result.separator = response.optString("separator", " | ");
        result.step_length = response.optInt("step_length", 1);

        result.channels = new ArrayList<>();
        JSONArray channelArray = response.optJSONArray("channels");
        // A missing or non-array "channels" value leaves an empty list, not null.
        for (int i = 0; channelArray != null && i < channelArray.length(); i++) {
            Channel category = Channel.fromJSON(channelArray.optJSONObject(i));
            if (Channel.isChannelValid(category)) {
                result.channels.add(category);
            }
        }
        result.themeInfos = new ArrayList<>();
        JSONArray themesArray = response.optJSONArray("themes");
        // Missing or empty themes leave themeInfos as an empty list rather than null.
        if (null != themesArray && themesArray.length() > 0) {
            Gson gson = new Gson();
            String themesStr;

            // themesArray is declared as JSONArray, so this test is false and the instrumented
            // toString runs; the Gson test below works the same way.
            if (!(themesArray instanceof JSONArray)) {
                themesStr = themesArray.toString();
            } else {
                themesStr = NBSJSONArrayInstrumentation.toString((JSONArray) themesArray);
            }

            Type type = new TypeToken<List<ThemeInfo>>() {
            }.getType();
            // The TypeToken carries the generic List<ThemeInfo> type, which a plain class literal
            // cannot express, so Gson builds ThemeInfo elements instead of maps.
            result.themeInfos = (List<ThemeInfo>) (!(gson instanceof Gson) ? gson.fromJson(themesStr, type) : NBSGsonInstrumentation.fromJson((Gson) gson, themesStr, type));

        }
        return result;
    }
}
