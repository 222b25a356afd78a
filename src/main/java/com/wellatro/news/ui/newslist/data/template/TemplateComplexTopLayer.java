/*
 * Parses a scrollable composite card with header fields and item-more fields, and collects its
 * items array into subTemplates. Each item's template_id, passed through subTemplateLayerCount,
 * decides whether it becomes a TemplateComplexSingleLayer or a TemplateComplexTwoLayer.
 * allItemCount sums leaf entries across both kinds. fromJson runs parseCommonInfo before
 * parseDetailInfo; calling parseDetailInfo a second time appends to subTemplates and allItemCount
 * rather than replacing them.
 */
package com.wellatro.news.ui.newslist.data.template;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TemplateComplexTopLayer extends BaseTemplate{
    private static final long serialVersionUID = 1L;

    public String topItemId;
    public String headerTitle;
    public String headerLeftIcon;
    public String headerRightIcon;
    public boolean headerMore;//是否有右侧“more“
    public String headerMoreText;//右侧“更多香港”more内容，例如”更多香港“

    public boolean itemMore;//是否有“加载更多”
    public String itemMoreText;//左下方文字，例如更多香港动态
    public String itemMoreTopItemId;
    public String itemMoreAction;
    public String itemMoreActionParams;

    /**
     * Created at construction, so it is empty rather than null when the items array is missing or
     * empty.
     */
    public ArrayList<BaseTemplate> subTemplates = new ArrayList<>();
    /**
     * Counts leaves, not direct children: a two-layer child adds its own allItemCount.
     */
    public int allItemCount;

    public static TemplateComplexTopLayer fromJson(JSONObject json) {
        TemplateComplexTopLayer templateComplexTopLayer = new TemplateComplexTopLayer();
        BaseTemplate.parseCommonInfo(templateComplexTopLayer, json);
        templateComplexTopLayer.parseDetailInfo(json);
        return templateComplexTopLayer;
    }

    public void parseDetailInfo(JSONObject json) {
        this.topItemId = json.optString("topitem_id");
        this.headerTitle = json.optString("header_title");
        this.headerLeftIcon = json.optString("header_left_icon");
        this.headerRightIcon = json.optString("header_right_icon");
        this.headerMore = json.optBoolean("header_more");
        this.headerMoreText = json.optString("header_more_text");

        // has_item_more is false when absent, and the item-more strings below are then empty
        // strings.
        this.itemMore = json.optBoolean("has_item_more");
        this.itemMoreText = json.optString("item_more_text");
        this.itemMoreTopItemId = json.optString("item_more_topitem_id");
        this.itemMoreAction = json.optString("item_more_action");

        // Stored as a string, and only when the value is a JSON object; otherwise it stays null.
        JSONObject actionParamsJson = json.optJSONObject("item_more_actionParams");
        if (actionParamsJson != null) {
            this.itemMoreActionParams = NBSJSONObjectInstrumentation.toString((JSONObject) (!(actionParamsJson instanceof JSONObject) ? actionParamsJson : (JSONObject) actionParamsJson));
        }

        JSONArray items = json.optJSONArray("items");
        if (items != null && items.length() > 0) {
            for (int i = 0; i < items.length(); ++i) {
                // Example: ids 2002, 2003 and 1 produce two single-layer children and allItemCount
                // 2, because id 1 maps to layer count 0 and is skipped.
                int templateId = items.optJSONObject(i).optInt("template_id");
                if (BaseTemplate.subTemplateLayerCount(templateId) == 1) {
                    subTemplates.add(TemplateComplexSingleLayer.fromJson(items.optJSONObject(i)));
                    allItemCount++;
                } else if (BaseTemplate.subTemplateLayerCount(templateId) == 2) {
                    TemplateComplexTwoLayer two = TemplateComplexTwoLayer.fromJson(items.optJSONObject(i));
                    subTemplates.add(two);
                    allItemCount += two.allItemCount;
                }
            }
        }
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    /**
     * @return itemMoreActionParams解析出来的json,为空时返回空对象
     */
    public JSONObject getItemMoreActionParamsJsonObject() {
        JSONObject actionParamJson = null;
        // Same fallback as getTemplateActionParamJsonObject: null, empty or unparsable text yields
        // a new empty object.
        if (TextUtils.isEmpty(itemMoreActionParams)) {
            actionParamJson = new JSONObject();
        } else {
            try {
                actionParamJson =
                        (NBSJSONObjectInstrumentation.init((itemMoreActionParams)));
            } catch (JSONException e) {
                actionParamJson = new JSONObject();
            }
        }
        return actionParamJson;
    }
}
