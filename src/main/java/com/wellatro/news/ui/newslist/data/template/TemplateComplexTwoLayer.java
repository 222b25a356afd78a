package com.wellatro.news.ui.newslist.data.template;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two-layer child of a complex template (template 2004): a title over its own single-layer items.
 * TemplateComplexTopLayer builds one for each item whose template_id has a subTemplateLayerCount
 * of 2, and counts its allItemCount leaves.
 */
public class TemplateComplexTwoLayer extends BaseTemplate {
    private static final long serialVersionUID = 1L;

    public String topItemId;
    public ArrayList<TemplateComplexSingleLayer> subTemplates = new ArrayList<>();
    /** Number of single-layer items it holds. */
    public int allItemCount;

    public static TemplateComplexTwoLayer fromJson(JSONObject json) {
        TemplateComplexTwoLayer two = new TemplateComplexTwoLayer();
        BaseTemplate.parseCommonInfo(two, json);
        two.topItemId = json.optString("topitem_id");
        JSONArray items = json.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    two.subTemplates.add(TemplateComplexSingleLayer.fromJson(item));
                    two.allItemCount++;
                }
            }
        }
        return two;
    }
}
