/*
 * Binds a video list card to a title, cover image, play-count/duration line and divider, and turns
 * taps into playback through a VideoLiveCardAction helper. Each constructor creates the video data
 * object and then runs the subclass setupLayout before child views are looked up and the subclass
 * initListeners hook runs. setItemData stores the list item and its card, rewrites a relative tag
 * icon, and calls refreshCard, which binds the shared content before the subclass bindData. Taps
 * on the image or play button check the network first, then either start in-list playback and post
 * a ChannelChangeEvent, or play from the card's saved position. autoPlayIfAllowed starts silent
 * in-list playback only on wifi, for an unread document, when nothing is playing and silent play
 * is enabled.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import org.greenrobot.eventbus.EventBus;

import unnamed.DrawableSpan;
import unnamed.GlobalDataCache;
import unnamed.ChannelChangeEvent;
import unnamed.ExperimentManager;
import unnamed.HomepageSilentPlayExperiment;
import unnamed.VideoLiveCardView;
import unnamed.VideoLiveCardAction;
import unnamed.TextFormatter;
import unnamed.SkinResources;
import unnamed.ToastUtil2;
import unnamed.DensityUtil;
import unnamed.DensityUtils;
import unnamed.NetworkUtil;
import unnamed.ResourceUtils;
import unnamed.KeyValueStore;
import unnamed.TextFormatUtils;
import unnamed.NightModeManager;
import unnamed.VideoDataFactory;

/**
 * Card is the concrete card type this view shows; because of erasure, the cast in setItemData is
 * checked at runtime only against BaseVideoLiveCard.
 */
public abstract class VideoLiveBaseCardView<Card extends BaseVideoLiveCard> extends LinearLayout implements View.OnClickListener, VideoLiveCardView<Card> {
    public int viewType = 49;
    protected int displayMode = 1;

    protected Context context;

    protected TextView titleView;
    protected YdNetworkImageView largeImage;
    protected ImageView playButton;
    protected TextView durationView;
    protected View middleDivider;
    protected Card card;
    protected ListViewItemData itemData;
    protected int position;
    protected boolean isLast;
    protected String sourceChannel;
    protected View titleBackground;
    protected VideoLiveCardAction actionHelper;
    protected String videoType = "videolive";
    protected IVideoData videoData;

    public VideoLiveBaseCardView(Context context) {
        super(context);
        // videoData is assigned before init so that it already exists when the subclass
        // setupLayout and initListeners run from inside the constructor.
        videoData = VideoDataFactory.create();
        init(context);
    }

