/*
 * Parses a content card that carries a self-media source, an author, image metadata, highlighted
 * comments, an optional merchant block and city info. parseCardFields drives the parse: the base
 * ContentCard parse runs first, then each helper fills its own fields from the same JSON object.
 * checkCardInfo decides whether the result is complete enough to show; isIntegral exposes that
 * check, and fromJson returns null when it fails. The image helper keeps jikeImgItemInfos and
 * picTypeArray indexed like imageUrls, so entries line up by position.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.WeMediaSource;

@NBSInstrumented
public class JikeCard extends ContentCard implements WeMediaSource {

    private static final long serialVersionUID = 3L;

    public String originalDocUrl;

    public String publishDate;

    /**
     * Picture type per imageUrls index, 1 for GIF and 0 otherwise. It is allocated only once a
     * sized image is found, so it stays null when none is.
     */
    public int[] picTypeArray;

    public Channel weMediaChannel;

    public String weMediaAuthentication;

    public UgcInfo mAuthorInfo;

    public List<Comment> amazingComments;

    public String ugcId;

    /**
     * One entry per imageUrls position, added only when img_scores is present.
     */
    public List<JikeImgItemInfo> jikeImgItemInfos = new ArrayList<>();

    /**
     * Null when the merchant block is missing or lacks the fields needed to show it.
     */
    public JikeAppStoreInfo appStoreInfo;

    public int display_flag;

    public int cardLogId;

    private CityInfo cityInfo;

    @Override
    public boolean allowPrefetch() {
        return true;
    }

    /**
     * Returns a newly built card rather than filling this instance.
     */
    @Override
    public Card createFrom(@NonNull JSONObject extra) {
        return fromJSON(extra);
    }

    @Nullable
    public static JikeCard fromJSON(JSONObject extra) {
        if (extra == null) {
            return null;
        }

        JikeCard c = new JikeCard();
        // The card is returned whatever fromJson reports; completeness stays available through
        // isIntegral.
        fromJson(c, extra);
        return c;
    }

    /**
     * Fills the given card in place and returns it only when checkCardInfo passes, otherwise null,
     * though the card object keeps the parsed fields either way.
     */
    public static JikeCard fromJson(JikeCard c, JSONObject extra) {
        parseCardFields(extra, c);
        // 当核心字段缺失时，丢弃整个卡片
        if (!c.checkCardInfo()) {
            return null;
        }
        return c;
    }

    public static void parseCardFields(JSONObject extra, JikeCard jikeCard) {
        if (extra == null) {
            return;
        }
        // The base parse runs first because the image helper below reads imageUrls, which this
        // method does not set itself.
        ContentCard.fromJSON(jikeCard, extra);
        jikeCard.originalDocUrl =  extra.optString("inlink", "");
        jikeCard.publishDate = extra.optString("publish_date", "");
        parseJikeContentPic(jikeCard,extra);
        parseWeMediaInfo(jikeCard, extra);
        parseAmazingComment(jikeCard, extra);
        parseAuthorInfo(extra, jikeCard);
        jikeCard.ugcId = extra.optString("ugc_id");
        // Overwrites any id left by the base parse with docid, which is an empty string when docid
        // is absent.
        jikeCard.id = extra.optString("docid");

        // 解析商户信息
        jikeCard.appStoreInfo = JikeAppStoreInfo.fromJSON(extra);
        jikeCard.display_flag = extra.optInt("display_flag");
        jikeCard.cardLogId = extra.optInt("card_log_id");
        // cityInfo is assigned only when city_info is an object; otherwise it keeps its current
        // value, which is null on a new card.
        JSONObject city = extra.optJSONObject("city_info");
        if (city != null) {
            jikeCard.cityInfo = new CityInfo();
            jikeCard.cityInfo.city = city.optString("city");
            jikeCard.cityInfo.name = city.optString("name");
        }
    }

    /**
     * Prefers wemedia_info and falls back to related_wemedia. When neither is an object, an empty
     * Channel is set, so weMediaChannel is not left null by this step.
     */
    private static void parseWeMediaInfo(JikeCard jikeCard, JSONObject json) {
        JSONObject weMediaInfoJson = json.optJSONObject("wemedia_info");
        if (weMediaInfoJson == null) {
            // 没有 wemedia_info 时改用 related_wemedia
            weMediaInfoJson = json.optJSONObject("related_wemedia");
        }
        if (weMediaInfoJson != null) {
            jikeCard.weMediaChannel = Channel.fromJSON(weMediaInfoJson);
            // 头像和名称为空时用 media_* 字段补全
            if (TextUtils.isEmpty(jikeCard.weMediaChannel.image)) {
                jikeCard.weMediaChannel.image = weMediaInfoJson.optString("media_pic");
            }
            if (TextUtils.isEmpty(jikeCard.weMediaChannel.name)) {
                jikeCard.weMediaChannel.name = weMediaInfoJson.optString("media_name");
            }
            // Filled only while still empty, so a value already on the card is kept.
            if (TextUtils.isEmpty(jikeCard.weMediaAuthentication)) {
                jikeCard.weMediaAuthentication = weMediaInfoJson.optString("authentication");
            }
            // An empty media_domain falls back to a fixed label, so category is never empty after
            // this step.
            jikeCard.weMediaChannel.category = weMediaInfoJson.optString("media_domain");
            if (TextUtils.isEmpty(jikeCard.weMediaChannel.category)) {
                jikeCard.weMediaChannel.category = "即刻";
            }
        } else {
            jikeCard.weMediaChannel = new Channel();
        }
    }

    /**
     * The list is created only when the array has elements, so amazingComments stays null for a
     * missing or empty array. Non-object elements and comments that Comment.fromJSON rejects are
     * skipped.
     */
    private static void parseAmazingComment(JikeCard jikeCard, JSONObject json) {
        JSONArray commentsJson = json.optJSONArray("amazing_comments");
        if (commentsJson != null) {
            int len = commentsJson.length();
            if (len > 0) {
                jikeCard.amazingComments = new ArrayList<>(len);
                for (int k = 0; k < len; k++) {
                    JSONObject commentJson = commentsJson.optJSONObject(k);
                    if (commentJson != null) {
                        Comment comment = Comment.fromJSON(commentJson);
                        if (comment != null) {
                            jikeCard.amazingComments.add(comment);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches each image URL to its entry in img_scores, an object keyed by the URL itself that
     * holds w, h and format.
     */
    private static void parseJikeContentPic(JikeCard card, JSONObject json){
        if (!card.imageUrls.isEmpty()) {
            JSONObject imgScoreJson = json.optJSONObject("img_scores");
            if (imgScoreJson != null) {
                for (int i = 0; i < card.imageUrls.size(); i++) {
                        String url = card.imageUrls.get(i);
                        JikeImgItemInfo jikeImgItemInfo = new JikeImgItemInfo();
                        // Added before any check so the list position always equals the imageUrls
                        // index, even for images that end up without a size.
                        card.jikeImgItemInfos.add(jikeImgItemInfo);
                        jikeImgItemInfo.originalUrl = url;
                        if (!TextUtils.isEmpty(url)) {
                            JSONObject arrayJson = imgScoreJson.optJSONObject(url);
                            if (arrayJson != null) {
                                PictureSize pictureSize = new PictureSize();
                                pictureSize.height = arrayJson.optInt("h");
                                pictureSize.width = arrayJson.optInt("w");
                                if(arrayJson.optString("format").equalsIgnoreCase("GIF")){
                                    pictureSize.type = 1;
                                }
                                else {
                                    pictureSize.type = 0;
                                }
                                // A missing or zero dimension skips the rest of the loop body,
                                // leaving that entry without a size and its picTypeArray slot at
                                // 0.
                                if (pictureSize.width == 0 || pictureSize.height == 0) {
                                    continue;
                                }
                                jikeImgItemInfo.size = pictureSize;
                                // The item type is 1 for a GIF, otherwise 2 when
                                // PictureSize.isNeedCut says so, otherwise 0; a GIF is never
                                // marked for cutting.
                                jikeImgItemInfo.type =  pictureSize.type == 1 ? 1 : pictureSize.isNeedCut() ? 2 : 0;
                                if (card.picTypeArray == null) {
                                    // Sized to all URLs so later indexes fit. For example, three
                                    // URLs where only the third has a size give [0, 0, t].
                                    card.picTypeArray = new int[card.imageUrls.size()];
                                }
                                card.picTypeArray[i] = pictureSize.type;
                            }
                        }
                }
            }
        }
    }

    /**
     * 需要自媒体名称和 id，并且有图片或摘要
     */
    private boolean checkCardInfo() {
        // Needs a self-media name and fromId, plus at least one image URL or a non-empty summary.
        return weMediaChannel != null
                && !TextUtils.isEmpty(weMediaChannel.name)
                && !TextUtils.isEmpty(weMediaChannel.fromId)
                && ((imageUrls != null && !imageUrls.isEmpty()) || !TextUtils.isEmpty(summary));
    }

    @Override
    public boolean isIntegral() {
        return checkCardInfo();
    }

    private static void parseAuthorInfo(JSONObject json, JikeCard jikeCard) {
        JSONObject author_info_data = json.optJSONObject("author_info");
        String gsonStr;
        if (author_info_data != null) {
            // author_info is turned back into a string and mapped onto UgcInfo with Gson through
            // instrumented wrappers. mAuthorInfo keeps its current value when the key is missing.
            gsonStr = NBSJSONObjectInstrumentation.toString(author_info_data);
            if (!TextUtils.isEmpty(gsonStr)) {
                Gson gson = new Gson();
                jikeCard.mAuthorInfo = (UgcInfo) NBSGsonInstrumentation.fromJson(gson, gsonStr, UgcInfo.class);
            }
        }
    }


    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }

    public String getUgcId() {
        return ugcId;
    }

    /**
     * The place the post was published from (city_info), or null when the document has none.
     */
    public CityInfo getCityInfo() {
        return cityInfo;
    }
}
