/*
 * Builds the floating ad's view tree from a layout and sizes the image area from the screen. It
 * loads either a GIF or a static bitmap from the cached file for the ad's URL. Taps on the image
 * or GIF report a click to the listener, and taps on the mask or close view ask it to dismiss.
 * When the image cannot be loaded, the root is set to null, which tells the caller there is
 * nothing to show.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
class FloatingAdView {
    /**
     * Set to null when the ad image cannot be loaded; callers treat a null root as nothing to
     * show.
     */
    private RelativeLayout rootLayout;
    private View maskView;
    private ImageView imageView;
    private YdNetworkImageView gifView;
    private View closeView;
    private View logoView;

    private Context context;
    private AdvertisementCard ad;
    private FloatingAdListener listener;

    public FloatingAdView(Context context, AdvertisementCard ad
            , FloatingAdListener listener) {
        this.context = context;
        this.ad = ad;
        this.listener = listener;
        bindViews();
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    private void bindViews() {
        // Inflated without a parent, so the caller must attach the root itself.
        rootLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.ad_floating_layout, null);
        maskView = rootLayout.findViewById(R.id.ad_floating_mask);
        imageView = (ImageView) rootLayout
                .findViewById(R.id.ad_floating_image);
        gifView = (YdNetworkImageView) rootLayout
                .findViewById(R.id.ad_floating_gif);
        gifView.setDisplayType(0);
        closeView = rootLayout.findViewById(R.id.ad_floating_close);
        logoView = rootLayout.findViewById(R.id.ad_floating_logo);

        // The image view must sit in a FrameLayout in this layout or the cast throws. The same
        // params object is then given to both views, so they share one size.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView
                .getLayoutParams();
        layoutParams.width = calculateImageSize()[0];
        layoutParams.height = calculateImageSize()[1];
        imageView.setLayoutParams(layoutParams);
        gifView.setLayoutParams(layoutParams);

        String url = ad.getImageUrl();
        // template 97 is shown as a GIF
        if (ad.getTemplate() == 97) {
            gifView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Both branches read the file from AdImageCache by URL, not from the card's stored
            // local path.
            String gifPath = AdImageCache.getLocalPath(url);
            // The GIF is used only if the file exists and its bounds pass isValidGif. An exception
            // while building it is printed, and the root is still returned.
            if (AdImageDownloadUtil.fileExists(gifPath) && isValidGif(gifPath)) {
                try {
                    gifView.setLocalPath(gifPath).build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                rootLayout = null;
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);
            String imagePath = AdImageCache.getLocalPath(url);
            if (AdImageDownloadUtil.fileExists(imagePath)) {
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
                // A failed decode returns before any click listeners are set.
                if (null == bitmap) {
                    rootLayout = null;
                    return;
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            } else {
                rootLayout = null;
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onAdClick(ad);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onAdClick(ad);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onDismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onDismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private static int[] calculateImageSize() {
        int[] result = new int[2];
        // Width is the shorter screen side minus the left margin on both sides, so it does not
        // depend on orientation. Example: 1080 by 2340 pixels with a 40-pixel margin gives 1000.
        int width = (int) (Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight())
                - SplashAdState.getAppContext().getResources()
                .getDimension(R.dimen.ad_floating_left_margin) * 2.0F);
        result[0] = width;
        // Integer division comes first: width 1000 gives 111 * 11 = 1221 rather than 1222.
        result[1] = width / 9 * 11; // 9:11的宽高比

        LogWrapper.logWarning("FloatingAdLog", "calculateImageSize : " + result[0] + ", " + result[1]);

        return result;
    }

    private static boolean isValidGif(String path) {
        boolean result = true;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image size, without decoding pixels.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        // Either side under 10 pixels fails, and so does a file the decoder cannot read, which
        // reports -1.
        if ((options.outWidth < 10) || (options.outHeight < 10)) {
            Log.e("AdvertisementLog", "Gif's width or height is < 10 ");
            result = false;
        }
        return result;
    }

    /**
     * onAdClick receives the ad passed to the constructor.
     */
    public interface FloatingAdListener {
        void onDismiss();

        void onAdClick(AdvertisementCard ad);
    }

}
