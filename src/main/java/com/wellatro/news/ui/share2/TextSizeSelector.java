/*
 * A horizontal four-stop font size slider drawn directly on a canvas. onSizeChanged lays out four
 * vertical ticks and a track across the width and places the thumb on the stop matching
 * DensityUtils.getSizeLevel(). onDraw paints the ticks, the track, four labels in rising text
 * sizes and a white thumb. Dragging moves the thumb along the track. Lifting the finger snaps it
 * to the nearest stop with a 250 ms animation and reports level 0 to 3 to the registered
 * TextSizeLevelListener. Colors are chosen once, in the constructor, from the night mode state.
 */
package com.wellatro.news.ui.share2;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.wellatro.news.R;

import io.reactivex.annotations.Nullable;

import java.lang.reflect.Method;

import unnamed.DensityUtils;
import unnamed.NightModeManager;

public class TextSizeSelector extends View {

    /**
     * Recreated on every ACTION_UP, and left null when the release point falls in no stop zone.
     */
    private ValueAnimator mAnimator;
    private Context mContext;
    // 小- 第一个点
    private Point mStartP1;
    // 小- 第二个点
    private Point mStartP2;
    // 标准- 第一个点
    private Point mMiddleP1;
    // 标准- 第二个点
    private Point mMiddleP2;
    // 大- 第一个点
    private Point mLargeP1;
    // 大- 第二个点
    private Point mLargeP2;
    // 超大- 第一个点
    private Point mXLargeP1;
    // 超大- 第二个点
    private Point mXLargeP2;
    // 百分比轨迹 第一个点
    private Point mTrackP1;
    // 百分比轨迹 第二个点
    private Point mTrackP2;
    // 滑块
    private Point mScaleP;
    // 水平边
    private int mHorizontalPadding;
    // 右边
    private int mRightPadding;
    // 滑片的半径
    private int mThumbRadius;
    // 上边高
    private int mTopLine;
    // 画笔宽度
    private int mWidth;
    // 每个刻度高度的一半
    private int mHeight;
    // 文字距离刻度 的距离
    private int mPadding;
    // 百分比轨迹宽度
    private int mTrackWidth;
    // 背景线画笔
    private Paint mPaint;
    // 16
    private Paint mTextSmallPaint;
    // 18
    private Paint mTextMiddlePain;
    // 20
    private Paint mTextLargePaint;
    // 22
    private Paint mTextXLargePaint;
    // 滑块画笔
    private Paint mScalePaint;


    public TextSizeSelector(Context context) {
        this(context, null);
    }

    public TextSizeSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSizeSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // Every spacing value is converted from dp once here, so onSizeChanged works in pixels: at
        // density 3, the 24 dp padding is 72 px and the 7 dp half tick height is 21 px.
        mHorizontalPadding = dip2px(context, 24);
        mRightPadding = dip2px(context, 18);
        mTopLine = dip2px(context, 60);
        mWidth = dip2px(context, 1);
        mHeight = dip2px(context, 7);
        mPadding = dip2px(context, 12);
        mThumbRadius = dip2px(context, 12);


        mPaint = new Paint();
        mTextSmallPaint = new Paint();
        mTextMiddlePain = new Paint();
        mTextLargePaint = new Paint();
        mTextXLargePaint = new Paint();
        mScalePaint = new Paint();


        // Text sizes are the rounded density times a fixed number, so density 2.75 rounds to 3 and
        // the 16 label becomes 48 px. setMyPaint also applies mWidth as stroke width, so mWidth
        // must be assigned before these calls.
        setMyPaint(mPaint, getScreenDensity() * 16, NightModeManager.getInstance().isNightMode() ? context.getResources().getColor(R.color.divider_dark_bg_nt) : context.getResources().getColor(R.color.divider_dark_bg));
        // Night mode is read only here, so these colors stay fixed for the life of the view.
        int color = NightModeManager.getInstance().isNightMode() ? context.getResources().getColor(R.color.black_first_nt) : context.getResources().getColor(R.color.black_first);
        setMyPaint(mTextSmallPaint, getScreenDensity() * 16, color);
        setMyPaint(mTextMiddlePain, getScreenDensity() * 18, color);
        setMyPaint(mTextLargePaint, getScreenDensity() * 20, color);
        setMyPaint(mTextXLargePaint, getScreenDensity() * 22, color);

