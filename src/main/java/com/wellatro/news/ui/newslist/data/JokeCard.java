/*
 * Parses a joke card: base content fields, highlighted comments, keywords, per-image size metadata
 * and an author block. fromJSON(JokeCard, JSONObject) runs these steps in order. The image step
 * also picks the cover image, which in turn decides displayType and whether isIntegral passes. The
 * edit and selection flags are UI state that parsing never touches, and readFromDB reads nothing
 * from the cursor and just returns 1.
 */
package com.wellatro.news.ui.newslist.data;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class JokeCard extends ContentCard {

    private static final long serialVersionUID = 4L;
    /**
     * Size per image URL, only for images with valid dimensions; a repeated URL keeps the last
     * size written.
     */
    public Map<String, PictureSize> pictureArrayMap = new HashMap<>();
    public List<Comment> amazing_comments;
    public List<String> keywords;
    public UgcInfo mAuthorInfo;
    public String ugcId;
    /**
     * Set only through setEditAble and setSelected, never by parsing.
     */
    private boolean isEditAble;
    private boolean isSelected;
    public int[] picTypeArray;
    public List<JokeImgItemInfo> jokeImgItemInfos = new ArrayList<>();

    public boolean isEditAble() {
        return isEditAble;
    }

    public void setEditAble(boolean editAble) {
        isEditAble = editAble;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public Card createFrom(@NonNull JSONObject extra) {
        // Returns a newly built card rather than filling this instance.
        return fromJSON(extra);
    }

    @Nullable
    public static JokeCard fromJSON(JSONObject extra) {
        if (extra == null) {
            return null;
        }
        JokeCard c = new JokeCard();
        return fromJSON(c, extra);
    }

    @Nullable
    public static JokeCard fromJSON(JokeCard c, JSONObject extra) {
        if (extra == null) {
            return null;
        }
        // The base parse runs first because the image step below reads imageUrls and may overwrite
        // image.
        ContentCard.fromJSON(c, extra);
        parseAmazingComment(extra, c);
        parseKeyWords(extra, c);
        // Without image URLs, the image set by the base parse is left untouched.
        if (!c.imageUrls.isEmpty()) {
            parseJokeCardPic(extra, c);
        }
        // image is empty here when no URL had a usable size or the base parse left none, and
        // displayType is then forced to 10.
        if (TextUtils.isEmpty(c.image)) {
            c.displayType = 10;
        }
        parseAuthorInfo(extra, c);
        c.ugcId = extra.optString("ugc_id");
        // docid overrides any id from the base parse and gives an empty string when absent.
        c.id = extra.optString("docid");
        return c;
    }

    /**
     * keywords stays null for a missing or empty array, and empty strings are skipped, so
     * ["a","","b"] gives [a, b].
     */
    protected static void parseKeyWords(JSONObject json, JokeCard jokeCard) {
        JSONArray keywordsJson = json.optJSONArray("keywords");

        if (keywordsJson != null) {
            int len = keywordsJson.length();
            if (len > 0) {
                jokeCard.keywords = new ArrayList<>(len);
                for (int k = 0; k < len; k++) {
                    String keyword = keywordsJson.optString(k);
                    if (!TextUtils.isEmpty(keyword)) {
                        jokeCard.keywords.add(keyword);
                    }
                }
            }
        }
    }

    /**
     * Same rules as for keywords: the list stays null for a missing or empty array, and elements
     * that are not objects or that Comment.fromJSON rejects are skipped.
     */
    protected static void parseAmazingComment(JSONObject json, JokeCard jokeCard) {
        JSONArray commentsJson = json.optJSONArray("amazing_comments");

        if (commentsJson != null) {
            int len = commentsJson.length();
            if (len > 0) {
                jokeCard.amazing_comments = new ArrayList<>(len);
                for (int k = 0; k < len; k++) {
                    JSONObject commentJson = commentsJson.optJSONObject(k);
                    if (commentJson != null) {
                        Comment comment = Comment.fromJSON(commentJson);
                        if (comment != null) {
                            jokeCard.amazing_comments.add(comment);
                        }
                    }
                }
            }
        }
    }


    private static void parseJokeCardPic(JSONObject json, JokeCard jokeCard) {
        JSONObject imgScoreJson = json.optJSONObject("img_scores");
        // Cleared before the loop so the cover becomes the first URL with a valid size. If none
        // qualifies, or img_scores is missing, image ends up empty.
        jokeCard.image = "";
        if (imgScoreJson != null) {
            for (int i = 0; i < jokeCard.imageUrls.size(); i++) {
                String url = jokeCard.imageUrls.get(i);
                JokeImgItemInfo jokeImgItemInfo = new JokeImgItemInfo();
                // Added before any check, so list positions match imageUrls indexes.
                jokeCard.jokeImgItemInfos.add(jokeImgItemInfo);
                jokeImgItemInfo.imgUrl = url;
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
                        // A zero or missing width or height skips the cover choice, the size, the
                        // type slot and the map entry for this image.
                        if (pictureSize.width == 0 || pictureSize.height == 0) {
                            continue;
                        }
                        if (TextUtils.isEmpty(jokeCard.image)) {
                            jokeCard.image = url;
                        }
                        jokeImgItemInfo.size = pictureSize;
                        // PictureSize.isNeedCut decides the long-image flag; this class only
                        // stores the result.
                        jokeImgItemInfo.isLongImg = pictureSize.isNeedCut();
                        if (jokeCard.picTypeArray == null) {
                            // Allocated on first need and sized to all URLs. Slots for skipped
                            // images keep 0, the same value as a non-GIF image.
                            jokeCard.picTypeArray = new int[jokeCard.imageUrls.size()];
                        }
                        jokeCard.picTypeArray[i] = pictureSize.type;
                        jokeCard.pictureArrayMap.put(url, pictureSize);
                    }
                }
            }
        }
    }

    /**
     * Turns author_info back into a string and maps it onto UgcInfo with Gson through instrumented
     * wrappers; mAuthorInfo is left unchanged when the key is absent.
     */
    private static void parseAuthorInfo(JSONObject json, JokeCard jokeCard) {
        JSONObject author_info_data = json.optJSONObject("author_info");
        String gsonStr;
        if (author_info_data != null) {
            gsonStr = NBSJSONObjectInstrumentation.toString(author_info_data);
            if (!TextUtils.isEmpty(gsonStr)) {
                Gson gson = new Gson();
                jokeCard.mAuthorInfo = (UgcInfo) NBSGsonInstrumentation.fromJson(gson, gsonStr, UgcInfo.class);
            }
        }
    }

    @Override
    public PageType getPageType() {
        return PageType.Joke;
    }

    @Override
    public int readFromDB(Cursor c) {
        return 1;
    }

    @Override
    public boolean isIntegral() {
        // Complete when there is a summary or a cover image. For example, a card with no summary
        // whose only image lacked dimensions fails.
        return !TextUtils.isEmpty(summary) || !TextUtils.isEmpty(image);
    }

    /**
     * True only when an author is present with non-empty nikeName, profile and utk.
     */
    public static boolean JokeHeaderInfoEffective(JokeCard jokeCard) {
        return jokeCard.mAuthorInfo != null
                && !TextUtils.isEmpty(jokeCard.mAuthorInfo.nikeName)
                && !TextUtils.isEmpty(jokeCard.mAuthorInfo.profile)
                && !TextUtils.isEmpty(jokeCard.mAuthorInfo.utk);
    }

    public String getUgcId() {
        return ugcId;
    }

    @Override
    public boolean allowPrefetch() {
        return true;
    }
}
