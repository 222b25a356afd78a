/*
 * Holder form of the video list card, binding a BaseVideoLiveCard through bind and routing taps to
 * a VideoLiveCardAction held by the base holder. The constructor finds the child views and wires
 * the click listeners; bind stores the card, rewrites a relative tag icon and calls bindData,
 * which binds the shared content and then the subclass onBindExtra hook. Display type 21 shows
 * play count and duration in separate views; other types merge them into one line with a drawn
 * separator. Play requests follow the same network, in-content and current-video checks as the
 * card view, using the adapter position for in-list playback.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdView;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;

import unnamed.DrawableSpan;
import unnamed.GlobalDataCache;
import unnamed.ChannelChangeEvent;
import unnamed.ExperimentManager;
import unnamed.HomepageSilentPlayExperiment;
import unnamed.VideoLiveCardView;
import unnamed.TextColorHelper;
import unnamed.AdCardPresenter;
import unnamed.VideoLiveCardAction;
import unnamed.TextFormatter;
import unnamed.ImageUrlHelper;
import unnamed.ToastUtil2;
import unnamed.DensityUtil;
import unnamed.DensityUtils;
import unnamed.NetworkUtil;
import unnamed.ResourceUtils;
import unnamed.KeyValueStore;
import unnamed.TextFormatUtils;
import unnamed.NightModeManager;

/**
 * Card is the bound card type; the helper comes from the base holder's actionHelper and is used
 * without a null check, so it must be non-null whenever playback starts.
 */
public abstract class VideoLiveBaseViewHolder<Card extends BaseVideoLiveCard> extends BaseItemViewHolderWithExtraData<Card, VideoLiveCardAction<Card>> implements View.OnClickListener, VideoLiveCardView<Card> {
    public int viewType = 49;

    protected TextView titleView;
    protected YdNetworkImageView largeImage;
    protected ImageView playButton;
    protected TextView durationView;
    protected View middleDivider;
    protected Card card;
    protected View titleBackground;
    private TextView playCountView;
    private YdImageView eyeIcon;
    private YdView playCountDivider;
    protected String videoType = "videolive";

    public VideoLiveBaseViewHolder(ViewGroup parent, @LayoutRes int id, VideoLiveCardAction actionHelper) {
        super(parent, id, actionHelper);
        // Runs after super has set up the item view, which findViewById searches.
        initViews();
    }

