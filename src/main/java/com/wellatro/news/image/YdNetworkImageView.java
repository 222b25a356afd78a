package com.wellatro.news.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.wellatro.nightmode.widget.YdImageView;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageConfig;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.NightModeManager;

/**
 * An image view that loads its image with Glide.
 * <p>
 * The request is described by the chainable setters (the url, whether it is a direct url, the
 * size, the shape, the placeholder...) and started by build, load or show; setImageUrl(url,
 * sizeType, directUrl) describes and starts it at once. A url that is not direct (an image id)
 * is completed with the image server's base url from ImageLoader's config, and with the
 * thumbnail size when a custom size is set. While no image has loaded, the placeholder of the
 * current day or night mode shows.
 */
public class YdNetworkImageView extends YdImageView {

    /**
     * The size type whose width and height come from the custom size.
     */
    public static final int SIZE_TYPE_CUSTOMIZED = 5;

    private String url;
    private String localPath;
    @DrawableRes
    private int imageResource;
    private boolean directUrl;
    private int sizeType;
    private int customWidth;
    private int customHeight;
    private boolean circle;
    private int cornerRadius;
    private int blurRadius;
    private int blurSampling = 1;
    private boolean animated = true;
    private boolean cacheable = true;
    private boolean showDefaultImage = true;
    private boolean nightPlaceholder = true;
    @DrawableRes
    private int defaultImageResId;
    private Drawable placeholder;
    private Drawable nightPlaceholderDrawable;
    private ScaleType imageScaleType;
    private int loopCount = -1;
    private ImageLoadCallback callback;

