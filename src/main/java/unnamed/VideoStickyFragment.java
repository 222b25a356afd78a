/*
 * Shows the sticky video header of a news content page: a 16:9 cover image and play button, with a
 * FloatView into which VideoManager plays the video. The card comes from the video_card argument,
 * while the host supplies the float view, presenter, control views and advertisement through
 * setters. Once the view exists, the fragment attaches the presenter, sizes the views and starts
 * playback. Autoplay waits for the image enter transition and for layout measurement; otherwise
 * the play button starts playback. Lifecycle callbacks report resume, pause and view destruction
 * to VideoManager, and the static helpers report card clicks.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

@NBSInstrumented
public class VideoStickyFragment extends BaseNewsFragment implements View.OnClickListener {
    /**
     * Card being shown, read from the arguments in onCreate or replaced through setCard.
     */
    private Card buildCardFragment;

    /**
     * Surface supplied by the host; while it is null, sizing and autoplay are skipped.
     */
    private FloatView floatView;
    private YdRatioImageView largeImageView;
    private ImageView playButton;
    private View controlView;
    private View secondaryView;
    /**
     * Supplies presenter type, view, related cards and style; buildVideoData and setCard
     * dereference it without a null check.
     */
    private VideoDataHolder presenter;
    /**
     * Last width in pixels, and below it the 16:9 height, both passed to VideoManager when playing
     * into the large image.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Key returned by startEnterTransition and used to release that transition when it ends.
     */
    private String transitionKey;
    private YdRatioImageView videoImageView;
    private FrameLayout videoLiveView;
    private AdvertisementCard advertisement;
    private NewsContentFragment newsFragment;
    /**
     * Set once startPlayback has handled a card with a video URL, so the second call at transition
     * end does not repeat autoplay or reporting.
     */
    private boolean playbackStarted;

    /**
     * The card travels as a Serializable under video_card and is read back in onCreate.
     */
    public static VideoStickyFragment newInstance(final Card BuildCardFragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_card", BuildCardFragment);
        VideoStickyFragment fragment = new VideoStickyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early when either card is null. The action source is taken only from a
     * VideoLiveCard, otherwise it stays empty. The click is reported with the content card's id,
     * after which the content fragment's list presenter is refreshed.
     */
    public static void sendClickEvent(final VideoContentFragment contentFragment, final Card contentCard, Card card) {
        if (card == null) {
            return;
        }
        if (contentCard == null) {
            return;
        }
        String actionSrc = "";
        if (card instanceof VideoLiveCard) {
            actionSrc = ((BaseVideoLiveCard) card).actionSrc;
        }
        CardClickReporter reporter = new CardClickReporter(null);
        reporter.setClickInfo(contentCard.id, card, 0, actionSrc, card.cType);
        reporter.execute();
        contentFragment.getListPresenter().refresh();
    }

    /**
     * Builds a reduced copy of the card with the fragment's doc id and channel id, and the card's
     * log fields. With a float view and a non-empty action source, the original card is reported
     * with the action source as extra. Doc types 16 and 26 report the copy under push, and every
     * other type reports the copy with the fragment's keywords.
     */
    public static void logCardClick(NewsContentFragment fragment,
                                    Card card,
                                    String actionSrc,
                                    final FloatView floatView,
                                    int docType,
                                    int actionType) {
        Card cloneCard = new Card();
        cloneCard.id = fragment.getDocId();
        cloneCard.log_meta = card.log_meta;
        cloneCard.impId = card.impId;
        cloneCard.pageId = card.pageId;
        cloneCard.channelId = fragment.channelId;
        cloneCard.channelFromId = card.channelFromId;
        cloneCard.groupId = CommonBusinessModule.getInstance().appId;
        cloneCard.groupFromId = CommonBusinessModule.getInstance().channelId;
        if (floatView != null && !TextUtils.isEmpty(actionSrc)) {
            ContentValues extra = new ContentValues();
            extra.put("actionSrc", actionSrc);
            ActionReporter.reportClick(actionType, card, docType, extra, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            AnalyticsTracker.trackContentEvent(fragment.getActivity(), "content", actionSrc);
        } else {
            if (docType == 16 || docType == 26) {
                ActionReporter.reportClick(actionType, cloneCard, docType, null, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
                AnalyticsTracker.trackEvent(fragment.getActivity(), "clickDoc", "push");
            } else {
                Bundle bundle = fragment.getArguments();
                // Keywords stay null when the fragment has no arguments.
                String keywords = null;
                if (bundle != null) {
                    keywords = bundle.getString("keywords");
                }
                ActionReporter.reportClickWithKeywords(actionType, cloneCard, docType, keywords, null, 0, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
                AnalyticsTracker.trackEvent(fragment.getActivity(), "clickDoc", "newContentView");
            }
        }
    }

    private static int getScreenWidth() {
        return DisplayUtils.getScreenWidthPx();
    }

    /**
     * The cast requires the view's parent to be a FrameLayout; a null view, such as getView before
     * the view exists, is ignored.
     */
    private static void setViewSize(View v, int width, int height) {
        if (v != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            v.setLayoutParams(layoutParams);
        }
    }

    public void setNewsFragment(NewsContentFragment newsFragment) {
        // Ignoring null means a fragment once set is never cleared through this setter.
        if (newsFragment != null) {
            this.newsFragment = newsFragment;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //get NewsContentFragment
        if (newsFragment == null) {
            // Falls back to the parent's callback only when no news fragment was set before
            // attach, and only for a ContentBaseFragment parent.
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ContentBaseFragment) {
                setNewsFragment(((ContentBaseFragment) parentFragment).parentCallback);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            buildCardFragment = (Card) arguments.getSerializable("video_card");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_news_fragment_layout, container, false);
        videoImageView = (YdRatioImageView) view.findViewById(R.id.video_image_view);

        videoLiveView = (FrameLayout) view.findViewById(R.id.video_live_view);
        // Hides the title elements and, below, the duration, because the header shows only the
        // image and play button.
        videoLiveView.findViewById(com.wellatro.news.R.id.title_background).setVisibility(View.GONE);
        videoLiveView.findViewById(R.id.video_title).setVisibility(View.GONE);
        playButton = (ImageView) view.findViewById(com.wellatro.news.R.id.video_play_button);
        largeImageView = (YdRatioImageView) view.findViewById(com.wellatro.news.R.id.large_image);
        view.findViewById(com.wellatro.news.R.id.video_duration).setVisibility(View.GONE);

        // The float view and the news root view are hidden for the length of the transition;
        // either may still be null here.
        if (newsFragment != null) {
            runTransition(view, floatView, newsFragment.rootView);
        }
        NewsActivity.logStartTime(getActivity(), "VideoSticky");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the presenter is bound first, then views are sized, then playback is
        // tried. startPlayback returns early while the transition runs and is called again from
        // its end callback.
        attachPresenter();
        updateVideoSize(getScreenWidth());
        startPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoManager videoManager = VideoManager.getInstance();
        videoManager.onFragmentResumed(this);
        // Re-applies the play-enabled value VideoManager reports, after it has been told of the
        // resume.
        videoManager.setPlayEnabled(videoManager.isPlayEnabled());
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager videoManager = VideoManager.getInstance();
        videoManager.onFragmentPaused(this);
        // Playback is disabled on pause and paused unless background playing is kept. A finishing
        // activity releases the fragment here already.
        videoManager.setPlayEnabled(false);

        if (!videoManager.isKeepPlayingInBackground()) {
            videoManager.pausePlayback();
        }
        if (getActivity() != null && getActivity().isFinishing()) {
            VideoManager.getInstance().releaseFragment(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VideoManager.getInstance().onFragmentViewDestroyed(this);
        // When the activity was finishing, this release follows the one already made in onPause.
        VideoManager.getInstance().releaseFragment(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Converts the new width from dp to pixels, for example 360 dp at density 3.0 gives 1080
        // px and a height of 607.
        int screenWidth = (int) Math.rint(newConfig.screenWidthDp * DisplayUtils.getDensity());
        updateVideoSize(screenWidth);
    }

    /**
     * Requires the host activity to be a BaseActivity. The first runnable hides the given views
     * when the transition starts; the second releases the transition, shows them again and retries
     * startPlayback.
     */
    private void runTransition(final View... views) {
        transitionKey = ImageTransitionHelper.getInstance().startEnterTransition(largeImageView,
                ((BaseActivity) getActivity()).getContentContainer(), getActivity().getIntent(),
                new Runnable() {
                    @Override
                    public void run() {
                        for (View v : views) {
                            if (v != null) {
                                v.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ImageTransitionHelper.getInstance().release(transitionKey);
                        for (View v : views) {
                            if (v != null) {
                                v.setVisibility(View.VISIBLE);
                            }
                        }
                        startPlayback();
                    }
                });
    }

    private void updateVideoSize(int width) {
        // Without a float view nothing is sized; setFloatView calls this again once the view is
        // supplied.
        if (floatView == null) {
            return;
        }
        screenWidth = width;
        // 16:9 aspect ratio
        screenHeight = (int) ((float) screenWidth * 0.5625f);
        videoImageView.setLengthWidthRatio(0.5625f);
        largeImageView.setLengthWidthRatio(0.5625f);
        setViewSize(videoImageView, screenWidth, screenHeight);
        setViewSize(largeImageView, screenWidth, screenHeight);
        setViewSize(this.getView(), screenWidth, screenHeight);
    }

    /**
     * Without a presenter, a video card is handed to the parent, which must be a
     * VideoContentFragment, to play as a manual switch. With a presenter, it is prepared and the
     * float view is bound to VideoManager with the presenter's type and view.
     */
    private void attachPresenter() {
        if (presenter == null) {
            if (buildCardFragment instanceof VideoLiveCard) {
                VideoContentFragment videoProvider = (VideoContentFragment) getParentFragment();
                videoProvider.playCard((ContentCard) buildCardFragment, ((BaseVideoLiveCard) buildCardFragment).actionSrc, "manual_switch");
            }
        } else {
            presenter.prepare();
            VideoPresenterFactory.PresenterConfig presenterEntry = new VideoPresenterFactory.PresenterConfig(presenter.getPresenterType(), presenter.getPresenterView());
            VideoManager.getInstance().bindFloatView(this, floatView, presenterEntry);
        }
    }

    private void startPlayback() {
        // While the enter transition runs, nothing happens; the transition's end callback calls
        // this method again.
        if (ImageTransitionHelper.getInstance().transitionRunning) {
            return;
        }

        // Only a video card with a float view is handled, and only once per fragment once a URL
        // was present.
        if (buildCardFragment instanceof VideoLiveCard && floatView != null) {
            if (playbackStarted) {
                return;
            }

            // The float view stays hidden unless autoplay is chosen below.
            floatView.setVisibility(View.GONE);
            VideoLiveCard videoLiveCard = (VideoLiveCard) buildCardFragment;
            largeImageView.setImageUrl(buildCardFragment.image, 1, false);
            playButton.setOnClickListener(this);
            if (!TextUtils.isEmpty(videoLiveCard.videoUrl)) {
                // newsFragment must be set here. A skip request is consumed by resetting it, so it
                // applies to one start only, and it stops any video already playing.
                if (!newsFragment.skipAutoPlay) {
                    floatView.setVisibility(View.VISIBLE);
                    // Autoplay waits for the cover image to be measured. The listener removes
                    // itself first, so it runs once, and a zero size skips autoplay without
                    // retrying. API level 17 and above use removeOnGlobalLayoutListener; older
                    // levels use the deprecated method.
                    videoImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT > 16) {
                                videoImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                videoImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            if (videoImageView.getMeasuredHeight() == 0 || videoImageView.getMeasuredWidth() == 0) {
                                return;
                            }
                            VideoManager.getInstance().autoPlay(getActivity(), videoImageView, playButton,
                                    videoImageView.getMeasuredWidth(), videoImageView.getMeasuredHeight(), buildVideoData());
                        }
                    });
                    PlayedVideoHistory.getInstance().record(buildCardFragment.id);
                    // A play report with the user id is sent only for cards from the SDK provider
                    // named here.
                    if ("youku".equalsIgnoreCase(((BaseVideoLiveCard) buildCardFragment).mSdkProvider)) {
                        UserDataCache userData = GlobalDataCache.getInstance().getUserData();
                        SdkPlayReporter sdkPlayReporter = new SdkPlayReporter();
                        sdkPlayReporter.report(((BaseVideoLiveCard) buildCardFragment).mSdkVideoId, String.valueOf(userData.userid), "play");
                    }
                } else {
                    newsFragment.skipAutoPlay = false;
                    if (VideoManager.getInstance().isPlaying()) {
                        VideoManager.getInstance().stopPlayback();
                        VideoManager.getInstance().setPlaybackActive(false);
                    }
                }
                // Set only when a video URL exists, so a card without one lets a later call try
                // again.
                playbackStarted = true;
            }
        }
    }

    /**
     * For a normal-size video card, playback resumes into the large image and the control and
     * secondary views are hidden in full screen. The card is recorded as played. Any other card
     * releases the player and hides the live view. controlView must have been set.
     */
    public void refreshVideoState() {
        if (buildCardFragment instanceof VideoLiveCard && !((BaseVideoLiveCard) buildCardFragment).isSpecialSize()) {
            playInView(false);
            controlView.setVisibility(VideoManager.getInstance().isFullScreen() ? View.GONE : View.VISIBLE);
            if (secondaryView != null) {
                secondaryView.setVisibility(VideoManager.getInstance().isFullScreen() ? View.GONE : View.VISIBLE);
            }
            largeImageView.setImageUrl(buildCardFragment.image, 7, false);

            PlayedVideoHistory.getInstance().record(buildCardFragment.id);
        } else {
            VideoManager.getInstance().releasePlayer();
            if (videoLiveView != null) {
                videoLiveView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A click uses playOnClick and a refresh uses resumePlay. On IllegalArgumentException,
     * VideoManager is reset, the presenter is re-attached and playOnClick is retried once; a
     * second failure propagates.
     */
    private void playInView(boolean isClick) {
        try {
            if (isClick) {
                VideoManager.getInstance().playOnClick(getActivity(), largeImageView, playButton,
                        screenWidth, screenHeight, buildVideoData());
            } else {
                VideoManager.getInstance().resumePlay(getActivity(), largeImageView, playButton,
                        screenWidth, screenHeight, buildVideoData());
            }
        } catch (IllegalArgumentException e) {
            VideoManager.getInstance().reset();
            attachPresenter();
            VideoManager.getInstance().playOnClick(getActivity(), largeImageView, playButton,
                    screenWidth, screenHeight, buildVideoData());
        }
    }

    /**
     * Non-video cards give empty video data. Video cards are converted with the V2 or plain
     * converters according to the presenter's style, with related cards attached. A video ad goes
     * in as ad video with ad type -2 and the ad item off, while another ad goes in as an ad item
     * of type 3 with the item on.
     */
    private IVideoData buildVideoData() {
        IVideoData videoData;
        if (!(buildCardFragment instanceof VideoLiveCard)) {
            videoData = VideoDataFactory.createEmpty();
        } else {
            if (presenter.isV2Style()) {
                videoData = VideoDataConverter.fromCardV2(buildCardFragment);
                videoData.setRelatedVideos(VideoDataConverter.fromRelatedCardsV2(presenter.getRelatedCards()));
            } else {
                videoData = VideoDataConverter.fromCard(buildCardFragment);
                videoData.setRelatedVideos(VideoDataConverter.fromRelatedCards(presenter.getRelatedCards()));
            }
            if (advertisement != null && !((BaseVideoLiveCard) buildCardFragment).isSpecialSize()) {
                Object ad_data = buildAdvertisementData(advertisement);
                if (ad_data instanceof IVideoData) {
                    IVideoPlayerOptions options = new VideoPlayerOptionsImpl();
                    options.setAdType(-2);
                    videoData.setAdVideo(((IVideoData) ad_data));
                    videoData.setPlayerOptions(options);
                    videoData.setUseAdItem(false);
                } else if (ad_data instanceof VideoAdapter) {
                    videoData.setAdItem((VideoAdapter) ad_data);
                    videoData.setUseAdItem(true);
                    ((VideoAdapter) ad_data).setType(3);
                }
            } else {
                videoData.setUseAdItem(false);
            }
        }
        return videoData;
    }

    public void setCard(Card card) {
        this.buildCardFragment = card;

        // The presenter must already be set, or this throws NullPointerException.
        presenter.setCard(card);
    }

    public void setFloatView(FloatView floatView) {
        this.floatView = floatView;
        // Before the fragment is added, sizing is left to onViewCreated.
        if (this.isAdded()) {
            updateVideoSize(getScreenWidth());
        }
    }

    public void setControlView(View view) {
        this.controlView = view;
    }

    public VideoDataHolder getPresenter() {
        return presenter;
    }

    public void setPresenter(VideoDataHolder presenter) {
        this.presenter = presenter;
    }

    public void setSecondaryView(View secondaryView) {
        this.secondaryView = secondaryView;
    }

    public void setAdvertisement(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
        // A null advertisement is stored but not passed on. A non-null one goes to the presenter,
        // and when the presenter has a view it is also pushed straight into VideoManager, using
        // the same ad split as buildVideoData.
        if (this.advertisement != null) {
            presenter.setAdvertisement(advertisement);
            if (presenter.getPresenterView() != null) {
                Object ad_data = buildAdvertisementData(advertisement);
                VideoManager videoManager = VideoManager.getInstance();
                if (ad_data instanceof IVideoData) {
                    IVideoPlayerOptions options = new VideoPlayerOptionsImpl();
                    options.setAdType(-2);
                    videoManager.setAdVideo(((IVideoData) ad_data), options);
                    videoManager.setUseAdItem(false);
                } else if (ad_data instanceof VideoAdapter) {
                    videoManager.setAdItem(((VideoAdapter) ad_data));
                    videoManager.setUseAdItem(true);
                    ((VideoAdapter) ad_data).setType(3);
                }
            }
        }
    }

    // Returns an IVideoData for video ads, otherwise a VideoAdapter ad item.
    private Object buildAdvertisementData(AdvertisementCard advertisement) {
        Object adData;
        // An ad with a video URL becomes stick-type video data, V2 or plain by presenter style,
        // flagged as an ad, with its ad item attached and download type 1.
        if (!TextUtils.isEmpty(advertisement.videoUrl)) {
            IVideoData videoData = VideoDataFactory.createVideoData(advertisement,
                    presenter.isV2Style() ? IVideoData.VideoType.ARTICLE_STICK_V2 : IVideoData.VideoType.ARTICLE_STICK,
                    true, true, false);
            adData = videoData;
            videoData.setIsAd(true);
            videoData.setAdItem(VideoDataFactory.createAdItem(advertisement, getContext()));
            videoData.getReportInfo().setDownloadType(1);
        } else {
            adData = VideoDataFactory.createAdItem(advertisement, getContext());
        }

        return adData;
    }

    @Override
    public void onClick(View v) {
        // Only the play button is handled. It shows the float view, plays on click and, for the
        // named SDK provider, sends a play report. The card is cast to BaseVideoLiveCard without a
        // type check.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case com.wellatro.news.R.id.video_play_button:
                if (floatView != null && floatView.getVisibility() != View.VISIBLE) {
                    floatView.setVisibility(View.VISIBLE);
                }
                playInView(true);
                if ("youku".equalsIgnoreCase(((BaseVideoLiveCard) buildCardFragment).mSdkProvider)) {
                    UserDataCache userData = GlobalDataCache.getInstance().getUserData();
                    SdkPlayReporter sdkPlayReporter = new SdkPlayReporter();
                    sdkPlayReporter.report(((BaseVideoLiveCard) buildCardFragment).mSdkVideoId, String.valueOf(userData.userid), "play");
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
