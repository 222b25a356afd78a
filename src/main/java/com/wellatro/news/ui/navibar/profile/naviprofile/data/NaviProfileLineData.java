/*
 * Holds one row of the profile menu as parsed from JSON, with Gson mapping the renamed fields
 * through SerializedName. After parsing, inflate sets the unread count to 0 when the row's link
 * matches the link last stored as read. For rows whose type equals the banner group name, inflate
 * also stores the banner list in the coin store. Feedback rows compare their link with the last
 * read feedback id instead of the bookshelf prefs. isNotValid marks rows that have no type, and
 * novel, tv and movie rows while ContentRestriction is enabled.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.data;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GlobalDataCache;
import unnamed.BookShelfPrefs;
import unnamed.MessageManager;
import unnamed.FavoriteItemData;
import unnamed.ContentRestriction;

/**
 * Keep stops code shrinking from removing or renaming the members that Gson fills by reflection.
 */
@Keep
public class NaviProfileLineData {
    /*分组*/
    public static final String GROUP_ID_CHECK_IN = "checkin";
    public static final String GROUP_ID_HEADER = "header";
    public static final String GROUP_ID_CARD_MANAGE = "management";
    public static final String GROUP_ID_TOP = "top";
    /**
     * Group ids that cannot be changed, with the banner group given as a literal; Arrays.asList
     * returns a fixed-size list, so adding to or removing from it throws.
     */
    public static final List<String> cannotChangeGroupIds = Arrays.asList(GROUP_ID_CHECK_IN, GROUP_ID_HEADER, GROUP_ID_CARD_MANAGE, GROUP_ID_TOP, "banner");
    public static final String GROUP_GENERAL = "general";
    public static final String GROUP_MOVIE = "movie";
    public static final String GROUP_TV = "tv";
    public static final String GROUP_NOVEL = "novel";
    public static final String GROUP_ACTIVITY = "activity";
    public static final String GROUP_BANNER = "banner";
    public static final String GROUP_AUDIO = "audio";
    public static final String GROUP_COMIC = "comic";

    /*类型*/
    public static final String TYPE_MALL = "mall";
    public static final String TYPE_SPECIAL_SELLING = "special_selling";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_URL = "url";
    public static final String TYPE_FEEDBACK = "feedback";


    private String groupName;

    private String name;
    private String groupId;
    @SerializedName("actionButton")
    private String actionButtonText;
    /**
     * Unread badge count read from the JSON key new. updateNewStatus may set it to 0, and
     * setShowNewIcon overwrites it with 1 or 0.
     */
    @SerializedName("new")
    private int unReadCount;
    @SerializedName("word")
    private String desc;

    private String icon;
    private String actionType;
    @SerializedName("banner_info")
    private List<Banner> banners;

    @SerializedName("nightIcon")
    private String iconNight;

    private String channelId;

    private String link;
    private String type;

    /**
     * Marked to be skipped by Gson in both directions, though Expose only takes effect when the
     * Gson instance is built to honor it.
     */
    @Expose(serialize = false, deserialize = false)
    private List<FavoriteItemData> collections;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconNight() {
        return iconNight;
    }

    public void setIconNight(String iconNight) {
        this.iconNight = iconNight;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    public List<FavoriteItemData> getCollections() {
        return collections;
    }

    public void setCollections(List<FavoriteItemData> collections) {
        // Stores a copy, so later changes to the caller's list don't appear here; a null argument
        // makes the ArrayList constructor throw.
        this.collections = new ArrayList<>(collections);
    }

    /**
     * getShowNewIcon reports any positive count as shown: a count of 5 reads as true, while
     * setShowNewIcon(true) replaces that count with 1.
     */
    public void setShowNewIcon(boolean isShow) {
        unReadCount = isShow ? 1 : 0;
    }

    public boolean getShowNewIcon() {
        return unReadCount > 0;
    }

    /**
     * Meant to run after parsing. The banner list is stored only when type, not groupId, equals
     * the banner group name and the list is present.
     */
    public void inflate() {
        updateNewStatus();
        if (TextUtils.equals(GROUP_BANNER, type) && banners != null) {
            //存储分类的banner
            GlobalDataCache.getInstance().getCoinStore().setBanners(banners);
        }
    }

    private void updateNewStatus() {
        boolean isNew;
        if (TextUtils.equals(TYPE_FEEDBACK, type)) {
            // An empty link is compared as "-1". So a row with no link, checked against a last
            // read id of "-1", counts as not new and its count becomes 0.
            String feedbackMsgId = TextUtils.isEmpty(link) ? "-1" : link;
            String lastReadId = MessageManager.getInstance().getLastReadFeedbackId();
            isNew = !TextUtils.equals(feedbackMsgId, lastReadId);
        } else {
            // The stored read link is looked up by the row's name, so two rows that share a name
            // also share one stored link.
            String prevLink = BookShelfPrefs.getInstance().getReadLink(name);
            isNew = !TextUtils.equals(link, prevLink);
        }
        // A new row keeps its server count, and a row whose link was already read drops to 0: with
        // link "a" stored as read, a count of 3 becomes 0.
        unReadCount = isNew ? unReadCount : 0;
    }

    /**
     * True means the row should be dropped: its type is empty, or it is in a novel, tv or movie
     * group while content restriction is on. The literals match GROUP_NOVEL, GROUP_TV and
     * GROUP_MOVIE.
     */
    public boolean isNotValid() {
        if (TextUtils.isEmpty(type)) {
            return true;
        }

        //受限模式下屏蔽小说、电视剧、电影
        if (ContentRestriction.isEnabled() && (TextUtils.equals(groupId, "novel") ||
                TextUtils.equals(groupId, "tv") ||
                TextUtils.equals(groupId, "movie"))) {
            return true;
        }

        return false;
    }


}
