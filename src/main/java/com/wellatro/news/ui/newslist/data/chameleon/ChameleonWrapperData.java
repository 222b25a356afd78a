/*
 * Builds a card that keeps the whole source JSON as a string next to the standard Card fields, so
 * it can later be read in full. The chameleon_id value becomes the template id.
 */
package com.wellatro.news.ui.newslist.data.chameleon;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * 变色龙动态模板卡片。
 * 保留整个原始json，并记录chameleon_id作为模板id。
 */
@NBSInstrumented
public class ChameleonWrapperData extends Card {
    public String originalJsonStr;
    public String templateId;

    public static ChameleonWrapperData fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        ChameleonWrapperData result = new ChameleonWrapperData();
        Card.fromJson(result, jsonObj);
        result.originalJsonStr = NBSJSONObjectInstrumentation.toString(!(jsonObj instanceof JSONObject) ? jsonObj : (JSONObject) jsonObj);

        // optString yields an empty string, not null, when chameleon_id is absent.
        result.templateId = jsonObj.optString("chameleon_id");

        return result;
    }
}
