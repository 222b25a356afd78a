/*
 * Shows a list of news delivered by push, under a header whose look depends on the push style.
 * onCreate binds the header views, reads the PushNewsListData extra written by launch, and reports
 * the click. It then adds or reuses a PushNewsFragment whose header callback drives updateHeader.
 * Without that extra, no list, header listener or stay-report element is set up.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.view.FloatView;

import java.util.List;

import unnamed.PageReportElement;
import unnamed.PushNewsListHeader;
import unnamed.ChannelPushActions;
import unnamed.PushNewsFragment;
import unnamed.StatusBarUtil;

/**
 * This activity shows the news list delivered by push messages.
 */
public class PushNewsListPageActivity extends BaseRefreshPageActivity {
    /**
     * Header views bound in onCreate and switched between layouts by updateHeader.
     */
    private TextView pushTitle;
    private YdTextView pushDay;
    private YdTextView pushDate;
    private YdLinearLayout timeTotalLayout;
    private ImageView headerBackgroundImage;
    private YdNetworkImageView headerBackgroundNetworkImage;
    private ImageView backButton;
    private View rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_channel_page);
        pushDay = (YdTextView) findViewById(R.id.push_day);
        pushDate = (YdTextView) findViewById(R.id.push_date);
        timeTotalLayout = (YdLinearLayout) findViewById(R.id.time_total);
        pushTitle = (TextView) findViewById(R.id.push_title);
        headerBackgroundImage = (ImageView) findViewById(R.id.imv_header_bg);
        headerBackgroundNetworkImage = (YdNetworkImageView) findViewById(R.id.imv_header_bg_network);
        backButton = (ImageView) findViewById(R.id.push_back);
        rootLayout = findViewById(R.id.root_framelayout);

        // The header's own back arrow goes through onBackPressed, so it also opens the push topic.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupVideoViews((FloatView) findViewById(R.id.float_video_view));
        PushNewsListData pushNewsListData = (PushNewsListData) getIntent().getSerializableExtra("push_news_list_data");
        if (pushNewsListData != null) {
            // Reported with an empty doc id, unlike the single-channel push page, which passes the
            // channel id.
            ChannelPushActions.reportPushDocClick("clickPushListDoc", "", pushNewsListData.pushMeta);
            // A recreated page keeps the list the system restored, which gets the header listener
            // again.
            Object restoredFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            PushNewsFragment pushNewsFragment = restoredFragment instanceof PushNewsFragment
                    ? (PushNewsFragment) restoredFragment : PushNewsFragment.newInstance(pushNewsListData);
            pushNewsFragment.setListener(new PushNewsListPresenter.HeaderListener() {
                @Override
                public void onHeaderUpdate(List<Card> cardList, PushNewsListHeader channel2) {
                    updateHeader(cardList, channel2);
                }
            });
            // Only a freshly built fragment is added; the restored one is already in the
            // container, and adding it again would fail.
            if (pushNewsFragment != restoredFragment) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, pushNewsFragment).commitAllowingStateLoss();
            }
            // Both the stay-report element and the VR video config carry this push's meta.
            stayElement = PageReportElement.newBuilder(getVideoType()).setPushMeta(pushNewsListData.pushMeta).setPageType(7).build();
            vrVideoConfig.setPushMeta(pushNewsListData.pushMeta);
        }
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.push_list_header;
    }

    /**
     * A null or image-style header hides the title and date, makes the status bar immersive and
     * shows a full background. Daily, topic and custom styles show a plain header with title, day
     * and date. Any other style leaves the header as it was.
     */
    private void updateHeader(List<Card> cardList, PushNewsListHeader channel2) {
        if (channel2 == null || channel2.isImageStyle()) {
            timeTotalLayout.setVisibility(View.GONE);
            pushTitle.setVisibility(View.GONE);
            rootLayout.setPadding(0, 0, 0, 0);
            // The back button is pushed down by the status bar height so it is not covered by the
            // immersive status bar, and it is tinted opaque white over the image.
            backButton.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
            backButton.setColorFilter(0xffffffff);
            StatusBarUtil.applyImmersiveStatusBar(this);
            // Example: an image-style header with an empty background URL falls back to the local
            // header image; a non-empty URL is loaded into the network image view instead.
            if (channel2 == null || TextUtils.isEmpty(channel2.getBackgroundUrl())) {
                headerBackgroundImage.setVisibility(View.VISIBLE);
                headerBackgroundNetworkImage.setVisibility(View.GONE);
            } else {
                headerBackgroundImage.setVisibility(View.GONE);
                headerBackgroundNetworkImage.setVisibility(View.VISIBLE);
                String backgroundUrl = channel2.getBackgroundUrl();
                headerBackgroundNetworkImage.setImageUrl(backgroundUrl, 1, true);
            }
        } else if (channel2.isDailyStyle() || channel2.isTopicStyle() || channel2.isCustomStyle()) {
            headerBackgroundImage.setVisibility(View.GONE);
            headerBackgroundNetworkImage.setVisibility(View.GONE);
            pushTitle.setVisibility(View.VISIBLE);
            pushTitle.setText(channel2.getTitle());
            timeTotalLayout.setVisibility(View.VISIBLE);
            pushDay.setText(channel2.getDayText());
            pushDate.setText(channel2.getDateText());
        }
    }

    @Override
    public void onBackPressed() {
        // The push topic is opened before super closes the page.
        ChannelPushActions.openPushTopic(this);
        super.onBackPressed();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    public static void launch(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, PushNewsListPageActivity.class);
        // Carries only fromId, name and pushMeta from the channel; onCreate reads it back under
        // the same key.
        intent.putExtra("push_news_list_data", new PushNewsListData(channelData.channel.fromId, channelData.channel.name, channelData.pushMeta));
        activity.startActivity(intent);
    }

    @Override
    public int getPageEnumId() {
        return 153;
    }

    @Override
    protected int getVideoType() {
        return 22;
    }
}
