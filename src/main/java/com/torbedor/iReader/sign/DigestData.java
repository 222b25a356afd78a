/*
 * Book-digest item with optional audio, parsed from server JSON. The string parser requires code 0
 * and a body with an id, builds the item through the JSONObject parser, and discards it if
 * DigestTimeUtil reports its end time expired; the list parser maps every body array element with
 * no expiry check. mState holds one of the STATE_ constants and starts at STATE_LOAD_COMPLETE.
 */
package com.torbedor.iReader.sign;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.tools.LOG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class DigestData extends PlayTasker implements Serializable {
    /**
     * Empty rather than null by default; a parsed item gets optString("id"), which is also empty
     * when the key is absent.
     */
    public String mID = "";
    public String mName;
    public String mDesc;
    public String mDigest;
    public String mPic;
    public String mCardPic;
    public String mCardTitle;
    public String mCardRecLag;
    public String mShareUrl;
    public String mStartTime;
    public String mEndTime;
    public String mShowTime;
    public String mAudioUrl;

    public static final int STATE_LOAD_COMPLETE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOAD_ERROR = 2;
    public static final int STATE_CALENDAR = 3;
    public int mState = STATE_LOAD_COMPLETE;
    public boolean isDefault;
    public CalendarBean mCalendar;
    public int mDefaultImgIndex = -1;
    public int mType; // 为1时不展示音频
    public int mDataType;

    /**
     * An item parsed without audioAddress has an empty mAudioUrl and so returns false whatever
     * mType is.
     */
    public boolean isDisplayAudio() {
        if (!TextUtils.isEmpty(mAudioUrl) && mType != 1) {
            return true;
        }
        return false;
    }

    public static DigestData parseBookDigest(String jsonString) {
        if (TextUtils.isEmpty(jsonString))
            return null;
        DigestData data = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            int code = jObject.getInt("code");
            JSONObject body = jObject.optJSONObject("body");
            // isNull("id") is true both when id is missing and when it is JSON null, so either
            // case returns null.
            if (code == 0 && body != null && !body.isNull("id")) {
                DigestData temp = DigestData.parseBookDigest(body);
                if (!DigestTimeUtil.isExpired(temp.mEndTime)) {
                    data = temp;
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        return data;
    }

    public static DigestData parseBookDigest(JSONObject body) {
        DigestData data = new DigestData();
        data.mID = body.optString("id");
        data.mName = body.optString("name");
        data.mType = body.optInt("type");
        data.mAudioUrl = body.optString("audioAddress");
        // Copies the audio address into the inherited mUrl field, so the base type holds the same
        // URL that isDisplayAudio checks.
        data.mUrl = data.mAudioUrl;
        data.mDigest = body.optString("shelfRecLag");
        data.mPic = body.optString("pic");
        data.mCardPic = body.optString("cardPic");
        data.mCardTitle = body.optString("cardTitle");
        data.mCardRecLag = body.optString("cardRecLag");
        data.mStartTime = body.optString("startTime");
        data.mShowTime = body.optString("showTime");
        data.mDesc = body.optString("desc");
        data.mShareUrl = body.optString("shareUrl");
        data.mEndTime = body.optString("endTime");
        return data;
    }

    public static List<DigestData> parseBookDigestList(String jsonString) {
        if (TextUtils.isEmpty(jsonString))
            return null;
        List<DigestData> list = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            int statusCode = jObject.getInt("code");
            JSONArray array = jObject.optJSONArray("body");
            // Returns null, not an empty list, for an empty array, a missing body, a non-zero code
            // or a parse error; an element that is not an object throws, so one bad entry discards
            // the whole list.
            if (statusCode == 0 && array != null && array.length() != 0) {
                list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    list.add(parseBookDigest(array.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        return list;
    }
}
