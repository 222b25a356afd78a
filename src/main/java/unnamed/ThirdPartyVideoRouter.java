/*
 * Routes taps on a third-party video card. Depending on the card's SDK provider string, it either
 * opens the provider's app through a custom URI when that package is installed or shows a fixed
 * page in the in-app web view. It also opens the source's media channel, the uploader's profile
 * and a theme landing page. The source type given to setSourceType is used only as the page in
 * click reports. Web pages, the media channel and the theme landing page open only when the
 * context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;

public class ThirdPartyVideoRouter implements VideoRouter {

    /**
     * Stays 0 until setSourceType is called, and only reportThirdPartyClick reads it.
     */
    private int sourceType;
    private final Context context;

    public ThirdPartyVideoRouter(Context context) {
        this.context = context;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /* 打开第三方APP */
    public void openThirdPartyApp(BaseVideoLiveCard card) {
        // Providers are matched ignoring case, and a null or unknown provider opens nothing.
        if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {
            if (AppInfoUtils.isPackageInstalled("com.smile.gifmaker")) {
                // The installed app receives the card's video id inside a view URI, and this
                // branch is the only one that leaves the app directly.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("kwai://work/%s?openFrom=newsapp_cc", card.mSdkVideoId)));
                context.startActivity(intent);
            } else {
                openInWebView(R.string.jump_kuaishou_title, "https://apissl.ksapisrv.com/rest/n/promotion/p?adid=100");
            }
        } else if ("meipai".equalsIgnoreCase(card.mSdkProvider)) {
            openInWebView(R.string.jump_meipai_title, "https://h5.meipai.com/activity/guide_download_out?myPlatform=newsapp");
        } else if ("immomo".equalsIgnoreCase(card.mSdkProvider)) {
            openInWebView(R.string.jump_momo_title, "https://m.immomo.com/inc/tools/download/index?id=5b20df5a18806&ad=");
        } else if ("zuiyou".equalsIgnoreCase(card.mSdkProvider)) {
            openInWebView(R.string.jump_zuiyou_title, "https://h5.izuiyou.com/h5/market?id=437010077&channel=NEWSAPP-1&top=92.5&bottom=2.8&debug=0");
        }
    }

    private void openInWebView(@StringRes int stringRes, String url) {
        // With a context that is not an Activity, the web page is not shown at all.
        if (context instanceof Activity) {
            YdWebViewActivity.launchActivity((Activity) context,
                    ResourceUtils.getStringById(stringRes), true, url);
        }
    }

    /**
     * 打开合作方的频道
     */
    private void openSourceChannel(BaseVideoLiveCard card) {
        // The channel name prefers sourceName, then source, and otherwise stays empty.
        String channelName = "";
        if (!TextUtils.isEmpty(card.sourceName)) {
            channelName = card.sourceName;
        } else if (!TextUtils.isEmpty(card.source)) {
            channelName = card.source;
        }

        Channel channel = new Channel();
        channel.name = channelName;
        channel.image = card.sourcePic;
        channel.id = card.sourceId;
        channel.fromId = card.sourceFromId;
        channel.type = card.sourceType;
        channel.summary = card.sourceSummary;

        // The app-info source is reset and tagged before navigating, even when a context that is
        // not an Activity means nothing opens.
        AppInfoManager.getInstance().reset();
        AppInfoManager.getInstance().setSource("search_video_media");

        if (context instanceof Activity) {
            ChannelNavigator.openWeMediaChannel((Activity) context, channel);
        }

    }

    public void reportThirdPartyClick(BaseVideoLiveCard card) {
        if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {
            // The action id reflects whether the app was installed at click time: OpenApp when it
            // was, DownLoad when it was not. No other provider is reported.
            boolean exist = AppInfoUtils.isPackageInstalled("com.smile.gifmaker");
            new UserActionReporter.ActionBuilder(601)
                    .setPage(sourceType)
                    .setDocId(card.id)
                    .addContextString("from", "kuaishou")
                    .setActionId(exist ? "OpenApp" : "DownLoad")
                    .send();
        }
    }

    @Override
    public void onSourceClick(BaseVideoLiveCard card) {
        openSourceChannel(card);
    }

    @Override
    public void openUgcProfile(BaseVideoLiveCard card) {
        // Nothing opens when the card has no UGC info.
        if (card.getUgcInfo() != null) {
            ProfileFeedActivityV2.launchActivity(context, card.getUgcInfo().utk);
        }
    }

    public void openThemeVine(BaseVideoLiveCard card) {
        if (card.getSingleThemeVineInfo() != null) {
            final Channel channel = new Channel();
            // The landing page channel gets the same value for id and fromId.
            channel.id = channel.fromId = card.getSingleThemeVineInfo().fromid;
            channel.name = card.getSingleThemeVineInfo().name;
            if(context instanceof Activity) {
                KuaishouThemeLandingPageActivity.launch((Activity) context, channel);
            }
        }
    }
}