        // The thumb paint is white; its text size has no effect on drawCircle.
        setMyPaint(mScalePaint, getScreenDensity() * 22, Color.parseColor("#FFFFFF"));
    }


    /**
     * Sets round caps, anti-aliasing, the color, stroke width mWidth and a pixel text size on a
     * paint; used for the line, label and thumb paints alike.
     */
    public void setMyPaint(Paint paint, int textSzie, int color) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(mWidth);
        paint.setTextSize(textSzie);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //得到可用的宽度
        mTrackWidth = w - mHorizontalPadding * 2 - mRightPadding;

        // Worked example at width 1080 and density 3: the track width is 1080 - 2*72 - 54 = 882,
        // so the stops sit at x 72, 366, 660 and 954. The ticks run from y 180 to 222, and the
        // track at y 201 lies halfway down them.
        mStartP1 = new Point(mHorizontalPadding, mTopLine);
        mStartP2 = new Point(mHorizontalPadding, mTopLine + mHeight + mHeight);

        mMiddleP1 = new Point(mHorizontalPadding + mTrackWidth / 3, mTopLine);
        mMiddleP2 = new Point(mHorizontalPadding + mTrackWidth / 3, mTopLine + mHeight + mHeight);

        // mTrackWidth * 2 / 3 multiplies first, so integer division loses at most one pixel: 882
        // gives 588.
        mLargeP1 = new Point(mHorizontalPadding + mTrackWidth * 2 / 3, mTopLine);
        mLargeP2 = new Point(mHorizontalPadding + mTrackWidth * 2 / 3, mTopLine + mHeight + mHeight);

        mXLargeP1 = new Point(mHorizontalPadding + mTrackWidth, mTopLine);
        mXLargeP2 = new Point(mHorizontalPadding + mTrackWidth, mTopLine + mHeight + mHeight);

        mTrackP1 = new Point(mHorizontalPadding, mTopLine + mHeight);
        mTrackP2 = new Point(mHorizontalPadding + mTrackWidth, mTopLine + mHeight);

        //显示滑动位置
        mScaleP = new Point();
        // The thumb starts on the track line (tick bottom minus half tick height) at the saved
        // level's stop; a level outside 0 to 3 leaves it at (0, 0).
        int sizeLevel = DensityUtils.getSizeLevel();
        if (sizeLevel == 0) {
            mScaleP.x = mStartP2.x;
            mScaleP.y = mStartP2.y - mHeight;
        } else if (sizeLevel == 1) {
            mScaleP.x = mMiddleP2.x;
            mScaleP.y = mMiddleP2.y - mHeight;
        } else if (sizeLevel == 2) {
            mScaleP.x = mLargeP2.x;
            mScaleP.y = mLargeP2.y - mHeight;
        } else if (sizeLevel == 3) {
            mScaleP.x = mXLargeP2.x;
            mScaleP.y = mXLargeP2.y - mHeight;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 几根垂直的线
        canvas.drawLine(mStartP1.x, mStartP1.y, mStartP2.x, mStartP2.y, mPaint);
        canvas.drawLine(mMiddleP1.x, mMiddleP1.y, mMiddleP2.x, mMiddleP2.y, mPaint);
        canvas.drawLine(mLargeP1.x, mLargeP1.y, mLargeP2.x, mLargeP2.y, mPaint);
        canvas.drawLine(mXLargeP1.x, mXLargeP1.y, mXLargeP2.x, mXLargeP2.y, mPaint);


        // 画一根线
        canvas.drawLine(mTrackP1.x, mTrackP1.y, mTrackP2.x, mTrackP2.y, mPaint);


        // Labels sit mPadding above the tick tops and are shifted left by fixed pixel offsets
        // rather than measured text widths; the thumb is drawn after them, on top of the track.
        canvas.drawText("小", mStartP1.x - 20, mStartP1.y - mPadding, mTextSmallPaint);
        canvas.drawText("标准", mMiddleP1.x - 52, mMiddleP1.y - mPadding, mTextMiddlePain);
        canvas.drawText("大", mLargeP1.x - 29, mLargeP1.y - mPadding, mTextLargePaint);
        canvas.drawText("超大", mXLargeP1.x - 65, mXLargeP1.y - mPadding, mTextXLargePaint);


        //显示滑动位置
        canvas.drawCircle(mScaleP.x, mScaleP.y, mThumbRadius, mScalePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int startX = (int) event.getX();
                int startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getX();
                mAnimator = null;
                // Each stop owns a zone of one sixth of the track on each side, with strict
                // bounds. With the 882 px track (147 px sixth) the zones are 0-219, 219-513,
                // 513-807 and 807-1101, so a release at exactly 219 matches none and the thumb
                // stays where it is.
                if (endX > 0 && endX < mStartP2.x + mTrackWidth / 6) {
                    // 小
                    if (mSizeLevelListener != null) {
                        // The listener gets the level as soon as the finger lifts, before the snap
                        // animation runs.
                        mSizeLevelListener.onLevelSelected(0);
                    }

                    // Animating from the current thumb x, which may be a dragged position, lets
                    // the thumb glide to the stop.
                    mAnimator = ValueAnimator.ofInt(mScaleP.x, mStartP2.x);
                } else if (endX > mMiddleP2.x - mTrackWidth / 6 && endX < mMiddleP2.x + mTrackWidth / 6) {
                    // 中
                    mAnimator = ValueAnimator.ofInt(mScaleP.x, mMiddleP2.x);
                    if (mSizeLevelListener != null) {
                        mSizeLevelListener.onLevelSelected(1);
                    }

                } else if (endX > mLargeP2.x - mTrackWidth / 6 && endX < mLargeP2.x + mTrackWidth / 6) {
                    // 大
                    if (mSizeLevelListener != null) {
                        mSizeLevelListener.onLevelSelected(2);
                    }
                    mAnimator = ValueAnimator.ofInt(mScaleP.x, mLargeP2.x);
                } else if (endX > mXLargeP2.x - mTrackWidth / 6 && endX < mXLargeP2.x + mTrackWidth / 6) {
                    // 超大
                    if (mSizeLevelListener != null) {
                        mSizeLevelListener.onLevelSelected(3);
                    }
                    mAnimator = ValueAnimator.ofInt(mScaleP.x, mXLargeP2.x);
                }
                if (mAnimator != null) {
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Each frame moves only x and redraws; y stays on the track line.
                            int x = (Integer) animation.getAnimatedValue();
                            mScaleP.x = x;
                            postInvalidate();
                        }
                    });
                    mAnimator.setDuration(250).start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getX();
                int moveY = (int) event.getX();
                // Positions outside the track are ignored. The thumb follows the finger only while
                // the finger is within one thumb radius of the thumb's current x, so a drag that
                // starts away from the thumb moves nothing.
                if (moveX < mHorizontalPadding || moveX > mHorizontalPadding + mTrackWidth) {
                    //超出左边界  或者 大于 右边界
                } else if (moveX >= mScaleP.x - mThumbRadius && moveX <= mScaleP.x + mThumbRadius) {
                    //选中滑块
                    mScaleP.x = moveX;
                    postInvalidate();
                }
                break;
        }
        // Returning true for every event keeps this view receiving the MOVE and UP events of the
        // gesture.
        return true;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureDimension(heightMeasureSpec);
        int width = measureDimension(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private static final int DEFAULT_SIZE = 260;

    /**
     * EXACTLY uses the given size, AT_MOST caps it at 260 and UNSPECIFIED uses DEFAULT_SIZE. Both
     * 260 values are raw pixels, so AT_MOST 1080 yields 260.
     */
    private int measureDimension(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(260, size);
            } else {
                result = DEFAULT_SIZE;
            }
        }
        return result;
    }


    /**
     * Static, so it reaches display metrics through the current Application rather than a view
     * context; the density is rounded, so 2.75 becomes 3.
     */
    private static int getScreenDensity() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return Math.round(dm.density);
    }

    /**
     * Gets the process Application by reflection on ActivityThread.currentApplication; any
     * exception along the way returns null.
     */
    private static Application getApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            return (Application) method.invoke(null, (Object[]) null);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The cast truncates: 7 dp at density 2.75 is 19.25 and becomes 19 px.
     */
    private static int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


    private TextSizeLevelListener mSizeLevelListener;

    /**
     * Holds a single listener; a new call replaces the old one, and null stops notifications.
     */
    public void setOnTextSizeLeveClickListener(TextSizeLevelListener listener) {
        mSizeLevelListener = listener;
    }


    /**
     * Receives the chosen level, 0 to 3 from smallest to largest stop, on the same scale that
     * onSizeChanged reads from DensityUtils.getSizeLevel().
     */
    public interface TextSizeLevelListener {
        void onLevelSelected(int level);
    }
}
