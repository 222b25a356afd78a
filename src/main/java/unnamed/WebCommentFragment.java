/*
 * Hosts an article web page inside the comment list screen. It binds the current card to the
 * content view, forwards resume and pause to the web view and a read tracker, and switches between
 * the article and the list. Web view scroll events record how far the user has read, report
 * reading to the end and show the like bubble near the bottom. Under one experiment they also play
 * a close animation once. onViewCreated must run first, because the other methods use the views it
 * looks up.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.ObservableWebView;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;
import com.wellatro.news.ui.profile.data.NewProfileComment;

import java.util.ArrayList;
import java.util.List;

public class WebCommentFragment extends CommentListFragment implements ContentActionMenu.ShareListener {
  private static final String TAG = WebCommentFragment.class.getSimpleName();

  private NewsContentView newsContentView;
  private YdContentWebView contentWebView;
  private boolean collectingTouches;
  private final ReadTracker readTracker = new ReadTracker();
  public LikePopularBubble likePopularBubble;
  public String jumpInfo;
  /**
   * Guards onFirstSwitch so the parent hears only about the first successful switch.
   */
  private boolean pendingFirstShow = true;

  public static WebCommentFragment newInstance() {
    return new WebCommentFragment();
  }

  /**
   * A pair of copied touch points, recorded through addTouchPoints.
   */
  static class TouchSegment {
    public Point start;
    public Point end;

    public TouchSegment(Point start, Point end) {
      this.start = start;
      this.end = end;
    }
  }

  private final List<TouchSegment> touchSegments = new ArrayList<>();
  private int touchIndex = -1;
  private LottieAnimationView closeAnimationView;
  private boolean closeAnimationShown;
  private WebCommentFragment.ScrollListener scrollListener;

  @Override
  public ContentType getContentType() {
    return ContentType.WEB_COMMENT;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_content_web_list;
  }

  @Override
  protected boolean isScrollListenerEnabled() {
    return false;
  }

  @Override
  public void switchContent(final boolean toListView) {
    boolean switched = true;
    // A height of zero means the view is not laid out yet, so the switch is deferred to the first
    // pre-draw.
    if (newsContentView.getHeight() > 0) {
      if (toListView) {
        newsContentView.switchToListView();
      } else if (!newsContentView.switchContent()) {
        switched = false;
      }
      if (pendingFirstShow && switched) {
        pendingFirstShow = false;
        parentCallback.onFirstSwitch();
      }
    } else {
      // not laid out yet: switch once the view is about to be drawn
      newsContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          // Removed first so the listener runs only once. Returning false cancels this drawing
          // pass, and after a failed switch onFirstSwitch is not called.
          newsContentView.getViewTreeObserver().removeOnPreDrawListener(this);
          if (toListView) {
            newsContentView.switchToListView();
          } else if (!newsContentView.switchContent()) {
            return false;
          }
          if (pendingFirstShow) {
            pendingFirstShow = false;
            parentCallback.onFirstSwitch();
          }
          return false;
        }
      });
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    newsContentView = view.findViewById(R.id.news_content_view);
    newsContentView.setWebListContentFragment(this);
    newsContentView.setOnWebViewTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // A new touch on the page resets the saved scroll position; returning false lets the web
        // view handle the touch as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          parentCallback.scrollPosition = -1;
        }

        return false;
      }
    });
    scrollListener = new ScrollListener();
    contentWebView = view.findViewById(R.id.content_webview);
    contentWebView.setOnWebviewVerticalScrollListener(scrollListener);
    if(parentCallback.webConfig.isEnabled()) {
      contentWebView.applyWebConfig();
    }
    likePopularBubble = view.findViewById(R.id.like_popular);
    // Expects fragment arguments to be set; a missing key leaves jumpInfo null, and then no jump
    // is applied.
    jumpInfo = getArguments().getString("cmf_jump_info");
  }

  @Override
  public void onResume() {
    super.onResume();
    readTracker.start();
    contentWebView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    readTracker.stop();
    try{
      contentWebView.onPause();
    }catch (Throwable e){
      // failures of WebView.onPause() are ignored
    }

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // The like bubble is hidden in landscape and restored for any other orientation.
      likePopularBubble.hide(false);
    } else {
      likePopularBubble.restore();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops a pending hide of the close animation so it does not run after the views are gone.
    scrollListener.cancelDelayedHide();
  }

  @Override
  protected void loadCardContent() {
    super.loadCardContent();
    // Cards from that video source get no loading view in the web view.
    if (commentActivity.mCard instanceof VideoCard
        && TextUtils.equals(((VideoCard) commentActivity.mCard).from, "iqiyi_video")) {
      contentWebView.setLoadingView(null);
    }
    if (commentActivity.mCard instanceof News && ((News) commentActivity.mCard).disableLeftSlice){
      commentActivity.setSwipeBackEnable(false);
    }
    // The cast requires the activity to be a HipuBasedCommentActivity. Jump info is applied only
    // after the card data has been set.
    newsContentView.setNewsData(commentActivity.mCard, parentCallback.pushMeta, ((HipuBasedCommentActivity) commentActivity).mSourceType, commentActivity.presetId, parentCallback.webConfig.getBucket());

    if(!TextUtils.isEmpty(jumpInfo)){
     newsContentView.applyJumpInfo(jumpInfo);
    }

    onCardBound();
  }

  @Override
  public void loadContent(String url) {
    newsContentView.loadUrl(url);
  }

  @Override
  public void evaluateJavascript(String script) {
    if (contentWebView != null) {
      contentWebView.runJavascript(script);
    }
  }

  /**
   * The end-of-page bubble shows only while the page is in front and no popup covers it.
   */
  private boolean canShowBubble() {
    return isResumed() && !commentActivity.isPopupWindowShow();
  }

  /**
   * Reads the text the user selected in the article.
   */
  public WebSelectionHelper getSelectionHelper() {
    return new WebSelectionHelper(contentWebView);
  }

  public NewsContentView getNewsContentView() {
    return newsContentView;
  }

  public YdContentWebView getContentWebView() {
    return contentWebView;
  }

  @Override
  public void onShare(Card card, Handler mHandler) {
    if (card instanceof News || card instanceof NewProfileComment) {
      contentWebView.setHandler(mHandler);
    }
  }

  /**
   * Turning collection off also discards every segment gathered so far.
   */
  public void setCollectingTouches(boolean collect) {
    collectingTouches = collect;
    if (!collect) {
      touchSegments.clear();
    }
  }

  /**
   * The points are copied, so later changes to the caller's objects do not alter stored segments;
   * a null start or end adds nothing.
   */
  public void addTouchPoints(Point start, Point end) {
    if (start == null || end == null) {
      return;
    }

    touchSegments.add(new TouchSegment(new Point(start.x, start.y), new Point(end.x, end.y)));
  }

  private void onCardBound() {
    injectBucketData();
  }

  public void injectBucketData() {
    // Runs only when push meta is in silent experiment 13; a failed province load does nothing.
    if (parentCallback.pushMeta != null && parentCallback.pushMeta.silentExperiment == 13) {
      ProvinceLoader.loadProvince(new ProvinceLoader.ProvinceCallback() {
        @Override
        public void onLoadSucceeded(final ContentInfo info) {
          if(info != null) {
            try {
              // The script is sent 2000 ms after a successful load, and only when the loaded info
              // is non-null.
              BackgroundExecutor.postDelayed(commentActivity, new Runnable() {
                @Override
                public void run() {
                  // The guarded chain makes the call do nothing when the page lacks the function,
                  // and void(0) keeps the script from yielding a value. info.title is placed
                  // directly as the argument text.
                  String js = "javascript:" +
                          "window.wellatro && window.wellatro.HB_setBucketData && window.wellatro.HB_setBucketData(" +
                          info.title +
                          ");" +
                          "void(0);";
                  contentWebView.runJavascript(js);
                }
              }, 2000L);
            } catch (Exception e) {
              LogUtils.logThrowable(e);
            }
          }
        }

        @Override
        public void onLoadFailed() {

        }
      });
    }
  }

  private class ScrollListener implements ObservableWebView.OnWebviewVerticalScrollListener {
    /**
     * Created on first need and then kept, so cancelDelayedHide removes the same runnable that was
     * posted.
     */
    private Handler handler;
    private Runnable hideRunnable;

    protected void cancelDelayedHide() {
      if (handler != null && hideRunnable != null) {
        handler.removeCallbacks(hideRunnable);
      }
    }

    @Override
    public void onVerticalScroll(int l, int t, int oldl) {
      // oldl is used as the total height and l plus t as the height read so far; a total of zero
      // or less is ignored.
      if (oldl <= 0) {
        return;
      }

      parentCallback.reportHelper.count = oldl;
      int height = l + t;
      // position only moves forward. The + 1 lets a reading one pixel past the total still count.
      // For example, a total of 5000 with l 1200 and t 3800 sets position to 5000, which also
      // triggers onReadToEnd.
      if (height > parentCallback.reportHelper.position && height <= oldl + 1) {
        // allows one pixel of slack at the bottom
        parentCallback.reportHelper.position = height;
        LogUtils.logVerbose(TAG, "current read height:" + height + "   total height:" + oldl);
        if (parentCallback.reportHelper.position >= oldl) { // web viewer read to the end
          readTracker.onReadToEnd(commentActivity.mCard.id);
        }
      }

      // Within 10 px of the total, such as a height of 4992 out of 5000, the like bubble is
      // offered if the fragment is resumed and no popup is showing.
      if (Math.abs(height - oldl) < 10 && commentActivity.mCard != null && canShowBubble()) {
        likePopularBubble.show(commentActivity.currentGroupFromId, parentCallback.channelId, commentActivity.mCard.id, commentActivity.mCard.cType, 1, true);
      }

      // closeAnimationShown makes the stub inflate only once, since a ViewStub cannot be inflated
      // a second time. The animation is hidden three seconds after the first qualifying scroll.
      if (parentCallback.isSilentExperimentB() && !closeAnimationShown) {
        ViewStub vs = commentActivity.findViewById(R.id.close_animation);
        vs.setLayoutResource(R.layout.news_close_animation_experiment4);
        closeAnimationView = (LottieAnimationView)vs.inflate().findViewById(R.id.close_animation_view);
        closeAnimationView.playAnimation();
        closeAnimationShown = true;
        if (handler == null) {
          handler = new Handler(Looper.getMainLooper());
        }

        if (hideRunnable == null) {
          hideRunnable = new Runnable() {
            @Override
            public void run() {
              if (closeAnimationView != null) {
                closeAnimationView.cancelAnimation();
                closeAnimationView.setVisibility(View.INVISIBLE);
              }
            }
          };
        }

        handler.postDelayed(hideRunnable, 3 * 1000);
      }
    }
  }
}
