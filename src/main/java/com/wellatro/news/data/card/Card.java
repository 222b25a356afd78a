package com.wellatro.news.data.card;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Identifiable;
import unnamed.ListItemData;

/**
 * Base of every feed item: the document id and type, where it was listed (group, channel, impression,
 * page), its counters and the reader's thumb and like state. Subclasses parse their own fields on
 * top of {@link #fromJson(Card, JSONObject)}.
 */
public class Card implements Serializable, ListItemData, Identifiable {
    private static final long serialVersionUID = 1L;

    /** Kind of detail page a card opens. */
    public enum PageType {
        News, Joke, Beauty, PictureGallery, Video, Audio,
        FAVORITE_PAGE, HISTORY_PAGE, MY_AUDIO_PAGER, ALBUM_DETAIL, AUDIO_LEADERBOARD
    }

    /** A small label shown on the card: its text and colours. */
    public static class CardLabel implements Serializable {
        private static final long serialVersionUID = 1L;

        public String text;
        public String textColor;
        public String bgColor;

        /** Returns null for a null object or one without text. */
        public static CardLabel fromJson(JSONObject json) {
            if (json == null || TextUtils.isEmpty(json.optString("text"))) {
                return null;
            }
            CardLabel label = new CardLabel();
            label.text = json.optString("text");
            label.textColor = json.optString("text_color");
            label.bgColor = json.optString("bg_color");
            return label;
        }
    }

    /** Favorite content type of jokes, which are kept in their own table. */
    public static final int JOKE_TYPE = 1;

    public String id;
    public String docid;
    public String cType;
    public int displayType;
    public String displayScope;
    public String cardPosition = "";
    public int tag;

    public String title;
    public String url;
    public String image;
    public String date;
    public String source;
    public String authorDType;
    public int mediaType;
    public int title_sn;
    public String videoType;
    public String playType;

    public String impId;
    public String pageId;
    public String log_meta;
    public String transInfo;
    public String refreshStatus;
    public String newsListType;

    public String groupId;
    public String groupFromId;
    public String channelId;
    public String channelFromId;

    public int commentCount;
    public int likeCount;
    public int up;
    public int down;
    public boolean isUp;
    public boolean isDown;
    public boolean isLike;
    public boolean isFavorite;
    public String favoriteId;
    public boolean isDisableThumbups;
    public boolean newsFeedBackFobidden;
    public boolean isLocalDoc;

    public List<String> dislikeReasons;
    public Map<String, String> dislikeReasonMap;
    public CardDisplayInfo mDisplayInfo;
    public CardLabel cardLabel;
    /** The list card this card was parsed from, if any. */
    public Card parentCard;

    private List<HyperLink> hyperLinks;
    private boolean fetched;

    /**
     * Fills this card's shared fields from the JSON and returns this card. Subclasses override it to
     * parse their own fields as well.
     */
    public Card createFrom(@NonNull JSONObject json) {
        fromJson(this, json);
        return this;
    }

