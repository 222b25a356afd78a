/*
 * Immutable bottom-menu entries, each holding a title, a theme attribute for its icon and an
 * integer type code. Static factories build a fresh array for each menu variant, and every slot in
 * every array is filled. ShareMenuViewHolder switches on the type code and passes it to its
 * listener, so the codes must stay stable. Several factories depend on runtime state. Dingding
 * appears only when isDingdingChannel holds and AppContextProvider supports that medium, and the
 * save-share menu also checks installed packages. Each array size is computed before any slot is
 * filled.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.share2.YdSocialMedia;

public class ShareMenuItem {

    private final String title;
    private final int iconAttr;
    /**
     * Action code reported on tap. The same action reuses one code across factories: 40 is refresh
     * and 36 is the night/day toggle. Copy link, however, is 34 in getCardItems and 20 in the
     * article menus.
     */
    private final int type;

    /**
     * Private, so items exist only through the factories below.
     */
    private ShareMenuItem(String title, int iconAttr, int type) {
        this.title = title;
        this.iconAttr = iconAttr;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getIconAttr() {
        return iconAttr;
    }

    public int getType() {
        return type;
    }

    /**
     * With Dingding the array has six entries, and the swap at the end puts Dingding at index 4
     * and Weibo at index 5. Without it there are five social entries.
     */
    public static ShareMenuItem[] getDefaultShareItems() {
        final boolean hasDingding = isDingdingChannel() && AppContextProvider.isSupported(YdSocialMedia.DINGDING);
        ShareMenuItem[] menuItems;
        if (hasDingding) {
            menuItems = new ShareMenuItem[6];
            menuItems[5] = new ShareMenuItem("钉钉分享", R.attr.selector_content_bottom_share_dingding, 15);
        } else {
            menuItems = new ShareMenuItem[5];
        }
        menuItems[0] = new ShareMenuItem("微信好友", R.attr.selector_content_bottom_share_wechat, 10);
        menuItems[1] = new ShareMenuItem("微信朋友圈", R.attr.selector_content_bottom_share_moments, 11);
        menuItems[2] = new ShareMenuItem("手机QQ", R.attr.selector_content_bottom_share_qq, 12);
        menuItems[3] = new ShareMenuItem("QQ空间", R.attr.selector_content_bottom_share_qzone, 13);
        menuItems[4] = new ShareMenuItem("新浪微博", R.attr.selector_content_bottom_share_weibo, 14);
        if (hasDingding) {
            ShareMenuItem tempItem = menuItems[5];
            menuItems[5] = menuItems[4];
            menuItems[4] = tempItem;
        }
        return menuItems;
    }

    public static ShareMenuItem[] getCardItems(Card card) {
        // When card feedback is forbidden, the dislike and report entries are dropped, leaving
        // only the favourite entry and copy link.
        int maxLength = card.newsFeedBackFobidden ? 2 : 4;

        ShareMenuItem[] menuItems = new ShareMenuItem[maxLength];

        // The favourite entry depends on isLike: cancel (31) when liked, add (30) otherwise.
        // ShareMenuViewHolder flips the icon on tap but keeps this item.
        if (card.isLike) {
            menuItems[0] = new ShareMenuItem("取消收藏", R.attr.selector_content_bottom_from_favorite_to_cancel, 31);
        } else {
            menuItems[0] = new ShareMenuItem("加入收藏", R.attr.selector_content_bottom_to_favorite, 30);
        }

        if (maxLength != 2) {
            menuItems[1] = new ShareMenuItem("不感兴趣", R.attr.selector_content_bottom_share_dislike, 32);
            menuItems[2] = new ShareMenuItem("举报问题", R.attr.selector_content_bottom_share_report, 33);
        }

        // Copy link always takes the last slot: index 1 of 2, or index 3 of 4.
        menuItems[maxLength - 1] = new ShareMenuItem("复制链接", R.attr.selector_content_bottom_share_copy_content, 34);
        return menuItems;
    }

    /**
     * Starts from the five social entries and adds one slot for each of Dingding, the
     * "cn.fxtone.activity" package and the "com.youdao.note" package.
     */
    public static ShareMenuItem[] getSaveShareItems() {
        final boolean hasDingding = isDingdingChannel() && AppContextProvider.isSupported(YdSocialMedia.DINGDING);
        final boolean hasXmitong = AppInfoUtils.isPackageInstalled("cn.fxtone.activity");
        final boolean hasYoudao = AppInfoUtils.isPackageInstalled("com.youdao.note");

        int itemNum = 5;
        if (hasDingding) {
            itemNum += 1;
        }
        if (hasXmitong) {
            itemNum += 1;
        }
        if (hasYoudao) {
            itemNum += 1;
        }

        final ShareMenuItem[] menuItems = new ShareMenuItem[itemNum];
        menuItems[0] = new ShareMenuItem("微信好友", R.attr.selector_content_bottom_share_wechat, 10);
        menuItems[1] = new ShareMenuItem("微信朋友圈", R.attr.selector_content_bottom_share_moments, 11);
        menuItems[2] = new ShareMenuItem("手机QQ", R.attr.selector_content_bottom_share_qq, 12);
        menuItems[3] = new ShareMenuItem("QQ空间", R.attr.selector_content_bottom_share_qzone, 13);
        menuItems[4] = new ShareMenuItem("新浪微博", R.attr.selector_content_bottom_share_weibo, 14);

        // Optional entries fill the array from the end backward, and each decrement of itemNum
        // claims the last free slot. With all three present, itemNum starts at 8: Youdao goes to
        // 7, Xinmeitong to 6 and Dingding to 5.
        if (hasYoudao) {
            itemNum--;
            menuItems[itemNum] = new ShareMenuItem("有道笔记", R.attr.selector_content_bottom_save_share_youdao, 17);
        }

        if (hasXmitong) {
            itemNum--;
            menuItems[itemNum] = new ShareMenuItem("新媒通", R.attr.selector_content_bottom_save_share_xinmeitong, 16);
        }
        if (hasDingding) {
            itemNum--;
            menuItems[itemNum] = new ShareMenuItem("钉钉分享", R.attr.selector_content_bottom_share_dingding, 15);
            // Swaps Dingding with Weibo so Dingding sits at index 4. In the all-three example the
            // final order ends with Dingding, Weibo, Xinmeitong, Youdao at indices 4 to 7.
            ShareMenuItem tempItem = menuItems[4];
            menuItems[4] = menuItems[itemNum];
            menuItems[itemNum] = tempItem;
        }

        return menuItems;
    }

    public static ShareMenuItem[] getFeedItems(Card card, boolean isNightMode) {
        // The array has 3 or 5 slots, matching whether dislike and report are added below.
        int lenght = card.newsFeedBackFobidden ? 3 : 5;
        ShareMenuItem[] menuItems = new ShareMenuItem[lenght];

        menuItems[0] = new ShareMenuItem("刷新", R.attr.selector_content_bottom_share_refresh, 40);
        menuItems[1] = new ShareMenuItem("调整字号", R.attr.selector_content_bottom_share_font, 35);
        // Both branches use type 36 and differ only in title and icon, so the listener must read
        // the current mode itself.
        if (isNightMode) {
            menuItems[2] = new ShareMenuItem("夜间模式", R.attr.selector_content_bottom_day_to_night, 36);
        } else {
            menuItems[2] = new ShareMenuItem("日间模式", R.attr.selector_content_bottom_night_to_day, 36);
        }
        if (!card.newsFeedBackFobidden) {
            menuItems[3] = new ShareMenuItem("不感兴趣", R.attr.selector_content_bottom_share_dislike, 32);
            menuItems[4] = new ShareMenuItem("举报问题", R.attr.selector_content_bottom_share_report, 33);
        }
        return menuItems;
    }

    /**
     * Holds the single night/day toggle entry, chosen the same way as in getFeedItems.
     */
    public static ShareMenuItem[] getNightModeItems(boolean isNightMode) {
        ShareMenuItem[] menuItems = new ShareMenuItem[1];
        if (isNightMode) {
            menuItems[0] = new ShareMenuItem("夜间模式", R.attr.selector_content_bottom_day_to_night, 36);
        } else {
            menuItems[0] = new ShareMenuItem("日间模式", R.attr.selector_content_bottom_night_to_day, 36);
        }
        return menuItems;
    }

    /**
     * The optional long-screenshot entry takes index 0. The other entries are indexed from the
     * end, so mail, SMS and copy link stay in order at 1–3 when length is 4, or at 0–2 when length
     * is 3.
     */
    public static ShareMenuItem[] getArticleShareItems(boolean hasLongScreenShot) {
        int length = hasLongScreenShot ? 4 : 3;
        ShareMenuItem[] menuItems = new ShareMenuItem[length];
        if (hasLongScreenShot) {
            menuItems[0] = new ShareMenuItem("全文截屏", R.attr.selector_content_bottom_long_screen_shot, 41);
        }
        menuItems[length - 3] = new ShareMenuItem("邮箱", R.attr.selector_content_bottom_share_mail, 18);
        menuItems[length - 2] = new ShareMenuItem("短信", R.attr.selector_content_bottom_share_sms, 19);
        menuItems[length - 1] = new ShareMenuItem("复制链接", R.attr.selector_content_bottom_share_copy_content, 20);
        return menuItems;
    }

    public static ShareMenuItem[] getRefreshItems() {
        ShareMenuItem[] menuItems = new ShareMenuItem[1];
        menuItems[0] = new ShareMenuItem("刷新", R.attr.selector_content_bottom_share_refresh, 40);
        return menuItems;
    }

    /**
     * Builds the article share entries with refresh in front of them.
     */
    public static ShareMenuItem[] getRefreshAndShareItems() {
        ShareMenuItem[] menuItems = new ShareMenuItem[4];
        menuItems[0] = new ShareMenuItem("刷新", R.attr.selector_content_bottom_share_refresh, 40);
        menuItems[1] = new ShareMenuItem("邮箱", R.attr.selector_content_bottom_share_mail, 18);
        menuItems[2] = new ShareMenuItem("短信", R.attr.selector_content_bottom_share_sms, 19);
        menuItems[3] = new ShareMenuItem("复制链接", R.attr.selector_content_bottom_share_copy_content, 20);
        return menuItems;
    }

    public static ShareMenuItem[] getWechatItems() {
        ShareMenuItem[] menuItems = new ShareMenuItem[2];
        menuItems[0] = new ShareMenuItem("微信好友", R.attr.selector_content_bottom_share_wechat, 10);
        menuItems[1] = new ShareMenuItem("微信朋友圈", R.attr.selector_content_bottom_share_moments, 11);
        return menuItems;
    }

    /**
     * Save image always takes the last slot. Dingding, when present, takes itemNum - 2 = 4. Weibo
     * is not included.
     */
    public static ShareMenuItem[] getSaveBitmapItems() {
        final boolean hasDingding = isDingdingChannel() && AppContextProvider.isSupported(YdSocialMedia.DINGDING);
        final int itemNum = hasDingding ? 6 : 5;
        final ShareMenuItem[] menuItems = new ShareMenuItem[itemNum];
        menuItems[0] = new ShareMenuItem("微信好友", R.attr.selector_content_bottom_share_wechat, 10);
        menuItems[1] = new ShareMenuItem("微信朋友圈", R.attr.selector_content_bottom_share_moments, 11);
        menuItems[2] = new ShareMenuItem("手机QQ", R.attr.selector_content_bottom_share_qq, 12);
        menuItems[3] = new ShareMenuItem("QQ空间", R.attr.selector_content_bottom_share_qzone, 13);
        if (hasDingding) {
            menuItems[itemNum - 2] = new ShareMenuItem("钉钉分享", R.attr.selector_content_bottom_share_dingding, 15);
        }
        menuItems[itemNum - 1] = new ShareMenuItem("保存图片", R.attr.selector_content_bottom_save_share_bitmap, 21);
        return menuItems;
    }

    /**
     * 判断当前渠道是否支持钉钉分享
     *
     * @return 是，否
     */
    private static boolean isDingdingChannel() {
        // True only when getWechatState equals "wellatro" or "xiaomi". A null state matches neither.
        ShareConfig shareConfig = ShareManager2.getInstance().getConfig();
        return TextUtils.equals(shareConfig.getWechatState(), "wellatro")
                || TextUtils.equals(shareConfig.getWechatState(), "xiaomi");
    }

    /**
     * Returns the same five social entries as getDefaultShareItems without the Dingding check, so
     * the result never varies.
     */
    public static ShareMenuItem[] getSocialItems() {
        final ShareMenuItem[] menuItems = new ShareMenuItem[5];
        menuItems[0] = new ShareMenuItem("微信好友", R.attr.selector_content_bottom_share_wechat, 10);
        menuItems[1] = new ShareMenuItem("微信朋友圈", R.attr.selector_content_bottom_share_moments, 11);
        menuItems[2] = new ShareMenuItem("手机QQ", R.attr.selector_content_bottom_share_qq, 12);
        menuItems[3] = new ShareMenuItem("QQ空间", R.attr.selector_content_bottom_share_qzone, 13);
        menuItems[4] = new ShareMenuItem("新浪微博", R.attr.selector_content_bottom_share_weibo, 14);
        return menuItems;
    }
}
