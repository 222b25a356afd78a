/*
 * Draws short like animations as an overlay view. A caller asks for a like at a point or at
 * another view's centre; a background task takes up to two animations from a pool and starts them,
 * and the completion callback marks them active and starts a frame loop. The loop is a handler
 * that invalidates the view about every 16 ms while the pool has active animations, and each draw
 * advances every active animation by 16 ms and paints its particles. Finished animations come back
 * through onEnd to be reset and recycled, and detaching from the window recycles everything and
 * stops the loop.
 */
package com.wellatro.news.ui.superlike;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationEndListener;
import unnamed.AnimationPool;
import unnamed.BackgroundExecutor;
import unnamed.BitmapSourceFactory;
import unnamed.BitmapSources;
import unnamed.Particle;
import unnamed.SuperLikeAnimation;

public class SuperLikeLayout extends View implements AnimationEndListener {
    /**
     * Both counters are only written by the frame handler, which sets them to zero when the loop
     * stops.
     */
    private int frameIndex;
    private long lastFrameTime;
    private LikeHandler handler;
    private AnimationPool likePool;
    /**
     * Read from the XML attributes; if both flags are false, showLikeAt returns without doing
     * anything.
     */
    private boolean primaryEnabled;
    private boolean secondaryEnabled;
    private BitmapSources.BitmapSource provider;
    private Context context;

    @SuppressWarnings("SameParameterValue")
    public SuperLikeLayout(@NonNull Context context) {
        // Both shorter constructors delegate to the three-argument one, which runs initView, so
        // every instance gets its handler, pool and bitmap source.
        this(context, null);
        this.context = context;
    }

    public SuperLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SuperLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unused")
    public void setListener(AnimationPool.EmptyListener listener) {
        likePool.setListener(listener);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        handler = new LikeHandler(this);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.SuperLikeLayout, defStyleAttr, 0);

        // Attributes are read by index within the SuperLikeLayout styleable. The defaults are 5
        // primary slots, 7 secondary slots and both kinds enabled, and the pool takes the
        // secondary count first.
        int primaryLikeCapacity = typedArray.getInteger(0, 5);
        int secondaryLikeCapacity = typedArray.getInteger(1, 7);
        primaryEnabled = typedArray.getBoolean(2, true);
        secondaryEnabled = typedArray.getBoolean(3, true);

        // The TypedArray is recycled only after all four values have been copied out.
        typedArray.recycle();
        likePool = new AnimationPool(secondaryLikeCapacity, primaryLikeCapacity);

        provider = BitmapSourceFactory.create(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // draw the likes on the canvas
        if (likePool.hasActive()) {
            List<SuperLikeAnimation> likes = likePool.getActive();
            final int count = likes.size();

            // Walks the active list from the last index down, so an item removed at or after the
            // current position does not shift the ones still to visit.
            for (int i = count - 1; i >= 0; i--) {
                SuperLikeAnimation like = likes.get(i);

                // first generate a list of particles
                List<Particle> particles = like.update(16L);
                for (Particle particle : particles) {
                    // A fresh Paint per particle carries that particle's alpha.
                    Paint paint = new Paint();
                    paint.setAlpha(particle.getAlpha());
                    canvas.drawBitmap(
                            particle.getBitmap(),
                            particle.getX(), particle.getY(),
                            paint
                    );
                }
            }
        }
    }

    public void showLikeFromView(View view, int style) {
        // A null view shows nothing.
        if (view == null) {
            return;
        }

        // get the position of the view on the screen
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        int[] origin = new int[2];
        getLocationOnScreen(origin);

        // Centre of the view relative to this layout, e.g. a view at (100, 200) sized 80x40 gives
        // (140, 220) when the layout sits at the screen origin.
        showLikeAt(
                position[0] - origin[0] + view.getWidth() / 2,
                position[1] - origin[1] + view.getHeight() / 2,
                style
        );
    }

    public void showLikeAt(final int x, final int y, final int popularity) {
        if (!primaryEnabled && !secondaryEnabled) {
            return;
        }

        // Pool lookup and start happen in the background task; adding to the active list and
        // scheduling frames happen in the completion callback.
        BackgroundExecutor.run(new BackgroundExecutor.Task() {
            @Override
            public Object doInBackground() {
                return spawnLikes();
            }

            public List<SuperLikeAnimation> spawnLikes() {
                SuperLikeAnimation primary = null, secondary = null;

                if (primaryEnabled) {
                    // get the primary like
                    primary = likePool.obtain(1);
                    // A primary animation is started only if the pool hands back one that is not
                    // already running; a secondary one is started whenever one is returned.
                    if (primary != null && !primary.isRunning()) {
                        primary.setEndListener(SuperLikeLayout.this);
                        primary.start(x, y, getProvider(), popularity);
                    }
                }

                if (secondaryEnabled) {
                    // get the secondary like
                    secondary = likePool.obtain(2);
                    if (secondary != null) {
                        secondary.setEndListener(SuperLikeLayout.this);
                        secondary.start(x, y, getProvider(), popularity);
                    }
                }

                // The list always has two slots, either of which may be null; the callback skips
                // nulls.
                List<SuperLikeAnimation> list = new ArrayList<>(2);
                list.add(primary);
                list.add(secondary);
                return list;
            }
        }, new BackgroundExecutor.Callback<List<SuperLikeAnimation>>() {
            @Override
            public void onComplete(@Nullable List<SuperLikeAnimation> likes) {
                if (likes != null && !likes.isEmpty()) {
                    for (SuperLikeAnimation animation : likes) {
                        if (animation != null) {
                            likePool.addActive(animation);
                        }
                    }
                }

                // schedule the next frame
                handler.removeMessages(LikeHandler.MSG_ANIMATE);
                handler.sendEmptyMessageDelayed(
                        LikeHandler.MSG_ANIMATE,
                        16L
                );
            }
        });

    }

    public boolean isAnimating() {
        return likePool.hasActive();
    }

    public BitmapSources.BitmapSource getProvider() {
        // Built lazily only if the factory in initView returned null.
        if (provider == null) {
            provider = new BitmapSources.Builder(getContext()).build();
        }

        return provider;
    }

    private void releaseItem(SuperLikeAnimation like) {
        // clear the state
        like.reset();
        // and return it to the pool
        likePool.recycle(like);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // recycle all active likes
        if (isAnimating()) {
            likePool.recycleAll();
            handler.removeMessages(LikeHandler.MSG_ANIMATE);
        }
    }

    @Override
    public void onEnd(SuperLikeAnimation item) {
        releaseItem(item);
    }

    final class LikeHandler extends Handler {
        static final int MSG_ANIMATE = 1001;

        /**
         * Held weakly so a queued message does not keep the layout alive; a cleared reference
         * simply ends the loop.
         */
        private final WeakReference<SuperLikeLayout> layoutRef;

        LikeHandler(SuperLikeLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SuperLikeLayout layout = layoutRef.get();
            if (msg.what == MSG_ANIMATE && layout != null) {
                layoutRef.get().invalidate();
                // Reschedules itself every 16 ms while anything is active. Once the pool is empty,
                // the loop stops and the frame counters are zeroed until the next like restarts
                // it.
                if (layoutRef.get().isAnimating()) {
                    sendEmptyMessageDelayed(MSG_ANIMATE, 16L);
                } else {
                    frameIndex = 0;
                    lastFrameTime = 0;
                }
            }
        }
    }
}
