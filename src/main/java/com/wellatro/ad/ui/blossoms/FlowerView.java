/*
 * Draws a short falling-flower overlay from images listed in a config. The constructor derives
 * screen sizes and speeds, then loads each image URL's cached file into drawables, and disables
 * the view if none load. While attached, a handler tick every 20 ms spawns batches of blossoms,
 * moves them by their age, and redraws them. After 5000 ms of accumulated ticks, or on the first
 * tick once disabled, it calls onFinished. A touch down is first offered to the config's click
 * handler.
 */
package com.wellatro.ad.ui.blossoms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.ad.data.BlosoomConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AdClickHandler2;
import unnamed.CachePathUtil;
import unnamed.DensityUtil;
import unnamed.LogWrapper;

@NBSInstrumented
public class FlowerView extends View {
    public interface BlossomListener {
        void onTouched();

        void onFinished();
    }

    /**
     * Per-flower state. posX and posY are recalculated every tick from startY, drift and the time
     * since spawnTime.
     */
    static class Blossom {
        int posX, posY, startY;
        int imageIndex, speed;
        float angle, rotateStep;
        long spawnTime;
        int direction = 1; // direction of rotation
        int drift = 1; // horizontal drift
        float scale = 0.8f; // initial scale
        boolean scaling;
    }

    private int screenWidth;
    private int screenHeight;
    /**
     * Tick interval for the handler. elapsed still adds a fixed 20 per tick, so the 5000 ms limit
     * means 250 ticks whatever this holds.
     */
    private static long frameDelay = 20; // milliseconds
    private static int rotateStep = 3;
    private static float scaleStep = 0.003f;
    private BlosoomConfig config;
    // size of each image on screen
    private int blossomSize;
    private int spawnCount = 4;
    private int imageCount = 4;
    private int baseSpeed = 300;
    private int fallSpeed = 400;
    private boolean enabled = true;
    private List<Blossom> blossoms = new ArrayList<>();
    private List<Drawable> drawables;
    private long lastSpawnTime;
    private int enableRotate, enableScale;
    private boolean accelerated;
    private BlossomListener listener;
    private long elapsed;

    public FlowerView(Context context, BlosoomConfig config,
                      BlossomListener listener) {
        super(context);
        initialize(config, listener);
    }

    /**
     * Both offsets subtract 25 density units. For example, with 1920 px height and density 3,
     * screenHeight is 1845, baseSpeed is 1845/4 = 461, and fallSpeed is (1845 - 75)/3 = 590 px per
     * second.
     */
    private void initialize(BlosoomConfig config, BlossomListener listener) {
        screenWidth = DensityUtil.getScreenWidth();
        screenHeight = DensityUtil.getScreenHeight();
        screenHeight -= DensityUtil.getDensity() * 25;
        baseSpeed = screenHeight / spawnCount;

        fallSpeed = ((int) (screenHeight - DensityUtil.getDensity() * 25)) / 3;

        this.listener = listener;

        setBlossomConfig(config);

    }


