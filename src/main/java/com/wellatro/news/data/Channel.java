package com.wellatro.news.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A channel the user can open or subscribe to. id is the user's subscription id, fromId the
 * channel's own id. disableSubscribe is a bit set: 0x01 forbids subscribing, 0x02 forbids sharing.
 */
public class Channel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String fromId;
    public String name;
    /** Name the channel is sorted and indexed under in the channel book. */
    public String indexName;
    public String type;
    public String summary;
    public String image;
    public String url;
    public String apiUrl;
    public String category;
    public String contentType;
    public String authentication;
    public String bookedInfo;
    public String shareId;
    public String stockCode;
    public String stockMarket;
    /** What the server asks to report with the channel's clicks ("meta"). */
    public String log_meta;
    public String wemediaHeaderBgImg;
    public String wemediaHeaderBgColor;
    public int wemediaVPlus;
    public int disableSubscribe;
    public boolean unSubscribable;
    public int homeFlag;
    public int backFlag;
    public int mIsBookable;
    public boolean bSelected;
    public boolean isBlocked;
    /** Cards last loaded for the channel. */
    public ArrayList<Card> newsList = new ArrayList<>();

    /** Set on channels shown above the others (the "super" display), which cannot move. */
    private boolean superDisplayed;
    private boolean fixed;

    public Channel() {
    }

    public Channel(String id, String name, String type, String summary) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.summary = summary;
    }

    /**
     * Returns an empty channel for a null object.
     */
    public static Channel fromJSON(JSONObject json) {
        Channel channel = new Channel();
        if (json == null) {
            return channel;
        }
        channel.id = json.optString("id");
        channel.fromId = json.optString("fromId", json.optString("from_id"));
        channel.name = json.optString("name");
        channel.indexName = json.optString("index_name", channel.name);
        channel.type = json.optString("type");
        channel.summary = json.optString("summary");
        channel.image = json.optString("image");
        channel.url = json.optString("url");
        channel.apiUrl = json.optString("api_url");
        channel.category = json.optString("category");
        channel.contentType = json.optString("content_type");
        channel.authentication = json.optString("authentication");
        channel.bookedInfo = json.optString("bookcount");
        channel.shareId = json.optString("share_id", null);
        channel.stockCode = json.optString("stock_code");
        channel.stockMarket = json.optString("stock_market");
        channel.log_meta = json.optString("meta");
        channel.wemediaVPlus = json.optInt("plus_v");
        channel.disableSubscribe = json.optInt("disable_op");
        channel.homeFlag = json.optInt("home_flag");
        channel.backFlag = json.optInt("back_flag");
        channel.mIsBookable = json.optInt("bookable", 1);
        channel.superDisplayed = json.optBoolean("super_display");
        return channel;
    }

    /**
     * A copy of this channel that leaves the loaded cards behind.
     */
    public Channel cloneWithoutNewsList() {
        Channel copy = new Channel(id, name, type, summary);
        copy.fromId = fromId;
        copy.indexName = indexName;
        copy.image = image;
        copy.url = url;
        copy.apiUrl = apiUrl;
        copy.category = category;
        copy.contentType = contentType;
        copy.authentication = authentication;
        copy.bookedInfo = bookedInfo;
        copy.shareId = shareId;
        copy.stockCode = stockCode;
        copy.stockMarket = stockMarket;
        copy.log_meta = log_meta;
        copy.wemediaHeaderBgImg = wemediaHeaderBgImg;
        copy.wemediaHeaderBgColor = wemediaHeaderBgColor;
        copy.wemediaVPlus = wemediaVPlus;
        copy.disableSubscribe = disableSubscribe;
        copy.unSubscribable = unSubscribable;
        copy.homeFlag = homeFlag;
        copy.backFlag = backFlag;
        copy.mIsBookable = mIsBookable;
        copy.bSelected = bSelected;
        copy.isBlocked = isBlocked;
        copy.superDisplayed = superDisplayed;
        copy.fixed = fixed;
        return copy;
    }

    public boolean isSuperDisplayed() {
        return superDisplayed;
    }

    /** Pins the channel in its place: from then on it can be neither moved nor deleted. */
    public void setCanBeMovedAndDeleted() {
        fixed = true;
    }

    public boolean canBeMoved() {
        return !fixed && !superDisplayed;
    }

    public boolean canBeDeleted() {
        return !fixed;
    }

    /** Clears the bit that forbids subscribing. */
    public void setCanSubscribe() {
        disableSubscribe &= ~0x01;
        unSubscribable = false;
    }

    public boolean canSubscribe() {
        return !unSubscribable && canSubscribe(disableSubscribe);
    }

    /** Whether a disable-op bit set allows subscribing (bit 0x01 unset). */
    public static boolean canSubscribe(int disableOp) {
        return (disableOp & 0x01) == 0;
    }

    /** Whether the bit set allows sharing (bit 0x02 unset). */
    public boolean canBeShared() {
        return (disableSubscribe & 0x02) == 0;
    }

    /** A channel is usable when it has a name and a from id. */
    public static boolean isChannelValid(Channel channel) {
        return channel != null && !TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.fromId);
    }

    /** We-media channels have a from id starting with "m". */
    public static boolean isWeMediaChannel(Channel channel) {
        return channel != null && channel.fromId != null && channel.fromId.startsWith("m");
    }

    /** The Yidianhao channel (from id "-994") lists the documents of the followed accounts. */
    public static boolean isYidianhaoChannel(Channel channel) {
        return channel != null && "-994".equals(channel.fromId);
    }

    public static boolean isThemeSubChannel(Channel channel) {
        return channel != null && "theme".equals(channel.type);
    }

    /** The hot channel (热点) has the id "-998". */
    public static boolean isHotChannel(Channel channel) {
        return channel != null && ("-998".equals(channel.id) || "-998".equals(channel.fromId));
    }

    public static boolean isPopularChannel(Channel channel) {
        return channel != null && "popular".equals(channel.fromId);
    }

    public static boolean isKuaiShouVideoChannel(Channel channel) {
        return channel != null && "kuaishou_video".equals(channel.type);
    }

    /** Novel channels have from id "novel" or one starting with "novel_". */
    public static boolean isNovelChannel(String fromId) {
        return fromId != null && (fromId.equals("novel") || fromId.startsWith("novel_"));
    }

    public static boolean isOptionalStockChannel(Channel channel) {
        return channel != null && "optional_stock".equals(channel.type);
    }
}