    private void initViews() {
        middleDivider = findViewById(R.id.middleDivider);

        titleView = (TextView) findViewById(R.id.video_title);
        titleView.setOnClickListener(this);

        largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
        largeImage.setOnClickListener(this);

        playButton = (ImageView) findViewById(R.id.video_play_button);

        durationView = (TextView) findViewById(R.id.video_duration);
        playCountView = (TextView) findViewById(R.id.video_play_count);
        eyeIcon = (YdImageView) findViewById(R.id.eye_news_title);
        playCountDivider = (YdView) findViewById(R.id.play_count_divider);

        playButton.setOnClickListener(this);

        titleBackground = findViewById(R.id.title_background);
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                // The title gradient is set to half the cover's height, for example (int)(540 *
                // 0.5) = 270px; the listener removes itself after the first layout.
                layoutParams.height = (int) (largeImage.getHeight() * 0.5);
                titleBackground.setLayoutParams(layoutParams);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public ImageView getVideoImageView() {
        return largeImage;
    }

    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    @Override
    public void bind(Card videoLiveCard, AdCardPresenter adPresenter) {
        super.bind(videoLiveCard, adPresenter);
        this.card = videoLiveCard;
        // Mutates the shared card: a relative tag_icon gets a fixed CDN base prefixed, while empty
        // values and values starting with "http" are left as they are.
        if (!TextUtils.isEmpty(card.tag_icon) && !card.tag_icon.startsWith("http")) {
            card.tag_icon = "http://s.cdn.example/c/" + card.tag_icon;
        }
        bindData();
    }

    protected void bindData() {
        // Shared content is bound before the subclass hook, so onBindExtra can override what
        // bindContent set.
        bindContent();
        onBindExtra();
    }

    private void bindContent() {
        if (!TextUtils.isEmpty(card.image)) {
            largeImage.setVisibility(View.VISIBLE);
            largeImage.setCustomizedImageSize(960, 540);
            // The image URL goes through ImageUrlHelper before loading, at a fixed 960x540 request
            // size.
            largeImage.setImageUrl(ImageUrlHelper.getImageUrl(card.image), 5, false);
        } else {
            largeImage.setVisibility(View.GONE);
        }
        titleView.setTextSize(DensityUtils.getFontSize());
        if (!TextUtils.isEmpty(card.title)) {
            if (card.isRecommended) {
                Drawable originDrawable = ResourceUtils.getDrawableById(R.drawable.video_recommand_tag);
                // The inset leaves 9dp to the right of the 43x19dp recommend tag; the span covers
                // the placeholder space at index 0.
                Drawable drawable = new InsetDrawable(originDrawable, 0, 0, DensityUtil.dpToPx(9), 0);
                drawable.setBounds(0, 0, DensityUtil.dpToPx(43), DensityUtil.dpToPx(19));

                DrawableSpan spanTag = new DrawableSpan(drawable);
                Spannable span = new SpannableString(" " + TextFormatUtils.formatTitle(VideoLiveCardAction.getDisplayTitle(card)));
                span.setSpan(spanTag, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(span);
            } else {
                titleView.setText(TextFormatUtils.formatTitle(VideoLiveCardAction.getDisplayTitle(card)));
            }
        } else {
            titleView.setText("");
        }

        String spanTextCount = TextColorHelper.formatReadCount(card.playTimes);
        String formatDuration = TextFormatter.formatDuration(card.videoDuration);
        // Display type 21 uses separate count, eye and divider views; with zero plays all three
        // are hidden, but the texts are still set.
        if (card.displayType == 21) {
            if (card.playTimes == 0) {
                eyeIcon.setVisibility(View.GONE);
                playCountDivider.setVisibility(View.GONE);
                playCountView.setVisibility(View.GONE);
            } else {
                eyeIcon.setVisibility(View.VISIBLE);
                playCountDivider.setVisibility(View.VISIBLE);
                playCountView.setVisibility(View.VISIBLE);
            }
            playCountView.setText(spanTextCount);
            durationView.setText(formatDuration);
        } else {
            eyeIcon.setVisibility(View.GONE);
            playCountDivider.setVisibility(View.GONE);
            playCountView.setVisibility(View.GONE);
            Spannable mergedCountDuration = null;
            boolean eye = false;
            if (!TextUtils.isEmpty(spanTextCount) && !TextUtils.isEmpty(formatDuration)) {
                // Five spaces separate count and duration; the span covers the middle one, for
                // example a count of length 2 puts spaces at 2..6 and the 1x6dp line image at
                // [4,5).
                mergedCountDuration = new SpannableString(spanTextCount + "     " + formatDuration);
                eye = true;
                Drawable drawable = getResources().getDrawable(R.drawable.white_vertical_line_6dp);
                drawable.setBounds(0, 0, DensityUtil.dpToPx(1), DensityUtil.dpToPx(6));
                DrawableSpan span = new DrawableSpan(drawable);
                mergedCountDuration.setSpan(span, spanTextCount.length() + 2, spanTextCount.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            } else if (!TextUtils.isEmpty(spanTextCount)) {
                mergedCountDuration = new SpannableString(spanTextCount);
                eye = true;
            } else if (!TextUtils.isEmpty(formatDuration)) {
                mergedCountDuration = new SpannableString(formatDuration);
            }

            durationView.setText(mergedCountDuration);
            durationView.setVisibility(TextUtils.isEmpty(mergedCountDuration) ? View.GONE : View.VISIBLE);
            // Drawable id 0 clears the eye icon that may remain from a previous bind when the
            // holder is reused.
            durationView.setCompoundDrawablesWithIntrinsicBounds(
                    eye ? R.drawable.video_eye_float_video_playnum : 0, 0, 0, 0);
            durationView.setCompoundDrawablePadding(eye ? DensityUtil.dpToPx(4) : 0);
        }

        if (middleDivider != null) {
            // The divider is hidden only for the first adapter position, so the top card has no
            // line above it.
            if (getAdapterPosition() == 0) {
                middleDivider.setVisibility(View.GONE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    protected boolean isDocRead() {
        // Sticky cards are checked by their stickied doc id, the same lookup autoPlayIfAllowed
        // uses.
        return GlobalDataCache.getInstance().isDocVisited(card.isSticky() ? card.getStickiedDocId() : card.id);
    }

    /**
     * Sets the title color from read state and night mode.
     */
    protected void setTitleText(TextView titleView, boolean read) {
        if (titleView != null) {
            if (read) {
                if (isNightMode()) {
                    titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
                } else {
                    titleView.setTextColor(getResources().getColor(R.color.content_text_readed));
                }
            } else {
                if (isNightMode()) {
                    titleView.setTextColor(getResources().getColor(R.color.title_text_nt));
                } else {
                    titleView.setTextColor(getResources().getColor(R.color.title_text));
                }
            }
            // When the card has no hyperlinks and has a title, the text is reset to the plain
            // formatted title, which replaces any recommend-tag span that bindContent set.
            if ((card.getHyperLinks() == null || card.getHyperLinks().size() == 0) && !TextUtils.isEmpty(card.title)) {
                titleView.setText(TextFormatUtils.formatTitle(VideoLiveCardAction.getDisplayTitle(card)));
            }
        }
    }

    protected boolean isNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only cover taps need a card with a video URL; the play button goes straight to
            // onPlayRequested.
            case R.id.large_image:
                if (card != null && card.videoUrl != null) {
                    onPlayRequested();
                }
                break;
            case R.id.video_play_button:
                onPlayRequested();
                break;
            case R.id.video_title:
                releaseVideo();
        }
    }

    @Override
    public void releaseVideo() {
        // With no card bound, position 1 and a non-hot flag are passed.
        startPlaybackAt(card, card == null ? 1 : card.getPlayPosition(), card != null && card.isFromHot);
    }

    /**
     * No network shows a toast. Cards marked mPlayInContent play from their saved position.
     * Otherwise, when isPlayAllowed holds and another video is current, in-list playback starts
     * and a ChannelChangeEvent is posted; otherwise playback goes to the saved position.
     */
    private void onPlayRequested() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil2.show(getResources().getString(R.string.network_disconnected), false);
        } else if (card != null && card.mPlayInContent) {
            startPlaybackAt(card, card.getPlayPosition(), card.isFromHot);
        } else if (card != null) {
            if (isPlayAllowed()) {
                if (!VideoManager.getInstance().isCurrentVideo(card.videoUrl, false)) {
                    startPlayback(false, false);
                    EventBus.getDefault().post(new ChannelChangeEvent());
                } else {
                    startPlaybackAt(card, card.getPlayPosition(), card.isFromHot);
                }
            } else {
                startPlaybackAt(card, card.getPlayPosition(), card.isFromHot);
            }
        }
    }

    @Override
    public Card getCard() {
        return card;
    }

    /**
     * Calls the onPlayStarted hook before the helper, and plays at the current adapter position;
     * showVideoMask is passed straight to the helper.
     */
    public void startPlayback(boolean toSilentPlay, boolean showVideoMask) {
        onPlayStarted();
        actionHelper.playVideoInList(card, this, getAdapterPosition(), toSilentPlay, showVideoMask);
    }

    public void autoPlayIfAllowed() {
        // Needs a bound card; silent playback starts only on wifi, for an unread document, while
        // nothing plays and silent play is enabled.
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());
        boolean docRead = GlobalDataCache.getInstance().isDocVisited(card.isSticky() ? card.getStickiedDocId() : card.id);
        boolean playing = VideoManager.getInstance().isPlaying();
        if (!docRead && !playing && isWifi && isSilentPlayEnabled()) {
            startPlayback(true, false);
        }
    }

    /**
     * 本地开关未关闭时，由实验配置决定是否静默播放
     */
    private boolean isSilentPlayEnabled() {
        // Absent key reads as -1, so only a stored 0 disables silent play; any other value leaves
        // it to the experiment.
        int videoSilentPlay = KeyValueStore.getInt("homepage_video_silent_play", -1);
        return videoSilentPlay != 0 && ExperimentManager.getInstance().getExperiment(HomepageSilentPlayExperiment.class).isSilentPlay();
    }

    public void startPlaybackAt(Card card, int playPos, boolean isFromHot) {
        // Plays the card held in this.card at the given position.
        actionHelper.playVideoAt(this.card, this, playPos, false);
    }

    protected boolean isPlayAllowed() {
        // A card with no saved position (0), or any display type 26 card, may start fresh in-list
        // playback.
        return card.getPlayPosition() == 0 || card.displayType == 26;
    }

    protected void onPlayStarted() {
    }

    /**
     * Runs after the shared content on every bind, for the subclass's own fields.
     */
    public abstract void onBindExtra();
}