    /**
     * The config's image string must be a JSON array of URLs. Each non-empty URL maps to a cached
     * file name under the cache root's blossom folder, and only files that exist and decode are
     * kept. An empty array, zero decoded images or bad JSON sets enabled to false.
     */
    private void setBlossomConfig(BlosoomConfig config) {
        this.config = config;
        if (this.config != null) {
            enabled = true;
            String blosoomImgs = this.config.getBlossomImgs();

            try {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(blosoomImgs);

                int imgcount = jsonArray.length();
                if (imgcount <= 0) {
                    enabled = false;
                } else {
                    drawables = new ArrayList<Drawable>();
                    for (int i = 0; i < imgcount; i++) {
                        String url = jsonArray.getString(i);
                        if (!TextUtils.isEmpty(url)) {
                            String rootDir = CachePathUtil.getCacheRoot() + "/blossom";
                            String file = CachePathUtil.getCachedFileName(url, 0, null);
                            if (!TextUtils.isEmpty(file)) {
                                String filePath = rootDir + "/" + file;

                                File f = new File(filePath);
                                if (f.exists()) {
                                    Drawable drawable = Drawable
                                            .createFromPath(filePath);
                                    if (drawable != null) {
                                        drawables.add(drawable);
                                    }
                                }
                            }
                        }
                    }

                    // Rotate and scale flags and the blossom size are read only here, so they keep
                    // their defaults when no image loads.
                    if (drawables.size() <= 0) {
                        enabled = false;
                    } else {
                        enableRotate = this.config.getEnableRotate();
                        enableScale = this.config.getEnableScale();

                        if (0 == enableScale) {
                            blossomSize = 120;
                        } else {
                            blossomSize = 90;
                        }
                    }
                }
            } catch (JSONException e) {
                enabled = false;
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = true;
        // On touch down, a true result from the click handler calls onTouched and consumes the
        // event. Otherwise touches in the leftmost sixth of the screen are consumed, and the rest
        // go to the normal dispatch. Other actions always go to the normal dispatch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null
                        && AdClickHandler2.from(this.config)
                        .handleClick(getContext())) {
                    listener.onTouched();
                } else if (ev.getX() >= screenWidth / 6) {
                    ret = super.dispatchTouchEvent(ev);
                }
                break;
            default:
                ret = super.dispatchTouchEvent(ev);
                break;
        }
        return ret;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (enabled) {
            // draw background color
            canvas.drawColor(Color.green(Color.RED));

            // Blossoms below the view's height or more than 20 px outside the screen width are
            // skipped but kept in the list.
            for (Blossom blossom : blossoms) {
                if (blossom.posY > this.getHeight()
                        || blossom.posX < -20
                        || blossom.posX > screenWidth + 20) {
                    continue;
                } else {
                    // save and restore keep the translate and rotate from building up across
                    // blossoms.
                    canvas.save();
                    int imgWidth, imgHeigth;
                    // With rotation on, the size is scale times blossomSize, for example 0.8 × 120
                    // = 96 px. The image is centred on the origin after moving it to the blossom
                    // centre, so it turns about its middle. Without rotation, scale is ignored and
                    // the full blossomSize square is drawn at posX, posY.
                    if(0 != enableRotate) {
                        imgWidth = (int)(blossom.scale * blossomSize);
                        imgHeigth = (int)(blossom.scale * blossomSize);

                        canvas.translate(blossom.posX + imgWidth/2, blossom.posY + imgHeigth/2);
                        canvas.rotate(blossom.angle);
                        // imageIndex is drawn from 0 to 3 at spawn, so the modulo maps it onto
                        // however many drawables loaded.
                        drawables.get(blossom.imageIndex % drawables.size())
                                .setBounds(-imgWidth/2, -imgHeigth/2, imgWidth/2, imgHeigth/2);
                        drawables.get(blossom.imageIndex % drawables.size())
                                .draw(canvas);
                    } else {
                        drawables.get(blossom.imageIndex % drawables.size())
                                .setBounds(blossom.posX, blossom.posY, blossom.posX + blossomSize, blossom.posY + blossomSize);
                        drawables.get(blossom.imageIndex % drawables.size())
                                .draw(canvas);
                    }

                    canvas.restore();
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogWrapper.logDebug(
                "test",
                String.format(
                        "screen_width:%d screen_height:%d base_accelerate:%d",
                        screenWidth, screenHeight, baseSpeed));


        // Starts the tick loop, which onDetachedFromWindow stops by removing the pending ticker.
        handler.postDelayed(ticker, frameDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stop animation loop
        handler.removeCallbacks(ticker);
    }

    /**
     * Created when the view is constructed, so ticks run on that thread's looper.
     */
    private Handler handler = new Handler();
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            spawnBlossoms();
            moveBlossoms();
            // trigger redraw
            invalidate();

            // A disabled view reports finished on its first tick and stops rescheduling. Without a
            // listener, it keeps ticking until the time limit.
            if (!enabled && listener != null) {
                listener.onFinished();
                return;
            }

            elapsed += 20;
            if (elapsed < 5000) {
                handler.postDelayed(ticker, frameDelay);
            } else {
                if (listener != null) {
                    listener.onFinished();
                }
                removeCallbacks(ticker);
            }
        }
    };

    /**
     * Counts down once per batch from 10 while it is still at least 0, so exactly 11 batches
     * spawn, with values 9 down to -1 after the decrement.
     */
    private int remainingSpawns = 10;

    private void spawnBlossoms() {

        long now = System.currentTimeMillis();
        // At most one batch per 300 ms, whatever the tick rate.
        if (now - lastSpawnTime > 300) {
            lastSpawnTime = now;

            if (remainingSpawns >= 0) {
                remainingSpawns--;
            } else {
                return;
            }

            // spawn one batch of blossoms
            Random r = new Random(now);

            int count = spawnCount;

            // Batch sizes by remaining value: 6 and 1 give 2, 8 gives 3, and all others give 4.
            // Because 1 matches the first test, it never reaches the second.
            if (remainingSpawns % 5 == 1) {
                count = 2;
            } else if (remainingSpawns % 7 == 1) {
                count = 3;
            }

            for (int i = 0; i < count; i++) {
                Blossom blossom = new Blossom();

                blossom.spawnTime = now;

                // spawn at top of each column
                LogWrapper.logDebug("test", "screen width:" + screenWidth + "  screen height:" + screenHeight);
                // Spreads the batch across columns with ±30 px jitter plus half a blossom. For
                // example, with width 1080, size 120 and count 4, i = 1 gives 240 + 30 - (0 to 59)
                // + 60, which is 271 to 330.
                blossom.posX = (screenWidth - blossomSize) * i / count + 30
                        - r.nextInt(60) + blossomSize / 2;
                // The start height is 25 density units, plus or minus up to about 10 px.
                blossom.startY = blossom.posY = (10 - r.nextInt(20))
                        + ((int) (25 * DensityUtil.getDensity()));

                // nextInt(4) gives 0 to 3, so the numerator is -1 to 2. Integer division by 10
                // turns that into 0, which makes the factor 1 and speed equal to baseSpeed.
                blossom.speed = baseSpeed * ((2 - r.nextInt(4)) / 10 + 1);

                int flag = r.nextInt(20);

                // drift 0 - stable; -1 left; 1 right;

                blossom.drift = 0;
                // Flags 0 to 7 (8 of 20) drift left, 8 to 12 stay put, and 13 to 19 drift right.
                if (flag < 8) {
                    blossom.drift = -1;
                } else if (flag > 12) {
                    blossom.drift = 1;
                }

                if (0 != enableRotate) {
                    blossom.rotateStep = rotateStep;

                    // animation direction
                    blossom.direction = 1;
                    if (r.nextInt(10) >= 5) {
                        blossom.direction = -1;
                    }
                }

                // choose icon
                blossom.imageIndex = r.nextInt(imageCount);
                if (blossom.imageIndex >= imageCount) {
                    blossom.imageIndex = 0;
                }

                if (0 != enableScale) {
                    // One in five blossoms grows, by scaleStep each tick, so a blossom growing for
                    // all 250 ticks gains 0.75.
                    if (r.nextInt(5) == 3) // 1/5
                    {
                        blossom.scaling = true;
                    }
                }

                blossoms.add(blossom);
            }
        }
    }

    /**
     * Positions come from each blossom's age rather than adding a step per tick, so late ticks do
     * not slow the fall. With fallSpeed 590, a blossom 500 ms old sits 295 px below its startY.
     */
    private void moveBlossoms() {
        long now = System.currentTimeMillis();
        Random r = new Random(now);

        for (Blossom blossom : blossoms) {
            // check how long the blossom has been falling
            long elapsed = now - blossom.spawnTime;

            // d=vt
            if (accelerated) // d = at^2/2
            {
                blossom.posY = (int) (elapsed * (blossom.speed * elapsed) / 100000);
            } else {
                blossom.posY = blossom.startY + (int) (elapsed * fallSpeed
                        / 1000);
            }

            if (0 != enableRotate) {
                blossom.angle += blossom.rotateStep * blossom.direction;
            }

            if (blossom.scaling) {
                blossom.scale += scaleStep;
            }

            // Horizontal drift adds 0 to 4 px per tick in the blossom's drift direction, from a
            // generator seeded with the current time.
            blossom.posX += blossom.drift * r.nextInt(5);
        }
    }
}