    public YdNetworkImageView(Context context) {
        super(context);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ---- the image ----

    public YdNetworkImageView withImageUrl(String url) {
        this.url = url;
        this.localPath = null;
        this.imageResource = 0;
        return this;
    }

    /**
     * Same as withImageUrl.
     */
    public YdNetworkImageView setImageUrl(String url) {
        return withImageUrl(url);
    }

    /**
     * Same as withImageUrl.
     */
    public YdNetworkImageView setUrl(String url) {
        return withImageUrl(url);
    }

    /**
     * Same as withImageUrl; start the request with show.
     */
    public YdNetworkImageView load(String url) {
        return withImageUrl(url);
    }

    /**
     * Describes the request for url and starts it.
     *
     * @param sizeType  the thumbnail size of the image server; SIZE_TYPE_CUSTOMIZED uses the
     *                  custom size
     * @param directUrl true when url is a whole url, false for an image id of the image server
     */
    public void setImageUrl(String url, int sizeType, boolean directUrl) {
        withImageUrl(url);
        this.sizeType = sizeType;
        this.directUrl = directUrl;
        build();
    }

    /**
     * Like setImageUrl(url, sizeType, directUrl), as a circle when circle is true; callback hears
     * the loaded drawable.
     */
    public void setImageUrl(String url, int sizeType, boolean directUrl, boolean circle,
                            ImageLoadCallback callback) {
        this.circle = circle;
        this.callback = callback;
        setImageUrl(url, sizeType, directUrl);
    }

    public YdNetworkImageView withLocalPath(String path) {
        this.localPath = path;
        this.url = null;
        this.imageResource = 0;
        return this;
    }

    /**
     * Same as withLocalPath.
     */
    public YdNetworkImageView setLocalPath(String path) {
        return withLocalPath(path);
    }

    /**
     * Shows the drawable resource res instead of a url; 0 shows only the placeholder.
     */
    public YdNetworkImageView withImageResource(@DrawableRes int res) {
        this.imageResource = res;
        this.url = null;
        this.localPath = null;
        return this;
    }

    /**
     * Accepted for the callers' chains: where the image comes from follows from the url, the path
     * or the resource given.
     */
    public YdNetworkImageView withSourceType(int sourceType) {
        return this;
    }

    /**
     * @param directUrl true when the url is a whole url, false for an image id of the image server
     */
    public YdNetworkImageView withDirectUrl(boolean directUrl) {
        this.directUrl = directUrl;
        return this;
    }

    /**
     * Same as withDirectUrl.
     */
    public YdNetworkImageView setDirectUrl(boolean directUrl) {
        return withDirectUrl(directUrl);
    }

    // ---- the size ----

    /**
     * The thumbnail size of the image server; SIZE_TYPE_CUSTOMIZED uses the custom size.
     */
    public YdNetworkImageView withImageSize(int sizeType) {
        this.sizeType = sizeType;
        return this;
    }

    /**
     * Same as withImageSize.
     */
    public YdNetworkImageView withSizeType(int sizeType) {
        return withImageSize(sizeType);
    }

    /**
     * Same as withImageSize.
     */
    public YdNetworkImageView withImageSizeType(int sizeType) {
        return withImageSize(sizeType);
    }

    /**
     * Same as withImageSize.
     */
    public YdNetworkImageView withImageType(int sizeType) {
        return withImageSize(sizeType);
    }

    /**
     * Same as withImageType.
     */
    public YdNetworkImageView setImageType(int sizeType) {
        return withImageType(sizeType);
    }

    /**
     * Same as withImageSize.
     */
    public YdNetworkImageView withCropType(int sizeType) {
        return withImageSize(sizeType);
    }

    /**
     * Same as withImageSize.
     */
    public YdNetworkImageView setSizeType(int sizeType) {
        return withImageSize(sizeType);
    }

    /**
     * Same as withImageSize.
     */
    public YdNetworkImageView setImageSize(int sizeType) {
        return withImageSize(sizeType);
    }

    /**
     * Same as withImageSize.
     */
    public YdNetworkImageView setImageSizeType(int sizeType) {
        return withImageSize(sizeType);
    }

    /**
     * Same as withImageSize.
     */
    public YdNetworkImageView setMode(int sizeType) {
        return withImageSize(sizeType);
    }

    /**
     * Same as withImageSize.
     */
    public YdNetworkImageView setPlaceHolderId(int sizeType) {
        return withImageSize(sizeType);
    }

    /**
     * The size, in pixels, the image is loaded at; 0 or less for either keeps the image's size.
     */
    public YdNetworkImageView setCustomizedImageSize(int width, int height) {
        this.customWidth = width;
        this.customHeight = height;
        return this;
    }

    /**
     * @return the custom size as "widthxheight", the form of the image server's size parameter
     */
    public String getCustomizedImageSize() {
        return customWidth + "x" + customHeight;
    }

    /**
     * Same as setCustomizedImageSize.
     */
    public YdNetworkImageView withCustomizedImageSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    /**
     * Same as setCustomizedImageSize.
     */
    public YdNetworkImageView withCustomSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    /**
     * Same as setCustomizedImageSize.
     */
    public YdNetworkImageView withSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    /**
     * Same as setCustomizedImageSize.
     */
    public YdNetworkImageView withImageSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    /**
     * Same as setCustomizedImageSize.
     */
    public YdNetworkImageView setSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    /**
     * Same as setCustomizedImageSize.
     */
    public YdNetworkImageView setImageSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    /**
     * false drops the custom size.
     */
    public YdNetworkImageView setCustomized(boolean customized) {
        if (!customized) {
            customWidth = 0;
            customHeight = 0;
        }
        return this;
    }

    /**
     * Same as setCustomized.
     */
    public YdNetworkImageView setCustomizedSize(boolean customized) {
        return setCustomized(customized);
    }

    // ---- the shape and effects ----

    public YdNetworkImageView withCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    /**
     * Same as withCircle.
     */
    public YdNetworkImageView setCircle(boolean circle) {
        return withCircle(circle);
    }

    /**
     * Same as withCircle.
     */
    public YdNetworkImageView setCircular(boolean circle) {
        return withCircle(circle);
    }

    /**
     * Same as withCircle.
     */
    public YdNetworkImageView withRoundAsCircle(boolean circle) {
        return withCircle(circle);
    }

    /**
     * Rounds the image's corners by radius pixels.
     */
    public YdNetworkImageView withCornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    /**
     * Same as withCornerRadius.
     */
    public YdNetworkImageView setCornerRadius(int radius) {
        return withCornerRadius(radius);
    }

    /**
     * Same as withCornerRadius.
     */
    public YdNetworkImageView withRoundedCorners(int radius) {
        return withCornerRadius(radius);
    }

    /**
     * Same as withCornerRadius.
     */
    public YdNetworkImageView withRoundCorner(int radius) {
        return withCornerRadius(radius);
    }

    /**
     * Blurs the image by radius pixels.
     */
    public YdNetworkImageView withBlurRadius(int radius) {
        this.blurRadius = radius;
        return this;
    }

    /**
     * Blurs the image by radius pixels after shrinking it sampling times.
     */
    public YdNetworkImageView setBlur(int radius, int sampling) {
        this.blurRadius = radius;
        this.blurSampling = Math.max(1, sampling);
        return this;
    }

    /**
     * Whether an animated image (gif) plays and the image fades in; true by default.
     */
    public YdNetworkImageView setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * Same as setAnimated.
     */
    public YdNetworkImageView withAnimation(boolean animated) {
        return setAnimated(animated);
    }

    /**
     * Same as setAnimated.
     */
    public YdNetworkImageView setFadeIn(boolean animated) {
        return setAnimated(animated);
    }

    /**
     * Same as setAnimated.
     */
    public YdNetworkImageView setUseAnimation(boolean animated) {
        return setAnimated(animated);
    }

    /**
     * Same as setAnimated.
     */
    public YdNetworkImageView withFlag(boolean animated) {
        return setAnimated(animated);
    }

    /**
     * Same as setAnimated.
     */
    public YdNetworkImageView setFlag(boolean animated) {
        return setAnimated(animated);
    }

    /**
     * 0 plays an animated image, any other type shows its first frame.
     */
    public YdNetworkImageView setDisplayType(int displayType) {
        return setAnimated(displayType == 0);
    }

    /**
     * How often an animated image plays; -1, the default, repeats it.
     */
    public YdNetworkImageView withLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return this;
    }

