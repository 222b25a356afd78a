package com.wellatro.news.ui.newslist.newstructure.xima;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.XimaAlbumDetailActivity;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.XimaPagerFragment;

/**
 * The audio (Ximalaya) pages: my audio, the leaderboards, an album list, the categories or a track;
 * the page shows in XimaPagerFragment (an album's in XimaAlbumDetailActivity).
 */
public class XimaRouterActivity extends HipuBaseAppCompatActivity {

    /**
     * The page shown; XimaPagerFragment reads its ordinal from the "page_type" argument.
     */
    public enum PageType {
        MY_AUDIO_PAGER,
        AUDIO_LEADERBOARD,
        ALBUM_DETAIL,
        ALBUM_LIST,
        ALL_CATEGORY,
        TRACK
    }

    public static void launchToMyAudioPage(Context context, MediaReportElement reportElement) {
        start(context, intent(context, PageType.MY_AUDIO_PAGER, reportElement));
    }

    /**
     * @param rankId the leaderboard shown first
     */
    public static void launchToLeaderboardPage(Context context, String rankId, MediaReportElement reportElement) {
        Intent intent = intent(context, PageType.AUDIO_LEADERBOARD, reportElement);
        intent.putExtra("rank_id", rankId);
        start(context, intent);
    }

    /**
     * Opens the leaderboards at the one with this id, its name as the title.
     */
    public static void launchToLeaderboardPage(Context context, String title, int rankId,
                                               MediaReportElement reportElement) {
        Intent intent = intent(context, PageType.AUDIO_LEADERBOARD, reportElement);
        intent.putExtra("rank_id", String.valueOf(rankId));
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void launchToAllCategoryPage(Context context, MediaReportElement reportElement) {
        start(context, intent(context, PageType.ALL_CATEGORY, reportElement));
    }

    public static void launchToAlbumListPage(Context context, String tabId, String title,
                                             MediaReportElement reportElement) {
        Intent intent = intent(context, PageType.ALBUM_LIST, reportElement);
        intent.putExtra("tab_id", tabId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /**
     * @param albumId the album's doc id
     * @param cType   the album card's content type
     * @param card    the card it was opened from, or null
     * @param extras  further arguments for the page, or null
     */
    public static void launchToAlbumDetailPage(Context context, String albumId, String cType, Card card,
                                               Bundle extras, MediaReportElement reportElement) {
        Intent intent = albumIntent(context, albumId, card, reportElement);
        intent.putExtra("album_id", albumId);
        intent.putExtra("ctype", cType);
        intent.putExtra("card", card);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, intent);
    }

    /**
     * Like launchToAlbumDetailPage, for a paid album when paid is true.
     */
    public static void launchToAlbumDetailPage(Context context, String albumId, boolean paid, Card card,
                                               Bundle extras, MediaReportElement reportElement) {
        Intent intent = albumIntent(context, albumId, card, reportElement);
        intent.putExtra("album_id", albumId);
        intent.putExtra("paid", paid);
        intent.putExtra("card", card);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, intent);
    }

    public static void launchToTrackDirectly(Context context, String trackId, MediaReportElement reportElement) {
        Intent intent = intent(context, PageType.TRACK, reportElement);
        intent.putExtra("track_id", trackId);
        start(context, intent);
    }

    /**
     * An album opens in its own page, XimaAlbumDetailActivity (header, buy and share), which hosts
     * the album's pager.
     */
    private static Intent albumIntent(Context context, String albumId, Card card, MediaReportElement reportElement) {
        Intent intent = intent(context, PageType.ALBUM_DETAIL, reportElement);
        intent.setClass(context, XimaAlbumDetailActivity.class);
        intent.putExtra(XimaAlbumDetailActivity.DOC_ID, albumId);
        intent.putExtra(XimaAlbumDetailActivity.DOC_CARD, card);
        return intent;
    }

    private static Intent intent(Context context, PageType type, MediaReportElement reportElement) {
        Intent intent = new Intent(context, XimaRouterActivity.class);
        intent.putExtra("page_type", type.ordinal());
        intent.putExtra("media_report_element", reportElement);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.xima_router_container);
        setContentView(container);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setToolbarTitle(title);
        }
        if (savedInstanceState == null) {
            XimaPagerFragment fragment = new XimaPagerFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.xima_router_container, fragment).commit();
        }
    }

    /**
     * Starts intent from context, as a new task when context is not an activity.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
