/*
 * A TextView header for a pull-to-refresh list that draws a YdAnimate over its text and forwards
 * pull, refreshing, reset, pull-length and color changes to it. The view sizes itself to the
 * shorter screen side in width and a density-scaled height. showRefreshTip hides the animation,
 * shows a message, and after 1500 ms calls onRefreshComplete on the linked PullToRefreshBase. A
 * newer tip or detaching from the window cancels that pending completion.
 */
package com.handmark.pulltorefresh.library.extras;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class YdLoadingView extends TextView {

    private YdAnimate ydAnimate;

    private Context mContext;

    private int mColor;

    private static final boolean ISDEBUG = true;

    Handler mHandler = new Handler();

    boolean isShowingTip;

    /**
     * Does nothing when no list was supplied, and isShowingTip then stays true.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mList != null) {
                mList.onRefreshComplete();
                isShowingTip = false;
            }
        }
    };

    private TextView mTipTextVIew;

    PullToRefreshBase mList;

    private DisplayMetrics mDisplayMetrics;

    /**
     * Does not call init, so no animation, list or display metrics are set up.
     */
    public YdLoadingView(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YdLoadingView(Context context, int color, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The constructors that call init all end here or pass Color.BLACK with no list.
     */
    public YdLoadingView(Context context, int color, PullToRefreshBase pullToRefreshRecyclerView, int typedArrayStyleable, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, color, pullToRefreshRecyclerView, typedArrayStyleable);
    }

    public YdLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, Color.BLACK, null, 0);
    }

    public YdLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, Color.BLACK, null, 0);
    }

    /**
     * Traced through the next constructor, mode ends up as typedArrayStyleable and color as the
     * paint color.
     */
    public YdLoadingView(Context context, int mode, PullToRefreshBase pullToRefreshRecyclerView, int color) {
        this(context, mode, pullToRefreshRecyclerView, color, null);
    }

    public YdLoadingView(Context context, int mode, PullToRefreshBase pullToRefreshRecyclerView, int color, AttributeSet attrs) {
        this(context, color, pullToRefreshRecyclerView, mode, attrs, 0);
    }


    private void init(Context context, int color, PullToRefreshBase pullToRefreshRecyclerView, int typedArrayStyleable) {
        mContext = context;
        ydAnimate = new YdAnimate(context, this, color, typedArrayStyleable);
        mList = pullToRefreshRecyclerView;
        mColor = color;
        setGravity(Gravity.CENTER);

        // The metrics are read once and must be set before setDesiredSize, which together with
        // getPxForDifferentScreen depends on them.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mDisplayMetrics = new DisplayMetrics();
        display.getMetrics(mDisplayMetrics);

        setDesiredSize();
    }

    private void setDesiredSize() {
        // Uses the shorter side of the screen; for 1080x1920 the width is 1080 in either
        // orientation.
        int width = mDisplayMetrics.widthPixels < mDisplayMetrics.heightPixels ? mDisplayMetrics.widthPixels : mDisplayMetrics.heightPixels;
        // 68 / 2 = 34, times density; at density 3.0 the height is 102 px.
        int height = getPxForDifferentScreen(68);

        setWidth(width);
        setHeight(height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ydAnimate != null) {
            ydAnimate.draw(canvas);
        }
    }

    public void setRefreshing() {
        ydAnimate.setRefreshing();
        setText("");
    }

    public void setPullToRefresh() {
        ydAnimate.setPullToRefresh();
    }

    public void setReset() {
        ydAnimate.setReset();
        setText("");
    }

    public void setPaintColor(int color) {
        ydAnimate.setColor(color);
        setTextColor(color);
    }

    public void setBackGroudColor(int color) {
        setBackgroundColor(color);
    }

    public void setPullLength(float length) {
        if (ydAnimate != null) {

            ydAnimate.setLength(length);
            setText("");
        }
    }

    public int getPxForDifferentScreen(int dp) {
        // The integer division happens before scaling, so odd values round down: 69 and 68 both
        // give 34 * density.
        return (int) (dp / 2 * mDisplayMetrics.density);
    }


    public void showRefreshTip(String s) {

        // Cancels the pending completion so that a second tip restarts the 1500 ms delay.
        if (isShowingTip) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
            isShowingTip = false;
        }
        isShowingTip = true;

        if (TextUtils.isEmpty(s)) {
            // A null or empty message falls back to a fixed default text.
            s = "暂无更新，休息一会儿";
        }

        if (ydAnimate != null) {
            // Hides and resets the animation and redraws, so only the tip text is shown.
            ydAnimate.setVisible(false, false);
            ydAnimate.setReset();
            ydAnimate.invalidateSelf();
            invalidate();
        }
        setText(s);
        // finish the refresh once the tip has been shown for a while
        mHandler.postDelayed(mRunnable, 1500);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending completion so onRefreshComplete is not called after the view leaves
        // the window.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (ydAnimate != null) {
            // Passes the measured size rather than the w and h arguments to the animation.
            ydAnimate.onSizeChanged(getMeasuredWidth(), getMeasuredHeight());
        }

    }
}
