/*
 * Shows an image fitted to the view's content width and anchored at its top, with zoom limits set
 * as multiples of that fit. Each setImage overload records the image's pixel size before handing
 * the source to the base view. onLayout turns the padded content width into physical inches, and
 * the two dpi helpers combine width and inches into the base view's dpi limits. After the base
 * view reports the image loaded, a one-shot pre-draw listener applies the initial scale and
 * limits, then notifies the ExtCallback. Measuring takes the parent's offered size unchanged.
 */
package com.wellatro.news.ui.pinch2zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description: 可以更好的处理长图的方法
 */
@NBSInstrumented
public class YdSampledScaleImageView extends SubsamplingScaleImageView {

    /**
     * Notified once, after the initial scale has been applied on the first pre-draw following the
     * listener's onImageLoaded() callback.
     */
    public interface ExtCallback{

        void onReady();
    }

    /**
     * Optional; when null, the ready step runs without notifying anyone.
     */
    private ExtCallback extCallback;

    /**
     * Pixel size recorded by the setImage overloads; the scale and dpi maths below divide by
     * imageWidth.
     */
    private float imageWidth, imageHeight;
    /**
     * Padded content width in physical inches, refreshed only when onLayout reports changed
     * bounds.
     */
    private float viewWidthInches;

    /**
     * Largest zoom as a multiple of the fit-to-width scale. It is read only when the dpi limits
     * are recomputed, so a new value applies at the next layout change or image load.
     */
    private float customMaxScale = 3.0f;
    /**
     * Smallest zoom as a multiple of the fit-to-width scale; the default 1 stops zooming out past
     * the fitted width.
     */
    private float customMinScale = 1.0f;

    public YdSampledScaleImageView(Context context) {
        super(context);
        this.initListeners();
    }

    public YdSampledScaleImageView(Context context, AttributeSet set) {
        super(context, set);
        this.initListeners();
    }

    /**
     * The adapter is registered through the base view's single listener setter. A later
     * setOnImageEventListener call would replace it, and then the initial scale and ExtCallback
     * would no longer run.
     */
    private void initListeners() {
        this.setOnImageEventListener(new ImageEventAdapter() {

            @Override
            public void onImageLoaded() {
                // Deferring to the next pre-draw means layout has run, so getWidth and
                // viewWidthInches are current when the scale is computed.
                YdSampledScaleImageView.this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing itself first keeps this to one run per load; returning true
                        // lets the frame draw.
                        YdSampledScaleImageView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                        applyInitialScale();
                        if (extCallback != null) {
                            extCallback.onReady();
                        }
                        return true;
                    }
                });
            }
        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure mode is ignored, so wrap_content still takes the full size the parent
        // offers.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // For example, 1080 content pixels at an xdpi of 432 give 2.5 inches, which the dpi
            // helpers divide into the image width.
            viewWidthInches = (right - left - getPaddingLeft() - getPaddingRight()) / getResources().getDisplayMetrics().xdpi;
            // Both helpers do nothing until the base view is ready, so on an early layout the
            // limits wait for applyInitialScale to set them.
            updateMinimumDpi();
            updateMaximumDpi();
        }
    }

    public void setImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; when
        // decoding fails they come back as -1.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
        setImage(ImageSource.uri(filePath));
    }

    public void setImage(Bitmap bitmap) {
        // The size is read straight from the bitmap, so no bounds decode is needed.
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        setImage(ImageSource.bitmap(bitmap));
    }

    public void setImage(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resId, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
        setImage(ImageSource.resource(resId));
    }

    public int getRealImageWidth(){
        return (int) imageWidth;
    }

    public int getRealImageHeight(){
        return (int) imageHeight;
    }

    public void setCustomMaxScale(float newMaxScale) {
        customMaxScale = newMaxScale;
    }

    public void setCustomMinScale(float newMinScale) {
        customMinScale = newMinScale;
    }

    private void applyInitialScale() {

        // Runs only once the base view is ready and the full image has loaded; otherwise nothing
        // is scaled and only the callback fires.
        if (isReady() && isImageLoaded()) {


            // Both branches set the same fit-to-width scale, centred horizontally at the image
            // top, and differ only in the minimum scale type. A 1000×2500 image (2500 > 2000) gets
            // type 3 and a 1000×1800 one gets type 1. The scale is content width over image width,
            // e.g. 1080 / 720 = 1.5.
            if (imageHeight > imageWidth * 2.0f) {
                //set the scale and show top part of image
                setScaleAndCenter(
                        (getWidth() - getPaddingLeft() - getPaddingRight()) / imageWidth,
                        new PointF(imageWidth / 2.0f, 0)
                );
                // The limits are reapplied here because the onLayout pass may have run before the
                // view was ready.
                updateMinimumDpi();
                updateMaximumDpi();
                setMinimumScaleType(3);
            } else {
                //set the scale and show top part of image
                setScaleAndCenter(
                        (getWidth() - getPaddingLeft() - getPaddingRight()) / imageWidth,
                        new PointF(imageWidth / 2.0f, 0)
                );
                updateMinimumDpi();
                updateMaximumDpi();
                setMinimumScaleType(1);
            }
        }

    }

    /**
     * The lowest zoom is customMinScale times the fit. A 1080-pixel image over 2.5 inches fits at
     * 432 dpi, so with customMinScale 1 the maximum dpi is 432.
     */
    private void updateMaximumDpi() {
        if (isReady()) {
            setMaximumDpi((int) (imageWidth / (viewWidthInches) / customMinScale));
        }
    }

    private void updateMinimumDpi() {
        if (isReady()) {
            // The lowest dpi matches the largest zoom: customMaxScale times the fit-to-width scale.
            setMinimumDpi((int) (imageWidth / (viewWidthInches) / customMaxScale));
            // Read after setMinimumDpi so a double tap zooms to the newly set maximum.
            setDoubleTapZoomScale(getMaxScale());
        }
    }

    public YdSampledScaleImageView.ExtCallback getExtCallback() {
        return extCallback;
    }

    public void setExtCallback(YdSampledScaleImageView.ExtCallback extCallback) {
        this.extCallback = extCallback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A NullPointerException from the base drawing is printed, and the rest of that frame's
        // base drawing is skipped instead of ending the app.
        try{
            super.onDraw(canvas);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Empty callbacks, so the anonymous listener in initListeners overrides only onImageLoaded.
     */
    abstract static class ImageEventAdapter implements OnImageEventListener {
        @Override
        public void onReady() {

        }

        @Override
        public void onImageLoaded() {

        }

        @Override
        public void onPreviewLoadError(Exception e) {

        }

        @Override
        public void onImageLoadError(Exception e) {

        }

        @Override
        public void onTileLoadError(Exception e) {

        }

        @Override
        public void onPreviewReleased() {

        }
    }
}