    public YdNetworkImageView withScaleType(ScaleType scaleType) {
        this.imageScaleType = scaleType;
        setScaleType(scaleType);
        return this;
    }

    /**
     * Same as withScaleType.
     */
    public YdNetworkImageView setmScaleType(ScaleType scaleType) {
        return withScaleType(scaleType);
    }

    /**
     * Same as withScaleType.
     */
    public YdNetworkImageView setImageScaleType(ScaleType scaleType) {
        return withScaleType(scaleType);
    }

    /**
     * true fits the whole image into the view.
     */
    public YdNetworkImageView withScaleToFit(boolean fit) {
        return withScaleType(fit ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }

    // ---- caching ----

    /**
     * Whether the loaded image is kept in the memory and disk caches; true by default.
     */
    public YdNetworkImageView setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    /**
     * Same as setCacheable.
     */
    public YdNetworkImageView withCache(boolean cacheable) {
        return setCacheable(cacheable);
    }

    /**
     * Same as setCacheable.
     */
    public YdNetworkImageView withLocalCache(boolean cacheable) {
        return setCacheable(cacheable);
    }

    /**
     * Same as setCacheable.
     */
    public YdNetworkImageView withOption(boolean cacheable) {
        return setCacheable(cacheable);
    }

    // ---- the placeholder ----

    /**
     * The drawable shown until the image loads, and when it fails; 0 restores the config's
     * placeholder.
     */
    public YdNetworkImageView setDefaultImageResId(@DrawableRes int res) {
        this.defaultImageResId = res;
        this.placeholder = null;
        return this;
    }

    /**
     * Same as setDefaultImageResId.
     */
    public YdNetworkImageView withDefaultImage(@DrawableRes int res) {
        return setDefaultImageResId(res);
    }

    /**
     * Same as setDefaultImageResId.
     */
    public YdNetworkImageView withPlaceholder(@DrawableRes int res) {
        return setDefaultImageResId(res);
    }

    public YdNetworkImageView withPlaceholder(Drawable drawable) {
        this.placeholder = drawable;
        return this;
    }

    /**
     * The placeholder for night mode.
     */
    public YdNetworkImageView withNightPlaceholder(Drawable drawable) {
        this.nightPlaceholderDrawable = drawable;
        return this;
    }

    /**
     * Tints the day placeholder with the color resource color.
     */
    public YdNetworkImageView withPlaceholderColor(@ColorRes int color) {
        if (placeholder == null) {
            placeholder = new ColorDrawable(ContextCompat.getColor(getContext(), color));
        } else {
            placeholder.mutate().setTint(ContextCompat.getColor(getContext(), color));
        }
        return this;
    }

    /**
     * Tints the night placeholder with the color resource color.
     */
    public YdNetworkImageView withNightPlaceholderColor(@ColorRes int color) {
        if (nightPlaceholderDrawable == null) {
            nightPlaceholderDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), color));
        } else {
            nightPlaceholderDrawable.mutate().setTint(ContextCompat.getColor(getContext(), color));
        }
        return this;
    }

    /**
     * How the placeholder is scaled while it shows.
     */
    public YdNetworkImageView withPlaceholderScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
        return this;
    }

    /**
     * The background shown behind the image.
     */
    public YdNetworkImageView setDefaultBgResId(@DrawableRes int res) {
        setBackgroundResource(res);
        return this;
    }

    /**
     * false shows no placeholder.
     */
    public YdNetworkImageView setShowDefaultImage(boolean show) {
        this.showDefaultImage = show;
        return this;
    }

    /**
     * Whether the placeholder follows night mode; true by default.
     */
    public YdNetworkImageView setDefaultNightMode(boolean followNightMode) {
        this.nightPlaceholder = followNightMode;
        return this;
    }

    // ---- the theme flags of YdImageView ----

    /**
     * Same as addStableAttrs, for each flag.
     */
    public void addOptions(long... flags) {
        for (long flag : flags) {
            addStableAttrs(flag);
        }
    }

    /**
     * Same as removeAttrLabel, for each flag.
     */
    public void removeOptions(long... flags) {
        for (long flag : flags) {
            removeAttrLabel(flag);
        }
    }

    // ---- starting the request ----

    /**
     * Starts the request described so far.
     */
    public void build() {
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        RequestManager manager = Glide.with(this);
        Object model = resolveModel();
        RequestOptions options = buildOptions();
        if (!animated) {
            RequestBuilder<Bitmap> request = manager.asBitmap().load(model).apply(options);
            if (callback != null) {
                final ImageLoadCallback bitmapTarget = callback;
                request = request.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<Bitmap> t,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object m, Target<Bitmap> t,
                                                   DataSource dataSource, boolean isFirstResource) {
                        bitmapTarget.onImageLoaded(new BitmapDrawable(getResources(), resource));
                        return false;
                    }
                });
            }
            request.into(this);
            return;
        }
        RequestBuilder<Drawable> request = manager.load(model).apply(options);
        if (callback != null || loopCount >= 0) {
            final ImageLoadCallback target = callback;
            final int loops = loopCount;
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<Drawable> t,
                                            boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> t,
                                               DataSource dataSource, boolean isFirstResource) {
                    if (loops >= 0 && resource instanceof GifDrawable) {
                        ((GifDrawable) resource).setLoopCount(loops);
                    }
                    if (target != null) {
                        target.onImageLoaded(resource);
                    }
                    return false;
                }
            });
        }
        request.into(this);
    }

    /**
     * Same as build.
     */
    public void load() {
        build();
    }

    /**
     * Same as build.
     */
    public void show() {
        build();
    }

    /**
     * Same as build.
     */
    public void loadImage() {
        build();
    }

    /**
     * Cancels the request and shows nothing until the next one.
     */
    public void resetImage() {
        Activity activity = findActivity(getContext());
        if (activity == null || !activity.isDestroyed()) {
            Glide.with(this).clear(this);
        }
        setImageDrawable(null);
    }

    /**
     * The url the request loads, completed with the image server's base url when it is not
     * direct.
     */
    private String resolveUrl() {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (directUrl || url.startsWith("http") || url.startsWith("file:") || url.startsWith("/")) {
            return url;
        }
        ImageConfig config = ImageLoader.getConfig();
        String base = config != null ? config.getImageBaseUrl() : "";
        String full = base + url;
        if (sizeType != 0 && customWidth > 0 && customHeight > 0) {
            full += "?type=thumbnail_" + customWidth + "x" + customHeight;
        }
        return full;
    }

    private Object resolveModel() {
        if (!TextUtils.isEmpty(localPath)) {
            return new File(localPath);
        }
        if (imageResource != 0) {
            return imageResource;
        }
        String full = resolveUrl();
        if (full != null && full.startsWith("/")) {
            return new File(full);
        }
        return full;
    }

    private RequestOptions buildOptions() {
        RequestOptions options = new RequestOptions();
        Drawable holder = currentPlaceholder();
        if (holder != null) {
            options = options.placeholder(holder).error(holder);
        }
        if (customWidth > 0 && customHeight > 0) {
            options = options.override(customWidth, customHeight);
        }
        if (!cacheable) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        if (!animated) {
            options = options.dontAnimate();
        }
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        if (circle) {
            transforms.add(new CircleCrop());
        } else if (cornerRadius > 0) {
            if (imageScaleType == null || imageScaleType == ScaleType.CENTER_CROP) {
                transforms.add(new CenterCrop());
            }
            transforms.add(new RoundedCorners(cornerRadius));
        }
        if (blurRadius > 0) {
            transforms.add(new BlurTransformation(blurRadius, blurSampling));
        }
        if (!transforms.isEmpty()) {
            @SuppressWarnings("unchecked")
            Transformation<Bitmap>[] array = transforms.toArray(new Transformation[0]);
            options = options.transforms(array);
        }
        return options;
    }

    @Nullable
    private Drawable currentPlaceholder() {
        if (!showDefaultImage) {
            return null;
        }
        boolean night = nightPlaceholder && NightModeManager.getInstance().isNightMode();
        if (night && nightPlaceholderDrawable != null) {
            return nightPlaceholderDrawable;
        }
        if (placeholder != null) {
            return placeholder;
        }
        int res = defaultImageResId;
        if (res == 0) {
            ImageConfig config = ImageLoader.getConfig();
            if (config != null) {
                res = night ? config.getPlaceholderNtRes() : config.getPlaceholderRes();
            }
        }
        return res != 0 ? ContextCompat.getDrawable(getContext(), res) : null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Blurs by shrinking the bitmap and drawing it back at its size with filtering.
     */
    private static final class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.wellatro.news.image.YdNetworkImageView.Blur";
        private final int radius;
        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int factor = Math.max(2, radius * sampling / 4);
            int width = Math.max(1, toTransform.getWidth() / factor);
            int height = Math.max(1, toTransform.getHeight() / factor);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            Bitmap blurred = Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
            if (small != blurred) {
                small.recycle();
            }
            return blurred;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius * 1000 + sampling;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update((ID + radius + "_" + sampling).getBytes(Charset.forName("UTF-8")));
        }
    }
}
