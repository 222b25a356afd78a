package com.wellatro.share2.business;

import com.wellatro.news.R;
import com.wellatro.share2.YdSocialMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A target of the share panel: its name (reported), the text and icon shown, the app that
 * receives the share, and the share channel it maps to. SAVE (save the picture) and SHARE_LINK
 * (show the link) have no channel.
 */
public enum ShareItem {
    WECHAT("weixin", "微信", R.drawable.share_item_wechat, "com.tencent.mm", YdSocialMedia.WEIXIN),
    MOMENTS("pengyouquan", "朋友圈", R.drawable.share_item_moments, "com.tencent.mm", YdSocialMedia.PENGYOUQUAN),
    QQ("qq", "QQ", R.drawable.share_item_qq, "com.tencent.mobileqq", YdSocialMedia.QQ),
    QQ_ZONE("qzone", "QQ空间", R.drawable.share_item_qzone, "com.tencent.mobileqq", YdSocialMedia.QZONE),
    WEIBO("sina_weibo", "微博", R.drawable.share_item_weibo, "com.sina.weibo", YdSocialMedia.SINA_WEIBO),
    DINGDING("dingding", "钉钉", R.drawable.share_item_dingding, "com.alibaba.android.rimet", YdSocialMedia.DINGDING),
    XINMEITONG("xinmeitong", "新媒通", R.drawable.share_item_xinmeitong, "", YdSocialMedia.XINMEITONG),
    YOUDAO("youdao", "有道云笔记", R.drawable.share_item_youdao, "com.youdao.note", YdSocialMedia.YOUDAO),
    MAIL("mail", "邮件", R.drawable.share_item_mail, "", YdSocialMedia.MAIL),
    SMS("sms", "短信", R.drawable.share_item_sms, "com.android.mms", YdSocialMedia.SMS),
    SHARE_COPY_URL_TO_CLIPBOARD("copy_url", "复制链接", R.drawable.share_item_copy_url, "", YdSocialMedia.COPY_TO_CLIPBOARD),
    SAVE("save", "保存图片", R.drawable.share_item_save, "", null),
    SHARE_LINK("share_link", "分享链接", R.drawable.share_item_copy_url, "", null);

    private final String name;
    private final String displayName;
    private final int resId;
    private final String packageName;
    private final YdSocialMedia socialMedia;

    ShareItem(String name, String displayName, int resId, String packageName, YdSocialMedia socialMedia) {
        this.name = name;
        this.displayName = displayName;
        this.resId = resId;
        this.packageName = packageName;
        this.socialMedia = socialMedia;
    }

    /** The targets that share to a channel, in panel order, in a new list the caller may change. */
    public static List<ShareItem> getShareItems() {
        List<ShareItem> items = new ArrayList<>();
        for (ShareItem item : values()) {
            if (item.socialMedia != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** The name reported for the target. */
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The icon drawable. */
    public int getResId() {
        return resId;
    }

    /** The app that receives the share; "" when none. */
    public String getPackageName() {
        return packageName;
    }

    /** The target as the social-media code the share reports carry: 0 for no channel. */
    public int convert2SocialMedia() {
        return socialMedia == null ? 0 : socialMedia.ordinal() + 1;
    }

    /** The share channel; null for SAVE. */
    public YdSocialMedia convert2YdSocialMedia() {
        return socialMedia;
    }
}
