/*
 * Parses one leaf entry of a composite template: common fields through
 * BaseTemplate.parseCommonInfo, then display text, tag, count and color strings through
 * parseDetailInfo.
 */
package com.wellatro.news.ui.newslist.data.template;

import org.json.JSONObject;

public class TemplateComplexSingleLayer extends BaseTemplate{
    private static final long serialVersionUID = 1L;

    public String topItemId;
    /**
     * title and image hide the inherited fields of the same name. parseCommonInfo fills the
     * inherited ones and parseDetailInfo fills these, both from the title and image keys, so code
     * reading through a BaseTemplate reference sees the inherited copies.
     */
    public String title;
    public String subTitle;
    public String image;
    public String topRightTag;
    public String topRightTagBg;
    public String count;

    public String summary;

    public String titleColor;
    public String summaryColor;

    public static TemplateComplexSingleLayer fromJson(JSONObject json) {
        TemplateComplexSingleLayer templateComplexSingleLayer = new TemplateComplexSingleLayer();
        BaseTemplate.parseCommonInfo(templateComplexSingleLayer, json);
        templateComplexSingleLayer.parseDetailInfo(json);
        return templateComplexSingleLayer;
    }

    public void parseDetailInfo(JSONObject json) {
        this.topItemId = json.optString("topitem_id");
        this.title = json.optString("title");
        this.subTitle = json.optString("sub_title");
        this.image = json.optString("image");
        this.topRightTag = json.optString("top_right_tag");
        this.topRightTagBg = json.optString("top_right_tag_bg");
        this.count = json.optString("count");
        this.summary = json.optString("summary");
        this.titleColor = json.optString("title_color");
        this.summaryColor = json.optString("summary_color");
    }
}
