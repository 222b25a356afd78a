/*
 * Turns a click on a full-content navigation item into a logged click event and a screen launch,
 * both chosen by the item's template. Each onClick overload funnels into the five-argument form.
 * That form stores the context, item, position and click type in fields and logs the click through
 * reportNaviClick. It then either opens the item through openNavItem or, for an item that needs
 * verification while the account type is 0, starts a login flow whose listener later reopens the
 * stored item. Because the listener reads those fields, a newer click made before login returns
 * replaces what gets reopened.
 */
package com.wellatro.news.ui.omni;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AccountManager;
import unnamed.AdCardPresenter;
import unnamed.ActionLogger;
import unnamed.ActivityResultHandler;
import unnamed.Analytics;
import unnamed.AppInfoManager;
import unnamed.ChannelManager;
import unnamed.ChannelNavigator;
import unnamed.TimeUtils;
import unnamed.CommonBusinessModule;
import unnamed.ComicNavigator;
import unnamed.GlobalDataCache;
import unnamed.MediaReportFactory;
import unnamed.MiguTvCardHandler;
import unnamed.ModuleRegistry;
import unnamed.NewsIntentBuilder;
import unnamed.PageEnumProvider;
import unnamed.SplashAdLoader;
import unnamed.StringUtils;
import unnamed.UserActionReporter;

/**
 * For the full content navigation item list, open or handle the item click
 */

public class FullContentNaviClickHelper {
    /**
     * Source label passed to the analytics calls in reportNaviClick, for example "pageNavi" from
     * the two-level navigation screen.
     */
    private final String sourcePage;
    /**
     * The last click's context, item and position are kept in fields so loginListener can reopen
     * the same item once login finishes.
     */
    private Context clickContext;
    private FullContentNaviItem clickItem;
    private int clickPosition;
    /**
     * Read by openNavItem rather than passed to it, so a MOVIE click still opens
     * NaviChannelActivity when the item is reopened after login.
     */
    private ClickType clickType = ClickType.NORMAL;

    public enum ClickType {
        NORMAL,
        MOVIE
    }

