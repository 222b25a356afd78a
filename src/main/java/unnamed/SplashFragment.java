/*
 * Shows one splash advertisement as a static image, an animated GIF or a video, and routes a tap
 * on it to the matching destination. newInstance keeps the config, the SlideSplashView host and
 * the request time in fields and puts the resource paths in arguments, which onCreate reads back.
 * onCreateView picks the display mode and sets splashType (0 image, 1 video, 2 GIF); that value
 * later gates the header, the VR icon and the one-time impression report in onResume.
 * handleAdClick dispatches on the config type and hands off to finishSplash, while closeSplash and
 * closeOnError dismiss the host when a resource fails or an error occurs. The clicked, skipped and
 * backPressed flags decide how onDestroyView releases the video.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.splash.AdSplashScreenUIData;
import com.wellatro.ad.ui.splash.NormalSplashHeader;
import com.wellatro.ad.ui.splash.SplashVideoView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class SplashFragment extends BaseFragment2 implements BackHandledFragment {
  private FrameLayout logoFrame;
  private View vrIconView;
  private SplashScreenConfig splashConfig;
  /**
   * Host that is dismissed and told about clicks, jumps and failed resource paths; newInstance
   * accepts null for it.
   */
  private SlideSplashView listener;
  /**
   * Set once a tap passes the early checks in handleAdClick; when the user comes back, onResume
   * closes the splash instead of reporting a view.
   */
  private boolean clicked;
  private String imagePath;
  private String clickUrl;
  private String splashId;
  private static final String logTag = SplashFragment.class.getSimpleName();
  private boolean backPressed;
  /**
   * Passed to the normal header; it is -1 when the two-argument newInstance is used.
   */
  private long requestTime;
  private SplashAdEventListener adListener;
  private boolean skipped;
  private boolean videoStarted;
  private String videoPath;
  private SplashVideoView videoView;
  /**
   * Combined with the three exit flags in onDestroyView to choose the argument for the video
   * release.
   */
  private boolean skippable = true;
  private TextView adLogoView;
  private AdSplashScreenUIData uiData;
  private NormalSplashHeader normalHeader;
  /**
   * Stays -1 until a display method succeeds; it then holds 0 for image, 1 for video or 2 for GIF.
   */
  private int splashType = -1;
  private View splashBg;
  /**
   * Guards trackShow so the impression is reported at most once per fragment instance.
   */
  private boolean started;

  /**
   * Copies the host's session and push flag into the config before storing it. The click URL goes
   * into the arguments only for types 0 and 3, and the video path only for template 36, so other
   * configs get null entries that onCreate reads back as null.
   */
  public static SplashFragment newInstance(@NonNull SplashScreenConfig splashConfig, @Nullable final SlideSplashView listener, long time) {
    SplashFragment fragment = new SplashFragment();

    if (listener != null) {
      splashConfig.session = listener.getSession();
      splashConfig.isPushSplash = listener.isPushSplash();
    }

    fragment.splashConfig = splashConfig;
    fragment.listener = listener;
    fragment.requestTime = time;
    fragment.adListener = SplashAdState.getInstance().getAdConfig();

    Bundle bundle = new Bundle();
    bundle.putString("image_path", splashConfig.getLocalImageFilePath());

    String clickUrl = null;
    if (splashConfig.getType() == 0 || splashConfig.getType() == 3) {
      clickUrl = splashConfig.getClickUrl();
    }
    bundle.putString("click_url", clickUrl);

    bundle.putString("splash_id", String.valueOf(splashConfig.getAid()));

    String videoPath = null;
    if (splashConfig.getTemplate() == 36) {
      videoPath = splashConfig.getVideoLocalPath();
    }
    bundle.putString("video_path", videoPath);

    fragment.setArguments(bundle);
    return fragment;
  }

  public static SplashFragment newInstance(@NonNull SplashScreenConfig splashConfig, @Nullable final SlideSplashView listener) {
    return newInstance(splashConfig, listener, -1);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.imagePath = getArguments().getString("image_path");
      this.clickUrl = getArguments().getString("click_url");
      this.splashId = getArguments().getString("splash_id");
      this.videoPath = getArguments().getString("video_path");
    }
    // Falls back to default UI data when the shared state holds none, so the logo lookups in
    // onCreateView always have an object.
    uiData = SplashAdState.getInstance().getSplashUIData();
    if (uiData == null) {
      uiData = new AdSplashScreenUIData();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    Log.d("AdvertisementLog", "SplashScreenFragment onCreateView");
    View rootView = inflater.inflate(
        R.layout.ad_guide_splash_screen_fragment, container, false);

    splashBg = rootView.findViewById(R.id.splash_bg);
    logoFrame = (FrameLayout) rootView.findViewById(R.id.splashScreenLogoFrame);
    normalHeader = (NormalSplashHeader) rootView.findViewById(R.id.normal_splash_header);

    ImageView logoImage = ((ImageView) rootView.findViewById(R.id.logoImage));
    logoImage.setImageResource(uiData.getSplashLogo());

    ImageView splashBottomLogoImage = ((ImageView) rootView.findViewById(R.id.splash_logo_image));
    splashBottomLogoImage.setImageResource(uiData.getSplashLogo());

    // Session 3 splashes are not recorded as shown in the preferences. The display order is GIF
    // for template 16, then video for template 36 with a local video, then image unless template
    // 36 asks to hide it; if none applies, the ad listener gets onNoAd and the splash closes
    // without a failed path.
    if (splashConfig != null) {
      FloatingAdManager.getInstance().recordSplashShown();
      if (splashConfig.session != 3) {
        SplashPrefs.saveShownSplash(splashConfig);
        SplashPrefs.setSplashShown(true);
        SplashPrefs.setLastShownTime(System.currentTimeMillis());
      }
      if (splashConfig.getTemplate() == 16) {
        showGifSplash(rootView);
      } else if (splashConfig.getTemplate() == 36 && !TextUtils.isEmpty(videoPath)) {
        showVideoSplash(rootView);
      } else if (!TextUtils.isEmpty(imagePath) && !(splashConfig.getTemplate() == 36 && splashConfig.getHideSplashImage() == 1)) {
        showImageSplash(rootView);
      } else {
        if (adListener != null) {
          adListener.onNoAd();
        }
        closeSplash((String) null);
        return rootView;
      }
      // Each display method sets splashType only on success, so after a failure the header and VR
      // icon are left as they were.
      if (splashType != -1) {
        updateVrIcon(rootView);
        setupHeader(rootView);
      }
    } else if (adListener != null) {
      adListener.onNoAd();
    }
    return rootView;
  }

  private void updateVrIcon(View rootView) {
    vrIconView = rootView.findViewById(R.id.vricon);
    // The VR icon is shown only for template 76 on KitKat or later.
    if (splashConfig.getTemplate() == 76 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      vrIconView.setVisibility(View.VISIBLE);
    } else {
      vrIconView.setVisibility(View.GONE);
    }
  }

  private void setupHeader(View rootView) {
    // Session 3 uses the slide header with its own back button, and the ad label is hidden when
    // the no-flag value is 1. Other sessions use the normal header, whose skip action reports
    // onSkip, dismisses the host and releases any playing video.
    if (splashConfig.session == 3) {
      normalHeader.setVisibility(View.GONE);
      rootView.findViewById(R.id.slide_splash_header).setVisibility(View.VISIBLE);
      adLogoView = (TextView) rootView.findViewById(R.id.ad_logo);
      if (splashConfig.getNoFlag() == 1) {
        adLogoView.setVisibility(View.GONE);
      } else {
        adLogoView.setVisibility(View.VISIBLE);
      }
      setupBackButton(rootView);
    } else {
      normalHeader.setVisibility(View.VISIBLE);
      rootView.findViewById(R.id.slide_splash_header).setVisibility(View.GONE);
      normalHeader.show(splashConfig, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          if (adListener != null) {
            adListener.onSkip();
          }
          listener.dismiss();
          skipped = true;
          if (videoView != null) {
            videoView.release(false);
          }
          NBSActionInstrumentation.onClickEventExit();
        }
      }, requestTime, null);
    }
  }

  private void setupBackButton(View rootView) {
    ImageView slideBack = (ImageView) rootView.findViewById(R.id.slide_splash_back);
    slideBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        skipped = true;
        listener.dismiss();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Exceptions from the ad listener are swallowed, so a failing callback cannot stop the
   * impression report that follows in trackShow.
   */
  private void trackCardShow(@NonNull AdvertisementCard card) {
    try {
      if (adListener != null) {
        adListener.onShow(String.valueOf(card.getAid()), card.getTid(), card.getTemplate());
      }
    } catch (Exception e) {
    }
  }

  /**
   * Reports the impression only after a display mode has succeeded. For template 36 the extra map
   * records whether the image (type 0) or the video (type 1) was shown; other templates send null
   * extras.
   */
  private void trackShow(int type) {
    if (!started && splashType != -1 && splashConfig != null) {
      started = true;
      SplashScreenConfig card = splashConfig;
      trackCardShow(card);
      HashMap<String, String> extra = null;
      if (splashConfig.getTemplate() == 36) {
        extra = new HashMap<>();
        if (type == 0) {
          extra.put("show_splash", "image");
        } else if (type == 1) {
          extra.put("show_splash", "video");
        }
      }
      AdImpressionTracker.reportView(card, extra);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      // immersive full screen on Android 4.4 to 5.1
      getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
          View.SYSTEM_UI_FLAG_FULLSCREEN |
          View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    // A true clicked here means the user came back from a click destination, so the splash closes.
    // Otherwise the impression is reported, and video_start is sent once because videoStarted is
    // reset right after.
    if (!clicked) {
      trackShow(splashType);
      if (videoStarted) {
        AdImpressionTracker.reportEvent(splashConfig, "video_start", true);
        videoStarted = false;
      }
    } else {
      LogWrapper.logError("AdvertisementLog", "Splash screen has shown. Start to load main activity.");
      closeSplash((String) null);
    }
  }

  @Override
  public void onDestroyView() {
    // The release argument is true only when skipping is allowed and no back press, skip or click
    // happened; after a back press, for example, it is false.
    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
      videoView.release(skippable && !(backPressed || skipped || clicked));
    }
    super.onDestroyView();
  }

  /**
   * Validates by decoding the whole file first; only an undecodable or missing image closes the
   * splash, with the image path as the failed resource.
   */
  private void showImageSplash(View rootView) {
    boolean show = false;
    setViewVisibilities(rootView, false);
    setImageVisibility(rootView, true);
    setGifVisibility(rootView, false);

    ImageView imageView = (ImageView) rootView.findViewById(R.id.splashScreenImageView);
    try {
      if (!ensureValidImage()) {
        show = true;
      } else {
        // a failure while showing a valid image is only logged
        try {
          Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
          imageView.setImageBitmap(bitmap);

          // Full-screen images are center-cropped and the logo frame is hidden. Otherwise the
          // image is scaled to the screen width: a 720-pixel-wide drawable on a 1080-pixel screen
          // gives scale 1.5, and a drawable height of 1200 becomes 1800, which is passed to
          // adjustLayout.
          if (splashConfig.isFullScreen == 1) {
            logoFrame.setVisibility(View.GONE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          } else {
            Matrix matrix = imageView.getImageMatrix();
            float scale = (float) imageView.getResources().getDisplayMetrics().widthPixels / (float) imageView.getDrawable().getIntrinsicWidth();
            matrix.postScale(scale, scale);
            imageView.setImageMatrix(matrix);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            adjustLayout(scale, imageView.getDrawable().getIntrinsicHeight() * scale);
          }

          imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              NBSActionInstrumentation.onClickEventEnter(v, this);
              handleAdClick();
              NBSActionInstrumentation.onClickEventExit();
            }
          });

          splashType = 0;
        } catch (Throwable e) {
          LogWrapper.logError("AdvertisementLog", "Show Image Splash meet exception, close splash immediately " + e.getMessage());
        }
      }
    } catch (Throwable e) {
      LogWrapper.logError("AdvertisementLog", "Show Image Splash meet exception, close splash immediately " + e.getMessage());
      show = true;
    }

    if (show) {
      closeSplash(imagePath);
    }
  }

  /**
   * A GIF smaller than 10 pixels in either dimension closes the splash, with its path as the
   * failed resource.
   */
  private void showGifSplash(View rootView) {
    boolean show = false;
    setViewVisibilities(rootView, false);
    setImageVisibility(rootView, false);
    setGifVisibility(rootView, true);

    final YdNetworkImageView imageView = (YdNetworkImageView) rootView.findViewById(R.id.splashScreenGif);
    try {
      if (!checkGifSize()) {
        show = true;
      } else {
        // a failure while showing a valid gif is only logged
        try {
          int originHeight = 0;
          int originWidth = 0;

          int widthPixels = 0;
          int heightPixels = 0;

          // Only the bounds are decoded here. With a 540 by 960 GIF on a 1080-pixel-wide screen,
          // heightPixels is 1080 * 960 / 540 = 1920 and scale is 2.0.
          BitmapFactory.Options opts = new BitmapFactory.Options();
          opts.inJustDecodeBounds = true;
          NBSBitmapFactoryInstrumentation.decodeFile(imagePath, opts);
          originHeight = opts.outHeight;
          originWidth = opts.outWidth;

          DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
          widthPixels = metrics.widthPixels;
          heightPixels = widthPixels * originHeight / originWidth;

          float scale = (float) metrics.widthPixels / (float) originWidth;

          if (splashConfig.isFullScreen == 1) {
            imageView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
          } else {
            imageView.setImageScaleType(ImageView.ScaleType.FIT_START);
          }

          adjustLayout(scale, heightPixels);

          // Session 3 GIFs are built without a loop count; other sessions set it to 1.
          if (splashConfig.session == 3) {
            imageView.withLocalPath(imagePath).build();
          } else {
            imageView.withLocalPath(imagePath).withLoopCount(1).build();
          }

          imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              NBSActionInstrumentation.onClickEventEnter(v, this);
              handleAdClick();
              NBSActionInstrumentation.onClickEventExit();
            }
          });

          splashType = 2;
        } catch (Exception e) {
          e.printStackTrace();
          LogWrapper.logError("AdvertisementLog", "Show Gif Splash meet exception, close splash immediately " + e.getMessage());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      show = true;
      LogWrapper.logError("AdvertisementLog", "Show Gif Splash meet exception, close splash immediately " + e.getMessage());
    }
    if (show) {
      closeSplash(imagePath);
    }
  }

  /**
   * The logo frame is enlarged only on tall screens (height-to-width ratio above 1.778) where the
   * scaled image leaves free space. Example: an available height of 2340 and a width of 1080 give
   * a ratio of 2.17; an image height of 1620 leaves 720, and with scale 1.0 the frame height
   * becomes 720 + max(300, 300) = 1020.
   */
  private void adjustLayout(float scale, float imageViewHeight) {
    if (splashConfig.isFullScreen == 1) {
      logoFrame.setVisibility(View.GONE);
    } else {
      logoFrame.setVisibility(View.VISIBLE);
      float mPixelsRatio = getAvailableHeight() / DensityUtil.getScreenWidth();
      float mPixelsHeightNeeded = getAvailableHeight() - imageViewHeight;
      getAvailableHeight();
      if (mPixelsRatio > 1.778 && mPixelsHeightNeeded > 0) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) logoFrame.getLayoutParams();
        layoutParams.height = (int) (mPixelsHeightNeeded + Math.max(300, 300 * scale));
        logoFrame.setLayoutParams(layoutParams);
      }
    }
  }

  /**
   * Subtracts the navigation bar height only when hasNavigationBar finds the bar, so the layout
   * math uses the height left to the content.
   */
  private float getAvailableHeight() {
    if (hasNavigationBar()) {
      return DensityUtil.getScreenSize().y - StatusBarUtil.getNavigationBarHeight(getActivity());
    } else {
      return DensityUtil.getScreenSize().y;
    }
  }

  /**
   * Counts the bar as present only when the activity has a navigationBarBackground view that is
   * neither gone nor invisible.
   */
  private boolean hasNavigationBar() {
    boolean attachToWindow = false;
    View view = getActivity().findViewById(android.R.id.navigationBarBackground);
    if (view == null) {
      return false;
    }
    int visibility = view.getVisibility();
    attachToWindow = visibility != View.GONE && visibility != View.INVISIBLE;
    return attachToWindow;
  }

  /**
   * The logo frame and video view are switched only after play succeeds. If play fails or throws,
   * the image splash is used when an image exists and is not hidden, and the video path is
   * reported as failed; otherwise the splash closes with the video path as the failure.
   */
  private void showVideoSplash(View rootView) {
    setGifVisibility(rootView, false);
    setImageVisibility(rootView, false);

    videoView = (SplashVideoView) rootView.findViewById(R.id.splashVideoView);
    videoView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        handleAdClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    LogWrapper.logWarning("AdvertisementLog", "show video " + videoPath + " size : " + (new File(videoPath)).length());

    try {
      videoStarted = this.videoView.play(splashConfig, videoPath);
    } catch (Exception e) {
      e.printStackTrace();
      LogWrapper.logError("AdvertisementLog", "Show Videof Splash meet exception, close splash immediately " + e.getMessage());
      videoStarted = false;
    }
    if (!videoStarted) {
      if (TextUtils.isEmpty(this.imagePath) || splashConfig.getHideSplashImage() == 1) {
        closeSplash(videoPath);
      } else {
        showImageSplash(rootView);
        if (listener != null) {
          listener.onResourceFailed(videoPath);
        }
      }
    } else {
      setViewVisibilities(rootView, true);
      splashType = 1;
    }
  }

  private void notifyListener(boolean show) {
    if (listener != null) {
      listener.onSplashClick(show);
    }
  }

  /**
   * Returns early without leaving the splash when the type is -1, when type 0 has no click URL or
   * when type 3 has no panorama URL, sending code 100, 101 or 102 to the ad listener; type -1 also
   * reports a click. Past those checks the host is notified, clicked is set and the video is
   * released. The clickType passed on is 100 by default, 105 for an opened deeplink, 101 for the
   * web page, 103 for a channel, 104 for an article and 108 for an action.
   */
  private void handleAdClick() {
    try {

      // Without a config, the host is notified with true and nothing else happens.
      if (splashConfig == null) {
        notifyListener(true);
        return;
      }

      SplashScreenConfig card = splashConfig;
      int type = splashConfig.getType();
      if (type == -1) { // no ad, skip
        AdImpressionTracker.reportClick(card, true, null);
        if (adListener != null) {
          adListener.onClick(100, "");
        }
        return;
      }

      if (type == 0 && TextUtils.isEmpty(clickUrl)) { // ad card, need show a web page, but no url, skip
        if (adListener != null) {
          adListener.onClick(101, "");
        }
        return;
      }

      if (type == 3 && TextUtils.isEmpty(splashConfig.getPanoramaUrl())) { // panorama card without url, skip
        if (adListener != null) {
          adListener.onClick(102, "");
        }
        return;
      }

      LogWrapper.logDebug("AdvertisementLog", "on click");

      notifyListener(false);
      clicked = true;
      if (videoView != null) {
        videoView.release(false);
      }
      FragmentActivity activity = getActivity();
      if (activity == null) {
        closeOnError();
      }

      boolean isClose = false;
      boolean quitSplash = false;
      int clickType = 100;
      // Panorama cards open only on Lollipop or later; on older versions no branch matches,
      // quitSplash stays false and finishSplash only reports the click.
      if (type == 3 && SdkVersionUtil.isLollipopOrLater()) {
        // 全景广告
        splashConfig.setClickUrl(clickUrl);
        AdImpressionTracker.reportVrClick(splashConfig, UUID.randomUUID().toString());
        quitSplash = true;
        Router.getInstance().build("/m/vr")
            .with("card", splashConfig)
            .with("cid", System.currentTimeMillis())
            .navigate(activity, 304);
      } else if (type == 0) {     // ads
        HashMap<String, String> params = new HashMap<>();
        // 优先尝试走deeplink
        if (!TextUtils.isEmpty(splashConfig.getDeeplinkUrl())) {
          String scheme = null;
          try {
            Uri uri = Uri.parse(splashConfig.getDeeplinkUrl());
            scheme = uri.getScheme();
            if (scheme != null) {
              scheme = scheme.toLowerCase();
            }

            // 单独设置过开关，并且当前scheme不在白名单里，则不走deeplink
            boolean deeplinkBlocked = SplashAdState.getInstance().isSplashEnabled() && !AdSplashSchemeStore.getInstance().getWhiteList().contains(scheme);
            // The deeplink is skipped when the splash switch is on and the lowercased scheme is
            // not in the white list; a null scheme is looked up as null.
            if (!deeplinkBlocked) {
              AdClickHandler2 handler = AdClickHandler2.create(splashConfig);
              // A deeplink that opens reports the click with its open type and ends through
              // finishSplash with code 105, skipping the web page.
              if (handler.openDeeplink(getActivity())) {
                params.put("open_link_type", "deeplink");
                AdImpressionTracker.reportClick(card, true, null, params);
                quitSplash = true;

                // 有deeplink跳转，直接返回
                finishSplash(quitSplash, 105, true, card, false);
                return;
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          // Reached when the deeplink is blocked, fails to open or throws, so the web page below
          // serves as the fallback.
          params.put("open_link_type", "h5_deeplink_fail");
        } else {
          params.put("open_link_type", "h5_no_deeplink");
        }

        clickType = 101;

        int mProgressBar = splashConfig.getProgressBar();
        String webviewToolbarType = "top";
        // A progress bar value of 1 selects the fullscreen toolbar; any other value keeps the top
        // toolbar.
        if (mProgressBar == 1) {
          webviewToolbarType = "fullscreen";
        }

        quitSplash = true;
        Router.getInstance().build("/m/adwebview")
            .with("ad_card", card)
            .with("url", AdWebUrlBuilder.build(clickUrl, String.valueOf(splashConfig.getAid())))
            .with("launchScreen", true)
            .with("cid", System.currentTimeMillis())
            .with("webview_toolbar_type", webviewToolbarType)
            .with("bg_color", splashConfig.getBgColor())
            .navigate(activity, 304);

        // 如果有H5跳转，就不需要再上报结束跳转了
        isClose = true;
        // Because the click is reported here with its params, the true isClose stops finishSplash
        // from reporting it a second time.
        AdImpressionTracker.reportClick(card, true, null, params);

      } else if (type == 1) {  // channel
        Channel channel = new Channel();
        channel.id = splashConfig.getAdChannelId();
        channel.fromId = channel.id;
        channel.name = splashConfig.getAdChannelName();
        channel.type = splashConfig.getAdChannelType();
        channel.image = splashConfig.getAdChannelImage();

        quitSplash = true;
        Router.getInstance().build("/m/channel")
            .with("key_ad", true)
            .with("key_channel", channel)
            .with("key_cid", System.currentTimeMillis())
            .navigate(activity, 304);

        clickType = 103;
      } else if (type == 2) {    // article
        quitSplash = true;
        Router.getInstance().build("/m/article")
            .with("docid", splashConfig.getDocId())
            .with("cid", System.currentTimeMillis())
            .navigate(activity, 304);
        clickType = 104;
      } else if (type == 4) {
        // Without a mini program id, type 4 leaves quitSplash false and the splash stays.
        if (!TextUtils.isEmpty(splashConfig.getMiniProgramId())) {
          quitSplash = true;
          MiniProgramLauncher.launch(splashConfig.getMiniProgramId(), splashConfig.getMiniProgramPath());
        }
      } else if (type == 8) {
        quitSplash = true;
        // Session 2 calls the action handler directly when one is registered; other sessions post
        // a sticky event for a later subscriber.
        if (splashConfig.session == 2) {
          if (CommonBusinessModule.getInstance().getAdActionHandler() != null) {
            CommonBusinessModule.getInstance().getAdActionHandler().handleAction(getContext(), splashConfig, splashConfig.getAction(),  splashConfig.getActionParams());
          }
        } else {
          EventBus.getDefault().postSticky(new AdActionEvent(splashConfig, splashConfig.getAction(), splashConfig.getActionParams()));
        }

        clickType = 108;
      }

      // A non-empty ad message is posted as a sticky event whatever the type.
      if (!TextUtils.isEmpty(splashConfig.getAdMessage())) {
        EventBus.getDefault().postSticky(new AdMessageEvent(splashConfig.getAdMessage()));
      }

      // The last argument is true only for type 8.
      finishSplash(quitSplash, clickType, isClose, card, splashConfig.getType() == 8);
    } catch (Exception e) {
      // Any exception during dispatch ends in closeOnError.
      closeOnError();
    }
  }

  /**
   * For a click that leaves the splash, the ad listener gets the code and the splash id, and the
   * host jumps, after a 500 ms delay for session 3. After 1000 ms the splash background is shown
   * if the fragment still has an activity.
   */
  private void finishSplash(boolean quitSplash, int clickType, boolean isClose, AdvertisementCard card, final boolean isFinishActivity) {
    if (!isClose) {
      AdImpressionTracker.reportClick(card, true, null);
    }
    if (quitSplash) {
      if (adListener != null) {
        adListener.onClick(clickType, splashId);
      }

      if (splashConfig.session == 3) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            listener.onJump(true, isFinishActivity);
          }
        }, 500);
      } else {
        listener.onJump(true, isFinishActivity);
      }

      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (splashBg != null && getActivity() != null) {
            splashBg.setVisibility(View.VISIBLE);
          }
        }
      }, 1000);
    }
  }

  /**
   * Notifies the host with true and clears its waiting-for-jump state.
   */
  private void closeOnError() {
    notifyListener(true);
    if (listener != null) {
      listener.setWaitingForJump(false);
    }
  }

  /**
   * Video mode shows the video view and hides the logo frame; non-video mode does the reverse.
   */
  private void setViewVisibilities(View rootView, boolean isVideo) {
    int videoVisibility = isVideo ? View.VISIBLE : View.GONE;
    rootView.findViewById(R.id.splashVideoView).setVisibility(videoVisibility);
    rootView.findViewById(R.id.splashScreenLogoFrame).setVisibility(isVideo ? View.GONE : View.VISIBLE);
  }

  private static void setGifVisibility(View rootView, boolean show) {
    int showVisible = show ? View.VISIBLE : View.GONE;
    rootView.findViewById(R.id.splashScreenGif).setVisibility(showVisible);
  }

  private static void setImageVisibility(View rootView, boolean show) {
    int showVisible = show ? View.VISIBLE : View.GONE;
    rootView.findViewById(R.id.splashScreenImageView).setVisibility(showVisible);
  }

  /**
   * 关闭广告页
   *
   * @param path 加载失败的广告资源路径
   */
  private void closeSplash(String path) {
    // Dismisses the host whenever there is one; a non-empty path also records the failure reason
    // and the failed resource.
    if (listener != null) {
      listener.dismiss();
      if (!TextUtils.isEmpty(path)) {
        listener.setFailReason("download_fail");
        listener.onResourceFailed(path);
      }
    }
  }

  /**
   * ensure splash image data integrity
   *
   * @return true if image can be decoded into a bitmap, otherwise, false
   */
  private boolean ensureValidImage() {
    boolean success = false;
    if (!TextUtils.isEmpty(imagePath)) { // first step security, to check if the image file can decoded to bitmap
      Bitmap bitmap = null;
      try {
        bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
        if (bitmap != null) {
          success = true;
          LogWrapper.logDebug("AdvertisementLog", "Image can be decoded to bitmap ");
        }
      } catch (Exception e) {
        LogWrapper.logDebug("AdvertisementLog", "Splash Screen Fragment ensure valid image meet exception : " + e.getMessage());
      }
    }
    if (!success) {
      LogWrapper.logDebug("AdvertisementLog", "Image CANNOT be decoded to bitmap !!!!");
    }
    return success;
  }

  /**
   * Decodes bounds only; a file that cannot be read leaves both sizes at -1, which also fails the
   * 10-pixel check.
   */
  private boolean checkGifSize() {
    boolean success = true;
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = true;
    NBSBitmapFactoryInstrumentation.decodeFile(imagePath, opts);
    int imageWidth = opts.outWidth;
    int imageHeight = opts.outHeight;
    // define minimum resolution is 10x10
    if (imageWidth < 10 || imageHeight < 10) {
      success = false;
      Log.e("AdvertisementLog", "Gif's width or height is < 10 ");
    }
    return success;
  }

  public void setSkippable(boolean skippable) {
    this.skippable = skippable;
  }

  @Override
  public boolean onBackPressed() {
    // Setting backPressed makes onDestroyView release the video with false; the back-press report
    // is sent only when a config exists.
    backPressed = true;
    if (splashConfig != null) {
      AdImpressionTracker.reportBackPressed(splashConfig);
    }
    if (listener != null) {
      listener.dismiss();
    }
    return false;
  }

}
