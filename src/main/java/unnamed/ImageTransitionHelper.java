package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The picture that flies from where the user tapped it into the page that opens. The opening side
 * leaves the picture, its screen rectangle and its scale type here under a key that travels in
 * the page's intent; the opened page starts the enter transition from that key: the picture is
 * drawn over the page at its old place and moves onto its new image view, which then shows. The
 * page releases the key when the transition is over.
 */
public final class ImageTransitionHelper {

    private static final String EXTRA_KEY = "image_transition_key";
    private static final long DURATION_MS = 300L;

    private static final ImageTransitionHelper INSTANCE = new ImageTransitionHelper();

    private final Map<String, Entry> entries = new HashMap<>();

    /** Whether an enter transition is on its way (a page waits for it before it plays a video). */
    public volatile boolean transitionRunning;

    private static final class Entry {
        final Bitmap bitmap;
        final ImageView.ScaleType scaleType;
        final Rect rect;

        Entry(Bitmap bitmap, ImageView.ScaleType scaleType, Rect rect) {
            this.bitmap = bitmap;
            this.scaleType = scaleType;
            this.rect = rect;
        }
    }

    private ImageTransitionHelper() {
    }

    public static ImageTransitionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Leaves the picture shown at x, y (screen px) with that size for the page the intent opens.
     * False, with nothing left, when there is no picture or no size.
     */
    public synchronized boolean startTransition(Intent intent, Bitmap bitmap, String url,
                                                ImageView.ScaleType scaleType, int x, int y, int width, int height) {
        if (intent == null || bitmap == null || width <= 0 || height <= 0) {
            return false;
        }
        String key = UUID.randomUUID().toString();
        entries.put(key, new Entry(bitmap, scaleType, new Rect(x, y, x + width, y + height)));
        intent.putExtra(EXTRA_KEY, key);
        return true;
    }

    /**
     * Leaves the picture the image view shows, where it is on screen; false when it shows no
     * bitmap.
     */
    public boolean setupTransition(Intent intent, ImageView imageView, String url) {
        if (imageView == null) {
            return false;
        }
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        return startTransition(intent, ((BitmapDrawable) drawable).getBitmap(), url, imageView.getScaleType(),
                location[0], location[1], imageView.getWidth(), imageView.getHeight());
    }

    /**
     * Leaves the picture the image view shows for the page the intent opens; false when it shows
     * no bitmap.
     */
    public boolean tryTransition(Intent intent, ImageView imageView) {
        return setupTransition(intent, imageView, null);
    }

    /**
     * Moves the picture the intent's key names onto target, over container: onStart runs first,
     * onEnd once the picture arrived. Returns the key to release, or null (and runs nothing) when
     * the intent brought no picture.
     */
    public String startEnterTransition(final ImageView target, final ViewGroup container, Intent intent,
                                       final Runnable onStart, final Runnable onEnd) {
        final String key = intent == null ? null : intent.getStringExtra(EXTRA_KEY);
        final Entry entry;
        synchronized (this) {
            entry = key == null ? null : entries.get(key);
        }
        if (entry == null || target == null || container == null) {
            return null;
        }
        transitionRunning = true;
        if (onStart != null) {
            onStart.run();
        }
        final ImageView flying = new ImageView(container.getContext());
        flying.setImageBitmap(entry.bitmap);
        if (entry.scaleType != null) {
            flying.setScaleType(entry.scaleType);
        }
        int[] containerLocation = new int[2];
        container.getLocationOnScreen(containerLocation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(entry.rect.width(), entry.rect.height());
        container.addView(flying, params);
        flying.setX(entry.rect.left - containerLocation[0]);
        flying.setY(entry.rect.top - containerLocation[1]);
        target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                target.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] targetLocation = new int[2];
                target.getLocationOnScreen(targetLocation);
                int[] location = new int[2];
                container.getLocationOnScreen(location);
                float scaleX = target.getWidth() / (float) entry.rect.width();
                float scaleY = target.getHeight() / (float) entry.rect.height();
                flying.setPivotX(0);
                flying.setPivotY(0);
                flying.animate()
                        .x(targetLocation[0] - location[0])
                        .y(targetLocation[1] - location[1])
                        .scaleX(scaleX)
                        .scaleY(scaleY)
                        .setDuration(DURATION_MS)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                container.removeView(flying);
                                target.setVisibility(View.VISIBLE);
                                transitionRunning = false;
                                if (onEnd != null) {
                                    onEnd.run();
                                }
                            }
                        })
                        .start();
                return true;
            }
        });
        target.setVisibility(View.INVISIBLE);
        return key;
    }

    /** Drops the picture left under the key. */
    public synchronized void release(String key) {
        if (key != null) {
            entries.remove(key);
        }
    }
}
