package com.wellatro.news.data.card;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A news article. Display type 4 and 5 mark a topic; the hard-sticky flags pin it to the top of the
 * list.
 */
public class News extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** Article body, when the document was fetched with its content. */
    public String content;
    /** Content saved for offline reading. */
    public String mOfflineContent;
    public List<Comment> amazingComments;
    public int display_flag;
    public boolean hardSticky;
    public boolean hardStickyFirst;
    public boolean hardStickyLast;
    public boolean smallFront;
    public boolean disableLeftSlice;
    /** Third-party exposure monitor URLs. */
    public String[] viewMonitorStrs;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /**
     * Returns null for a null object.
     */
    public static News fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        News news = new News();
        parseNewsFields(json, news);
        return news;
    }

    /**
     * Fills the content fields, then the news fields, into the given card.
     */
    public static void parseNewsFields(JSONObject json, News news) {
        ContentCard.fromJSON(news, json);
        news.content = json.optString("content");
        news.display_flag = json.optInt("display_flag");
        news.hardSticky = json.optBoolean("hard_sticky");
        news.hardStickyFirst = json.optBoolean("hard_sticky_first");
        news.hardStickyLast = json.optBoolean("hard_sticky_last");
        news.smallFront = json.optBoolean("small_front");
        news.disableLeftSlice = json.optBoolean("disable_left_slice");
        JSONArray comments = json.optJSONArray("amazing_comments");
        if (comments != null && comments.length() > 0) {
            news.amazingComments = new ArrayList<>(comments.length());
            for (int i = 0; i < comments.length(); i++) {
                Comment comment = Comment.fromJSON(comments.optJSONObject(i));
                if (comment != null) {
                    news.amazingComments.add(comment);
                }
            }
        }
        JSONArray monitors = json.optJSONArray("view_monitor_urls");
        if (monitors != null) {
            news.viewMonitorStrs = new String[monitors.length()];
            for (int i = 0; i < monitors.length(); i++) {
                news.viewMonitorStrs[i] = monitors.optString(i);
            }
        }
    }

    @Override
    public boolean isSticky() {
        return hardSticky || hardStickyFirst || hardStickyLast;
    }

    /** A plain news article: cType "news" and not a topic. */
    public static boolean isNormalNews(Card card) {
        return card instanceof News && TextUtils.equals(card.cType, "news") && !((News) card).isTopic();
    }
}