    public FullContentNaviClickHelper(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * Optional; when set, its refreshData goes into the media report element built for the audio
     * pages, otherwise the element gets null.
     */
    private AdCardPresenter reportSource;

    public void setNavSource(AdCardPresenter source) {
        this.reportSource = source;
    }

    public void onClick(Context context, FullContentNaviItem item, int position) {
        onClick(context, item, position, ClickType.NORMAL, false);
    }

    public void onClick(Context context, FullContentNaviItem item, int position, boolean isCategory) {
        onClick(context, item, position, ClickType.NORMAL, isCategory);
    }

    public void onClick(Context context, FullContentNaviItem item, int position, ClickType clickType) {
        onClick(context, item, position, clickType, false);
    }

    /**
     * The last argument to reportNaviClick records the path taken: 0 when the login screen is
     * shown first, 1 when the item opens at once. For example, an item with needVerify true and an
     * account type of 0 is logged with 0 and opens nothing until login reports back.
     */
    public void onClick(Context context, FullContentNaviItem item, int position, ClickType clickType, boolean isCategory) {
        clickContext = context;
        clickItem = item;
        clickPosition = position;
        this.clickType = clickType;

        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if (item.needVerify && account.accountType == 0) {
            //Launch the login page first
            reportNaviClick(clickContext, clickItem, clickPosition, 0);
            AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
            accountManager.launchNormalLoginWithListener(clickContext, loginListener, -1, NormalLoginPosition.FULL_CONTENT);
        } else {
            reportNaviClick(clickContext, clickItem, clickPosition, 1);
            openNavItem(clickContext, clickItem, clickPosition, isCategory);
        }
    }

    /**
     * Both callbacks reopen through openItem, which always passes isCategory as false whatever the
     * original click used.
     */
    private final ActivityResultHandler loginListener = new ActivityResultHandler() {
        @Override
        public void onResult(Intent data) {
            //Account login and open the item again
            openItem(clickContext, clickItem, clickPosition);
        }

        @Override
        public void onDismiss() {
            // 此处添加延时任务，检查是否登陆成功
            Handler h = new Handler();
            // new Handler() binds to the calling thread's looper. After 500 ms the account is read
            // again and the item opens only if its type is no longer 0, which covers a dismissal
            // that ended in a login.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Account login and open the item again
                    HipuAccount account = GlobalDataCache.getInstance().getAccount();
                    if(account.accountType != 0) {
                        openItem(clickContext, clickItem, clickPosition);
                    }
                }
            }, 500);
        }
    };

    private void openItem(Context context, FullContentNaviItem item, int position) {
        openNavItem(context, item, position, false);
    }

    /**
     * Returns quietly on a null context. VERTICAL and CHANNEL cast the context to Activity, so
     * those templates need an Activity context; the other templates only start intents from it.
     */
    private void openNavItem(Context context, FullContentNaviItem item, int position, boolean isCategory) {
        if (context == null) {
            return;
        }

        switch (item.template) {
            case VERTICAL:
                // Resets the shared app info and tags the source before launching, so the opened
                // page sees this navigation bar as its origin.
                AppInfoManager.getInstance().reset();
                AppInfoManager.getInstance().setSource("channel_navibar_sec");
                ChannelNavigator.launchVerticalPage((Activity) context, item.landingTitle, "", item.actionId);
                break;
            case CHANNEL:
                AppInfoManager.getInstance().reset();
                AppInfoManager.getInstance().setSource("channel_navibar_sec");
                Channel channel = item.convertToChannel();
                if (channel != null) {
                    boolean isSubscribed = ChannelManager.getInstance().isSubscribed(channel);
                    // There are three paths here. MOVIE opens the channel by id. A category click
                    // prefers the locally stored channel with the same fromId and falls back to
                    // the converted one. Any other click adjusts the subscription flags before
                    // opening.
                    if (ClickType.MOVIE == clickType) {
                        NaviChannelActivity.launchActivity(context, channel.id);
                    }else if (isCategory){
                        Channel tmpChannel = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
                        if (tmpChannel == null) {
                            tmpChannel = channel;
                        }
                        ChannelNavigator.openChannelDefault((Activity) context, tmpChannel);
                    } else {
                        //if the channel has been subscribed, use the locally stored channel with the same fromId.
                        if(isSubscribed){
                            Channel tmpChannel = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
                            if(tmpChannel != null) {
                                channel = tmpChannel;
                            }
                        }
                        // Without supportBook, bit 1 of disableSubscribe is set and the channel is
                        // marked unsubscribable. For example, a value of 2 becomes 3, while an
                        // item with supportBook keeps 2.
                        channel.disableSubscribe = item.supportBook ? channel.disableSubscribe : channel.disableSubscribe | 1;
                        channel.unSubscribable = !item.supportBook;
                        // We-media channels open the profile feed by fromId instead of the channel
                        // tab page.
                        if (Channel.isWeMediaChannel(channel)) {
                            ProfileFeedActivityV2.launchActivity(context, channel.fromId);
                        }else{
                            ChannelNavigator.openChannelByTab((Activity) context, channel, "");
                        }
                    }
                }
                break;
            case DOC:
                NewsIntentBuilder builder = new NewsIntentBuilder(context);
                builder.setDocId(item.actionId);
                NewsActivity.launch(builder.applyExtras());
                break;
            case URL:
                String url = item.actionId;
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
            // Both navigation levels open another NaviCategoryActivity and pass on the item's
            // template, which that screen uses when it fetches actionId.
            case NAVI_LEVEL1:
                NaviCategoryActivity.launchActivity(context, item.template, item.actionId, item.title, item.displayStyle);
                break;
            case NAVI_LEVEL2:
                NaviCategoryActivity.launchActivity(context, item.template, item.actionId, item.title, item.displayStyle);
                break;
            case NATIVE_PAGE:
                openNativePage(context, item);
                break;
            case TAB:
                dispatchMiguJump(context, item);
                break;
            default:
                break;
        }
    }

    /**
     * Only the "category" jump type does anything; every other value is ignored.
     */
    private void dispatchMiguJump(Context context, FullContentNaviItem item) {
        String jumpType = item.miguJumpType;
        switch (jumpType) {
            case "category" :
                openMiguChannelPage(context, item);
                break;
            default:
                break;
        }
    }

    /**
     * Returns without opening anything below API 21. The channel is looked up by a fixed fromId,
     * and if it is not stored locally a bare Channel holding only that fromId is used. The item's
     * itemId selects the tab.
     */
    private void openMiguChannelPage(Context context, FullContentNaviItem item) {
        int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion < 21) {
            //Requires API 21 (Android 5.0)
            return;
        }
        String fromId = "t2214612";
        Channel channel = ChannelManager.getInstance().getChannelByFromId(fromId);
        String tabId = item.itemId;

        if (channel != null) {
            launchChannelRecommend(context, channel, tabId);
        } else {
            channel = new Channel();
            channel.fromId = fromId;
            launchChannelRecommend(context, channel, tabId);
        }
    }

    private void launchChannelRecommend(Context context, Channel channel, String tabId) {
        new MiguTvCardHandler<>().launchChannel(context, channel, tabId);
    }

    /**
     * Guards against a null context, a null item or an empty page, then drops clicks that
     * TimeUtils reports as too fast. Pages starting with "fm_rank_" go to a leaderboard whose rank
     * id SplashAdLoader derives from the page string. Every other page must match one of the
     * listed names exactly, and unknown pages do nothing.
     */
    private void openNativePage(Context context, FullContentNaviItem item) {
        if (context == null || item == null || StringUtils.isEmpty(item.page)) {
            return;
        }
        //disable fast double click
        if (TimeUtils.isFastClick()) {
            return;
        }

        String tabId = item.itemId;
        String page = item.page;
        if (!TextUtils.isEmpty(page) && page.startsWith("fm_rank_")) {
            //leaderBoard page
            XimaRouterActivity.launchToLeaderboardPage(context, SplashAdLoader.getInstance().getRankId(item.page), buildReportElement());
        } else {
            switch (item.page) {
                case "fm_category":
                    XimaRouterActivity.launchToAlbumListPage(context, tabId, item.title, buildReportElement());
                    break;
                case "fm_category_home":
                    XimaRouterActivity.launchToAllCategoryPage(context, buildReportElement());
                    break;
                case "fm_mine":
                    XimaRouterActivity.launchToMyAudioPage(context, buildReportElement());
                    break;
                case "comic_mine":
                    ComicNavigator.openComicManager(context);
                    break;
                case "comic_category_home":
                    ComicNavigator.openComicClassify(context);
                    break;
                case "comic_rank":
                    ComicNavigator.openComicBoard(context);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Only FM and comic pages are logged, each group with its own page code; any other page sends
     * nothing.
     */
    private void reportPageClick(Context context, FullContentNaviItem item, int position, int level) {
        if (context == null || item == null || StringUtils.isEmpty(item.page)) {
            return;
        }

        String page = item.page;
        if (!TextUtils.isEmpty(page) && page.startsWith("fm_rank_")
                || "fm_mine".equalsIgnoreCase(page)
                || "fm_category_home".equalsIgnoreCase(page)
                || "fm_category".equalsIgnoreCase(page)) {
            //FM相关操作上报
            new UserActionReporter.ActionBuilder(801)
                    .setPageId(item.pageId)
                    .setPage(203)
                    .addContextString("name", item.title)
                    .setCard(35).send();
        } else if ("comic_mine".equalsIgnoreCase(page)
                || "comic_category_home".equalsIgnoreCase(page)
                || "comic_rank".equalsIgnoreCase(page)) {
            //漫画操作上报
            new UserActionReporter.ActionBuilder(801)
                    .setPageId(item.pageId)
                    .setPage(17)
                    .addContextString("name", item.title)
                    .setCard(35).send();
        }
    }

    /**
     * A new element is built for each audio page launch, drawn from the reportSource set through
     * setNavSource.
     */
    private MediaReportElement buildReportElement() {
        return reportSource != null ? MediaReportFactory.create(null, reportSource.refreshData) :
                MediaReportFactory.create(null, null);
    }

    /**
     * A null context logs nothing. Position -1, which the navigation screen passes, becomes 0 for
     * VERTICAL, NAVI_LEVEL1, NAVI_LEVEL2 and URL, but CHANNEL and DOC log it unchanged. The
     * detailed ActionLogger call needs the context to be a PageEnumProvider, except for DOC, which
     * falls back to page id 0.
     */
    private void reportNaviClick(Context context, FullContentNaviItem item, int position, int subPosition) {
        if (context == null) {
            return;
        }

        switch (item.template) {
            case VERTICAL:
                if (position == -1) {
                    position = 0;
                }
                if (context instanceof PageEnumProvider) {
                    ActionLogger.logVerticalClick(((PageEnumProvider) context).getPageEnumId(),
                            position,
                            item.actionId,
                            CommonBusinessModule.getInstance().appId,
                            CommonBusinessModule.getInstance().channelId,
                            item); // card extra
                }
                Analytics.logEventWithSource(context, "openVertical", sourcePage);
                break;
            case NAVI_LEVEL1:
                if (position == -1) {
                    position = 0;
                }
                if (context instanceof PageEnumProvider) {
                    ActionLogger.logNaviClick(((PageEnumProvider) context).getPageEnumId(),
                            position,
                            item.actionId,
                            CommonBusinessModule.getInstance().appId,
                            CommonBusinessModule.getInstance().channelId,
                            true,
                            item); // card extra
                }
                Analytics.logEventWithSource(context, "openNavi", sourcePage);
                break;
            case NAVI_LEVEL2:
                if (position == -1) {
                    position = 0;
                }
                if (context instanceof PageEnumProvider) {
                    ActionLogger.logNaviClick(((PageEnumProvider) context).getPageEnumId(),
                            position,
                            item.actionId,
                            CommonBusinessModule.getInstance().appId,
                            CommonBusinessModule.getInstance().channelId,
                            false,
                            item); // card extra
                }
                Analytics.logEventWithSource(context, "openNavi2nd", sourcePage);
                break;
            case CHANNEL:
                // Nothing is logged when the item cannot be converted to a channel.
                Channel channel = item.convertToChannel();
                if (channel != null) {
                    Analytics.logEvent(context, "clickChannel");
                    Card card = new Card();
                    card.groupId = CommonBusinessModule.getInstance().appId;
                    card.groupFromId = CommonBusinessModule.getInstance().channelId;
                    // extra content values
                    ContentValues extraValues = new ContentValues();
                    extraValues.put("item_id", item.itemId);
                    extraValues.put("name", item.title);
                    if (context instanceof PageEnumProvider) {
                        ActionLogger.logChannelClick(((PageEnumProvider) context).getPageEnumId(),
                                position,
                                channel,
                                card,
                                item, // full content card extra
                                null,
                                null,
                                extraValues);
                    }
                }
                break;
            case DOC:
                Card card = new Card();
                card.id = item.actionId;
                card.log_meta = item.log_meta;
                card.pageId = item.pageId;
                card.impId = item.impId;
                card.groupFromId = CommonBusinessModule.getInstance().channelId;
                card.groupId = CommonBusinessModule.getInstance().appId;
                // Stays 0 when the context is not a PageEnumProvider, so doc clicks are still
                // logged from any context.
                int pageEnumId = 0;
                if (context instanceof PageEnumProvider) {
                    pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                }
                ContentValues contentValues = new ContentValues(2);
                contentValues.put("name", item.title);
                contentValues.put("item_id", item.itemId);
                ActionLogger.logDocClick(pageEnumId, card, 0, null, contentValues, position, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
                Analytics.logOpenDoc(context, sourcePage);
                break;
            case URL:
                if (position == -1) {
                    position = 0;
                }
                card = new Card();
                card.url = item.actionId;
                if (context instanceof PageEnumProvider) {
                    ActionLogger.logUrlClick(((PageEnumProvider) context).getPageEnumId(),
                            position,
                            card,
                            CommonBusinessModule.getInstance().appId,
                            CommonBusinessModule.getInstance().channelId,
                            "navi",
                            item, // full content card extra
                            subPosition);
                }
                Analytics.logEventWithSource(context, "open_url", sourcePage);
                // URL clicks also send a separate numbered event tagged with sourcePage, in
                // addition to the analytics event above.
                ActionLogger.logEvent(3070, sourcePage);
                break;
            case NATIVE_PAGE:
                // Native pages are reported through reportPageClick, which covers only FM and
                // comic pages.
                reportPageClick(context, item, position, subPosition);
                break;
            default:
                break;
        }
    }
}