    /**
     * Reads the fields every card shares. The id is "id", or "docid" when "id" is absent; missing
     * strings become "" and missing numbers 0.
     */
    public static void fromJson(Card card, JSONObject json) {
        if (card == null || json == null) {
            return;
        }
        card.docid = json.optString("docid");
        card.id = json.optString("id", card.docid);
        card.cType = json.optString("ctype");
        card.displayType = json.optInt("dtype");
        card.displayScope = json.optString("display_scope");
        card.cardPosition = json.optString("card_position");
        card.tag = json.optInt("tag");
        card.title = json.optString("title");
        card.url = json.optString("url");
        card.image = json.optString("image");
        card.date = json.optString("date");
        card.source = json.optString("source");
        card.authorDType = json.optString("author_dtype");
        card.mediaType = json.optInt("mtype");
        card.title_sn = json.optInt("title_sn");
        card.videoType = json.optString("video_type");
        card.impId = json.optString("impid");
        card.pageId = json.optString("pageid");
        card.log_meta = json.optString("meta");
        card.transInfo = json.optString("trans_info");
        card.newsListType = json.optString("newslist_type");
        card.channelId = json.optString("channel_id");
        card.channelFromId = json.optString("channel_fromid");
        card.commentCount = json.optInt("comment_count");
        card.likeCount = json.optInt("like");
        card.up = json.optInt("up");
        card.down = json.optInt("down");
        card.isUp = json.optBoolean("is_up");
        card.isDown = json.optBoolean("is_down");
        card.isLike = json.optBoolean("is_like");
        card.isDisableThumbups = json.optBoolean("disable_thumbups");
        card.newsFeedBackFobidden = json.optBoolean("news_feedback_forbidden");
        card.mDisplayInfo = CardDisplayInfo.fromJson(json.optJSONObject("card_display_info"));
        card.cardLabel = CardLabel.fromJson(json.optJSONObject("card_label"));

        JSONArray reasons = json.optJSONArray("dislike_reasons");
        if (reasons != null) {
            card.dislikeReasons = new ArrayList<>(reasons.length());
            for (int i = 0; i < reasons.length(); i++) {
                String reason = reasons.optString(i);
                if (!TextUtils.isEmpty(reason)) {
                    card.dislikeReasons.add(reason);
                }
            }
        }
        JSONObject reasonMap = json.optJSONObject("dislike_reason_map");
        if (reasonMap != null) {
            card.dislikeReasonMap = new HashMap<>();
            Iterator<String> keys = reasonMap.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                card.dislikeReasonMap.put(key, reasonMap.optString(key));
            }
        }
        JSONArray links = json.optJSONArray("hyper_links");
        if (links != null) {
            card.hyperLinks = new ArrayList<>(links.length());
            for (int i = 0; i < links.length(); i++) {
                HyperLink link = HyperLink.fromJson(links.optJSONObject(i));
                if (link != null) {
                    card.hyperLinks.add(link);
                }
            }
        }
    }

    /**
     * Copies the document and its counters from another card. With withContext the place the card
     * was listed in (ids of impression, page, group and channel) is copied too.
     */
    public void copyContent(Card from, boolean withContext) {
        if (from == null) {
            return;
        }
        id = from.id;
        docid = from.docid;
        cType = from.cType;
        displayType = from.displayType;
        displayScope = from.displayScope;
        title = from.title;
        url = from.url;
        image = from.image;
        date = from.date;
        source = from.source;
        authorDType = from.authorDType;
        mediaType = from.mediaType;
        title_sn = from.title_sn;
        videoType = from.videoType;
        commentCount = from.commentCount;
        likeCount = from.likeCount;
        up = from.up;
        down = from.down;
        isUp = from.isUp;
        isDown = from.isDown;
        isLike = from.isLike;
        favoriteId = from.favoriteId;
        isDisableThumbups = from.isDisableThumbups;
        newsFeedBackFobidden = from.newsFeedBackFobidden;
        dislikeReasons = from.dislikeReasons;
        dislikeReasonMap = from.dislikeReasonMap;
        hyperLinks = from.hyperLinks;
        mDisplayInfo = from.mDisplayInfo;
        cardLabel = from.cardLabel;
        if (withContext) {
            impId = from.impId;
            pageId = from.pageId;
            log_meta = from.log_meta;
            transInfo = from.transInfo;
            groupId = from.groupId;
            groupFromId = from.groupFromId;
            channelId = from.channelId;
            channelFromId = from.channelFromId;
        }
    }

    /** Sets where the card is listed: its group (id and from id) and channel (from id and id). */
    public void setCardGroupChannelIdAndFromId(String groupId, String groupFromId, String channelFromId,
                                               String channelId) {
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.channelFromId = channelFromId;
        this.channelId = channelId;
    }

    /** True when cType is one of the given types. */
    public boolean cTypeIs(String... types) {
        for (String type : types) {
            if (TextUtils.equals(cType, type)) {
                return true;
            }
        }
        return false;
    }

    public boolean cTypeIsNot(String type) {
        return !cTypeIs(type);
    }

    /**
     * Identity used by equals and hashCode: the id.
     */
    public String getUniqueIdentify() {
        return id;
    }

    /**
     * Two cards of the same class are equal when they have the same non-empty identity; cards
     * without one are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        String identity = getUniqueIdentify();
        return !TextUtils.isEmpty(identity) && identity.equals(((Card) o).getUniqueIdentify());
    }

    @Override
    public int hashCode() {
        String identity = getUniqueIdentify();
        return TextUtils.isEmpty(identity) ? super.hashCode() : identity.hashCode();
    }

    /**
     * Whether the shown content is unchanged: same identity, title, image and counters.
     */
    public boolean contentEquals(Object o) {
        if (!(o instanceof Card)) {
            return false;
        }
        Card that = (Card) o;
        return TextUtils.equals(getUniqueIdentify(), that.getUniqueIdentify())
                && TextUtils.equals(title, that.title)
                && TextUtils.equals(image, that.image)
                && commentCount == that.commentCount
                && up == that.up && isUp == that.isUp
                && isLike == that.isLike;
    }

    public List<HyperLink> getHyperLinks() {
        return hyperLinks;
    }

    public PageType getPageType() {
        return PageType.News;
    }

    public boolean isTemplate() {
        return false;
    }

    /** Whether the detail page may be loaded ahead of the click. */
    public boolean allowPrefetch() {
        return false;
    }

    /**
     * Whether the card holds everything its detail page needs: a card with only its doc id (an
     * article opened by id) has no title yet, and the page fetches the document first.
     */
    public boolean isIntegral() {
        return !TextUtils.isEmpty(title);
    }

    public boolean isFetched() {
        return fetched;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }

    /** A card the client inserts itself (cType "fake_..."), not a server document. */
    public boolean isFakeCard() {
        return cType != null && cType.startsWith("fake_");
    }

    /** Whether the card scrolls horizontally inside the list. */
    public boolean canScroll() {
        return false;
    }

    /** A document (an id and a type), as opposed to headers, dividers and position markers. */
    public boolean isRealContent() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(cType) && !isFakeCard();
    }

    public boolean isSticky() {
        return false;
    }

    /** The document a sticky card stands for; the card's own id. */
    public String getStickiedDocId() {
        return id;
    }

    public boolean isJingpin() {
        return cTypeIs("jingpin");
    }

    /**
     * Thumbs up, or takes the thumb back when already up. A thumb down is taken back at the same
     * time.
     */
    public void thumbUp() {
        if (isUp) {
            isUp = false;
            up = Math.max(0, up - 1);
        } else {
            isUp = true;
            up++;
            if (isDown) {
                isDown = false;
                down = Math.max(0, down - 1);
            }
        }
    }

    /**
     * Thumbs down, or takes it back when already down. A thumb up is taken back at the same time.
     */
    public void thumbDown() {
        if (isDown) {
            isDown = false;
            down = Math.max(0, down - 1);
        } else {
            isDown = true;
            down++;
            if (isUp) {
                isUp = false;
                up = Math.max(0, up - 1);
            }
        }
    }

    public static boolean isJoke(int contentType) {
        return contentType == JOKE_TYPE;
    }

    public static boolean isYouku(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isYoukuCard();
    }

    public static boolean is1905(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).is1905Card();
    }

    public static boolean isKeep(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isKeepCard();
    }

    /** iQiYi videos come as News documents of cType "iqiyi". */
    public static boolean isIQiYi(Card card) {
        return card != null && card.cTypeIs("iqiyi");
    }

    public static boolean isZhihu(Card card) {
        return card != null && card.cTypeIs("zhihu");
    }

    /** A video played inside the article page rather than in the video player page. */
    public static boolean isEmbed(Card card) {
        return card != null && card.cTypeIs("embed_video");
    }

    /** A short-content post (cType "duanneirong"), shown as a web page. */
    public static boolean isDuanNeiRongByWeb(Card card) {
        return card != null && card.cTypeIs("duanneirong");
    }

    /** A document published by a government account. */
    public static boolean isGovCard(Card card) {
        return card instanceof ContentCard && ((ContentCard) card).isGov;
    }
}
