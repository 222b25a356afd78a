/*
 * Builds a merchant summary from a JSON item. Most fields come from its nested
 * extern_pass_through_data object, while the score and subcategory come from the top level.
 * fromJSON returns null both for null input and for a result too thin to show: no name, no image,
 * or none of area, subcategory and district. getLastContent trims slash-separated paths to their
 * last segment for area and subcategory.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class JikeAppStoreInfo implements Serializable {
    // 商户名称
    public String name;
    //图片
    public String frontImage;
    public String deeplink;
    public String url;
    // 地址，取最后一段
    public String area;
    // 二级类目
    public String thirdpartySubcatClassContent;
    public String district;
    // 人均价格
    public double avgPrice;
    // 评分
    public double targetScore;

    public static JikeAppStoreInfo fromJSON(JSONObject json) {
        JikeAppStoreInfo appStoreInfo = null;
        if (json != null) {
            appStoreInfo = new JikeAppStoreInfo();
            JSONObject middleObj = json.optJSONObject("extern_pass_through_data");
            if (middleObj != null) {
                appStoreInfo.name = middleObj.optString("name");
                appStoreInfo.frontImage = middleObj.optString("frontimg");
                // Without a fallback, org.json's optDouble yields NaN when avgprice is missing or
                // not numeric, unlike targetScore below, which defaults to 0.
                appStoreInfo.avgPrice = middleObj.optDouble("avgprice");
                appStoreInfo.area = getLastContent(middleObj.optString("area"));
                appStoreInfo.deeplink = middleObj.optString("deeplink");
                appStoreInfo.url = middleObj.optString("iurl");
                appStoreInfo.district = middleObj.optString("district");
            }
            appStoreInfo.targetScore = json.optDouble("target_score", 0);
            JSONArray thirdpartyJsonArray = json.optJSONArray("thirdparty_subcat_class");
            if (thirdpartyJsonArray != null) {
                // Only the first array element is used, and optString(0) gives an empty string
                // when the array is empty.
                appStoreInfo.thirdpartySubcatClassContent = getLastContent(thirdpartyJsonArray.optString(0));
            }


            // 如果最基础的字段为空，则视为不展示
            if (TextUtils.isEmpty(appStoreInfo.name)
                    || TextUtils.isEmpty(appStoreInfo.frontImage)
                    || (TextUtils.isEmpty(appStoreInfo.area) && TextUtils.isEmpty(appStoreInfo.thirdpartySubcatClassContent) && TextUtils.isEmpty(appStoreInfo.district))) {
                // For example, when name and frontimg are present but area, subcategory and
                // district are all empty, the item is discarded; any one of the three is enough to
                // keep it.
                return null;
            }
        }
        return appStoreInfo;
    }


    /**
     * Keeps the text after the last slash, so "a/b/c" gives "c" while "a/b/" gives an empty
     * string. Text without a slash, null and empty input are returned unchanged.
     */
    private static String getLastContent(String area) {
        if (TextUtils.isEmpty(area)) return area;

        if (area.contains("/")) {
            int index = area.lastIndexOf('/');
            area = (index != area.length() - 1) ? area.substring(index + 1) : "";
        }
        return area;
    }
}
