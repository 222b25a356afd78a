/*
 * Defines the shared base for news-list template cards: parseCommonInfo fills Card's fields plus
 * the common template keys from one JSON object, and subclasses call it before parsing their own
 * keys. The layer-count helpers map a template id to how many nesting levels a container has
 * (complexTemplateLayerCount) or a child has (subTemplateLayerCount), and TemplateComplexTopLayer
 * uses the latter to pick a child parser. equals and hashCode both rest on itemid alone.
 * actionParams is kept as a JSON string, which getTemplateActionParamJsonObject parses back into
 * an object.
 */
package com.wellatro.news.ui.newslist.data.template;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.card.Card;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class BaseTemplate extends Card {
    private static final long serialVersionUID = 1L;

    public static final String ACTION_PROFILE = "profile";
    public static final String ACTION_CHANNEL = "channel";
    public static final String ACTION_TOPIC = "topic";
    public static final String ACTION_GALLERY = "gallery";
    public static final String ACTION_DOC = "doc";
    public static final String ACTION_VIDEO = "video";
    public static final String ACTION_URL = "url";
    public static final String ACTION_LIVE_VIDEO = "live_video";
    public static final String ACTION_TASK_CENTER = "task_center";
    public static final String ACTION_WEMEDIA_CENTER = "wemedia_center";
    public static final String ACTION_UPGRADE = "upgrade";
    public static final String ACTION_CLOSE = "close";
    public static final String ACTION_DUANNEIRONG = "duanneirong";
    public static final String ACTION_COMIC = "comic";
    public static final String ACTION_JOKE = "joke";
    public static final String ACTION_DOWNLOAD = "download";
    public static final String ACTION_JIFEN_CENTER = "jifen_center";
    public static final String ACTION_BOTTOM_TAB = "bottom_tab";
    public static final String ACTION_TALK = "talk";
    public static final String ACTION_AUDIO_ALBUM = "audio";
    public static final String ACTION_NOVEL = "novel";

    public static final String ACTION_TV = "tv";
    public static final String ACTION_TV_STATION = "tv_station";
    public static final String ACTION_RANK_LIST = "rank_list";//总榜
    //-----------------------------------------------------------------------------------------
    public static final int TEMPLATE_1 = 1;
    public static final int TEMPLATE_2 = 2;
    public static final int TEMPLATE_3 = 3;

    public static final int TEMPLATE_1002 = 1002;
    public static final int TEMPLATE_1003 = 1003;
    public static final int TEMPLATE_1004 = 1004;
    public static final int TEMPLATE_2002 = 2002;
    public static final int TEMPLATE_2003 = 2003;
    public static final int TEMPLATE_2004 = 2004;
    public static final int TEMPLATE_2005 = 2005;
    public static final int TEMPLATE_3001 = 3001;
    public static final int TEMPLATE_3002 = 3002;
    public static final int TEMPLATE_3003 = 3003;
    public static final int TEMPLATE_3004 = 3004;
    public static final int TEMPLATE_3005 = 3005;
    public static final int TEMPLATE_3006 = 3006;
    public static final int TEMPLATE_3007 = 3007;

    public String operation;
    public String itemid;
    public String actionName;
    /**
     * Holds the serialized actionParams object; it stays null when that key is missing or is not a
     * JSON object.
     */
    public String actionParams;
    public String action;
    /**
     * Taken from template_id and 0 when absent, which both layer-count helpers map to 0.
     */
    public int template;
    public int image_width;
    public int image_height;
    public int ctypeIcon;

    public static void fromJson(BaseTemplate baseTemplate, JSONObject json) {
        parseCommonInfo(baseTemplate, json);
    }

    public static void parseCommonInfo(BaseTemplate baseTemplate, JSONObject json) {
        // With a null argument the call does nothing, leaving the target's fields at their
        // defaults.
        if (baseTemplate == null || json == null) {
            return;
        }

        // Card's own parsing runs first, so any title or image it sets is then overwritten by the
        // assignments below.
        Card.fromJson(baseTemplate, json);
        baseTemplate.title = json.optString("title");
        baseTemplate.image = json.optString("image");
        baseTemplate.template = json.optInt("template_id");
        baseTemplate.action = json.optString("action");
        // optJSONObject returns null for a missing key or a non-object value such as a plain
        // string, so actionParams is only set for a real object.
        JSONObject actionParamsJson = json.optJSONObject("actionParams");
        if (actionParamsJson != null) {
            baseTemplate.actionParams = NBSJSONObjectInstrumentation.toString((JSONObject) (!(actionParamsJson instanceof JSONObject) ? actionParamsJson : (JSONObject) actionParamsJson));
        }
        baseTemplate.ctypeIcon = json.optInt("ctype_icon");
        baseTemplate.operation = json.optString("operation");
        baseTemplate.itemid = json.optString("itemid");
        baseTemplate.image_width = json.optInt("image_width");
        baseTemplate.image_height = json.optInt("image_height");
        baseTemplate.actionName = json.optString("actionName");
    }

    /**
     * Checks only TEMPLATE_1002, although complexTemplateLayerCount also reports 2 for 1004, 3006
     * and 3007.
     */
    public static boolean isTwoLayerTemplate(int templateId) {
        return templateId == TEMPLATE_1002;
    }

    public static boolean isThreeLayerTemplate(int templateId) {
        return templateId == TEMPLATE_1003;
    }

    /**
     * Layer count of a container template: 1002, 1004, 3006 and 3007 give 2, 1003 gives 3, and
     * every other id gives 0.
     */
    public static int complexTemplateLayerCount(int templateId) {
        switch (templateId) {
            case TEMPLATE_1002:
                return 2;
            case TEMPLATE_1003:
                return 3;
            case TEMPLATE_1004:
                return 2;
            case TEMPLATE_3006:
                return 2;
            case TEMPLATE_3007:
                return 2;
        }

        return 0;
    }

    /**
     * Layer count of a child inside a container: 2004 gives 2; 2002, 2003, 2005, 3006 and 3007
     * give 1; others give 0, and TemplateComplexTopLayer drops children that get 0.
     */
    public static int subTemplateLayerCount(int templateId) {
        switch (templateId) {
            case TEMPLATE_2002:
                return 1;
            case TEMPLATE_2003:
                return 1;
            case TEMPLATE_2004:
                return 2;
            case TEMPLATE_2005:
                return 1;
            case TEMPLATE_3006:
                return 1;
            case TEMPLATE_3007:
                return 1;
        }

        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BaseTemplate)) {
            return false;
        }

        // Only itemid is compared, so two templates with the same itemid but different titles are
        // equal, and two with a null itemid are equal too.
        String uniqueIdentify = getUniqueIdentify();
        String uniqueIdentifyOfTemplate =
                ((BaseTemplate) o).getUniqueIdentify();
        return uniqueIdentify != null ? uniqueIdentify.equals(uniqueIdentifyOfTemplate) :
                uniqueIdentifyOfTemplate == null;
    }

    @Override
    public boolean contentEquals(Object o) {
        if (!(o instanceof BaseTemplate)) {
            return false;
        }

        return super.contentEquals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same key that equals compares, keeping the two consistent; a null itemid
        // hashes to 0.
        String uniqueIdentify = getUniqueIdentify();
        return uniqueIdentify != null ? uniqueIdentify.hashCode() : 0;
    }

    @Override
    public String getUniqueIdentify() {
        return this.itemid;
    }

    @Override
    public boolean isTemplate() {
        return true;
    }

    public boolean needWideDivider() {
        return true;
    }

    /**
     * @return actionParam解析出来的json,为空时返回空对象
     */
    public JSONObject getTemplateActionParamJsonObject() {
        // Parses a new object on each call; a null or empty actionParams, or text that throws
        // JSONException, yields a fresh empty object instead of an exception.
        JSONObject actionParamJson = null;
        if (TextUtils.isEmpty(actionParams)) {
            actionParamJson = new JSONObject();
        } else {
            try {
                actionParamJson =
                        (NBSJSONObjectInstrumentation.init((actionParams)));
            } catch (JSONException e) {
                actionParamJson = new JSONObject();
            }

        }
        return actionParamJson;
    }
}