    public VideoLiveBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoData = VideoDataFactory.create();
        init(context);
    }

    public VideoLiveBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        videoData = VideoDataFactory.create();
        init(context);
    }

    @Override
    public ImageView getVideoImageView() {
        return largeImage;
    }

    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    private void init(Context context) {
        this.context = context;
        // setupLayout must run before initComponents, because findViews looks up child ids; if
        // those views are missing, findViewById returns null and the listener calls throw.
        setupLayout();
        initComponents();
    }

    /**
     * Mutates the shared card: isFromHot is overwritten and a relative tag_icon is rewritten in
     * place, so every other holder of the same card sees these changes.
     */
    public void setItemData(@NonNull ListViewItemData item, int position, boolean isLast, int displayMode, boolean isHot) {
        this.position = position;
        this.isLast = isLast;
        itemData = item;
        card = (Card) itemData.card;
        card.isFromHot = isHot;
        sourceChannel = card.source_channel;
        this.displayMode = displayMode;
        // A tag_icon such as "abc.png" gets a fixed CDN base prefixed; values that are empty or
        // already start with "http" are left as they are.
        if (!TextUtils.isEmpty(card.tag_icon) && !card.tag_icon.startsWith("http")) {
            card.tag_icon = "http://s.cdn.example/c/" + card.tag_icon;
        }
        refreshCard();
    }

    public void setVideoCardViewActionHelper(VideoLiveCardAction actionHelper) {
        this.actionHelper = actionHelper;
    }

    protected void refreshCard() {
        bindContent();
        bindData();
    }

    private void bindContent() {
        if (!TextUtils.isEmpty(card.image)) {
            largeImage.setVisibility(VISIBLE);
            // Requests the cover at a fixed 960x540 size, a 16:9 ratio, whatever the view's own
            // size.
            largeImage.setCustomizedImageSize(960, 540);
            largeImage.setImageUrl(card.image, 5, false);
        } else {
            largeImage.setVisibility(GONE);
        }
        titleView.setTextSize(DensityUtils.getFontSize());
        if (!TextUtils.isEmpty(card.title)) {
            if (card.isRecommended) {
                Drawable originDrawable = ResourceUtils.getDrawableById(R.drawable.video_recommand_tag);
                // The inset adds 9dp of empty space to the right of the recommend tag, and the
                // bounds fix the tag at 43x19dp, so the tag has a gap before the title text.
                Drawable drawable = new InsetDrawable(originDrawable, 0, 0, DensityUtil.dpToPx(9), 0);
                drawable.setBounds(0, 0, DensityUtil.dpToPx(43), DensityUtil.dpToPx(19));

                DrawableSpan spanTag = new DrawableSpan(drawable);
                // The leading space is a placeholder at index 0; the span over [0,1) draws the tag
                // image in its place.
                Spannable span = new SpannableString(" " + TextFormatUtils.formatTitle(VideoLiveCardAction.getDisplayTitle(card)));
                span.setSpan(spanTag, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(span);
            } else {
                titleView.setText(colorizeText(VideoLiveCardAction.getDisplayTitle(card)));
            }
        } else {
            titleView.setText("");
        }
        // Builds the stats line: if both strings are non-empty, A and B become "A | B" with the
        // eye icon; a count alone shows with the eye icon; a duration alone shows without it; if
        // both are empty the view is hidden.
        String formatCount = TextFormatter.formatPlayCount(card.playTimes, 'W');
        String formatDuration = TextFormatter.formatDuration(card.videoDuration);
        boolean eye = false;
        String mergedCountDuration = null;
        if (!TextUtils.isEmpty(formatCount) && !TextUtils.isEmpty(formatDuration)) {
            mergedCountDuration = formatCount + " | " + formatDuration;
            eye = true;
        } else if (!TextUtils.isEmpty(formatCount)) {
            mergedCountDuration = formatCount;
            eye = true;
        } else if (!TextUtils.isEmpty(formatDuration)) {
            mergedCountDuration = formatDuration;
        }

        durationView.setText(mergedCountDuration);
        durationView.setVisibility(TextUtils.isEmpty(mergedCountDuration) ? GONE : VISIBLE);
        // Passing 0 as the drawable id removes any eye icon left over from an earlier bind when
        // this view is reused.
        durationView.setCompoundDrawablesWithIntrinsicBounds(
                eye ? R.drawable.theme_kuaishou_eye : 0, 0, 0, 0);
        durationView.setCompoundDrawablePadding(eye ? DensityUtil.dpToPx(4) : 0);

        if (middleDivider != null) {
            // Divider visibility follows the list item's hideDivider flag and is set on every
            // bind, so reused views don't keep a stale state.
            if (itemData.hideDivider) {
                middleDivider.setVisibility(GONE);
            } else {
                middleDivider.setVisibility(VISIBLE);
            }
        }
    }

    protected boolean getNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }

    protected void initComponents() {
        findViews();
        initListeners();
    }

    private void findViews() {
        middleDivider = findViewById(R.id.middleDivider);

        titleView = (TextView) findViewById(R.id.video_title);
        titleView.setOnClickListener(this);

        largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
        largeImage.setOnClickListener(this);

        playButton = (ImageView) findViewById(R.id.video_play_button);

        durationView = (TextView) findViewById(R.id.video_duration);

        playButton.setOnClickListener(this);

        titleBackground = findViewById(R.id.title_background);
        // Sizes the title gradient from the cover's height once that height is known after layout;
        // for a 540px cover the background is set to (int)(540 * 0.35) = 189px.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                layoutParams.height = (int) (largeImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(layoutParams);
                // The listener removes itself after the first layout so it runs only once;
                // removeOnGlobalLayoutListener exists only from API 16, and older releases use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.large_image:
                // A tap on the cover starts playback only when a card with a video URL is bound;
                // the play button skips this check.
                if (card != null && card.videoUrl != null) {
                    onPlayRequested();
                }
                break;
            case R.id.video_play_button:
                onPlayRequested();
                break;
            // The title case is last, so the missing break has no effect; a title tap goes through
            // releaseVideo, which plays from the saved position.
            case R.id.video_title:
                releaseVideo();
        }
    }

    @Override
    public void releaseVideo() {
        // With no card bound, position 1 and a non-hot flag are passed.
        startPlaybackAt(card == null ? 1 : card.getPlayPosition(), card != null && card.isFromHot);
    }

    /**
     * A tap with no network only shows a toast. Cards marked mPlayInContent always play from their
     * saved position. Otherwise, when isPlayAllowed holds and a different video is current,
     * playback starts in the list and a ChannelChangeEvent is posted; in every other case playback
     * goes to the saved position.
     */
    private void onPlayRequested() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil2.show(getResources().getString(R.string.network_disconnected), false);
        } else if (card != null && card.mPlayInContent) {
            startPlaybackAt(card.getPlayPosition(), card.isFromHot);
        } else if (card != null) {
            if (isPlayAllowed()) {
                if (!VideoManager.getInstance().isCurrentVideo(card.videoUrl, false)) {
                    startPlaybackFromList(false);
                    EventBus.getDefault().post(new ChannelChangeEvent());
                } else {
                    startPlaybackAt(card.getPlayPosition(), card.isFromHot);
                }
            } else {
                startPlaybackAt(card.getPlayPosition(), card.isFromHot);
            }
        }
    }

    @Override
    public Card getCard() {
        return card;
    }

    /**
     * Runs the beforePlay hook first, then asks the helper to play inline at this view's list
     * position; toSilentPlay selects the muted autoplay mode.
     */
    public void startPlaybackFromList(boolean toSilentPlay) {
        beforePlay();
        if (actionHelper != null) {
            actionHelper.playVideoInList(card, this, position, toSilentPlay, false);
        }
    }

    /**
     * Needs a bound card, since card is dereferenced without a null check; the network type is
     * compared to "wifi" ignoring case.
     */
    public void autoPlayIfAllowed() {
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());
        // Sticky cards are checked by their stickied doc id, so the read state matches the
        // document that was actually opened.
        boolean docRead = GlobalDataCache.getInstance().isDocVisited(card.isSticky() ? card.getStickiedDocId() : card.id);
        boolean playing = VideoManager.getInstance().isPlaying();
        if (!docRead && !playing && isWifi && isSilentPlayEnabled()) {
            startPlaybackFromList(true);
        }
    }

    /**
     * 本地开关未关闭时，由实验配置决定是否静默播放
     */
    private boolean isSilentPlayEnabled() {
        // A missing key reads as -1, so only an explicit 0 turns silent play off; any other value
        // leaves the choice to the experiment.
        int videoSilentPlay = KeyValueStore.getInt("homepage_video_silent_play", -1);
        return videoSilentPlay != 0 && ExperimentManager.getInstance().getExperiment(HomepageSilentPlayExperiment.class).isSilentPlay();
    }

    protected void startPlaybackAt(int playPos, boolean isFromHot) {
        // Does nothing when no action helper has been set.
        if (actionHelper != null) {
            actionHelper.playVideoAt(card, this, playPos, false);
        }
    }

    /**
     * Playback starts fresh in the list when the card has no saved position (0), or for display
     * type 26 whatever the position.
     */
    protected boolean isPlayAllowed() {
        return card.getPlayPosition() == 0 || card.displayType == 26;
    }

    /**
     * Empty hook that subclasses override to prepare the view right before in-list playback
     * starts.
     */
    protected void beforePlay() {
    }

    /**
     * 视频标题高亮显示<br>
     * 对通过特殊字符私有标记的部分进行高亮显示<br>
     * 高亮的颜色由<code>{@link SkinResources#getHighlightColor()}</code>确定<br>
     * 高亮标记成对出现<br>
     *
     * @param title 原始标题文本
     * @return 实际的视频标题文本(可能不做处理，也可能做了高亮显示)
     */
    protected CharSequence colorizeText(String title) {
        CharSequence result = title;
        if (!TextUtils.isEmpty(title)) {
            int firstIndex = title.indexOf('\u200B');
            if (firstIndex >= 0) {
                Spannable sp = new SpannableStringBuilder(title);
                int color = SkinResources.getInstance().getPrimaryColor();
                for (int i = 0, len = title.length(); i < len; ) {
                    int start = title.indexOf('\u200B', i);
                    if (start == -1) {
                        break;
                    }
                    int end = title.indexOf('\u200B', start + 1);
                    if (end == -1) {
                        break;
                    }
                    // end + 1 makes the span include the closing marker, and the next search
                    // starts after it, so markers are never shared between pairs.
                    sp.setSpan(new ForegroundColorSpan(color), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = end + 1;
                }
                result = sp;
            }

        }
        return result;
    }

    /**
     * Called from the constructor, so subclass field initializers have not run yet when it
     * executes.
     */
    protected abstract void setupLayout();

    protected abstract void bindData();

    protected abstract void initListeners();

}
