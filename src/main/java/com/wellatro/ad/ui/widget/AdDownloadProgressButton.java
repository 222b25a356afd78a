/*
 * Draws a download button whose background fills from left to right with progress, and whose label
 * changes color exactly where the fill edge crosses it. Callers push state, label and progress
 * through setProgressText, which clamps the value and invalidates. onDraw then paints the
 * background, which computes progressRatio, and afterwards the label, which reads that ratio, so
 * the two steps must keep this order. The state number picks the look: 0 uses a theme background
 * unless a border is shown, 1, 2, 4 and 104 draw the split bar, and any other value fills solidly.
 * State, truncated progress and label survive view recreation through ProgressSavedState.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.nightmode.widget.YdTextView;

public class AdDownloadProgressButton extends YdTextView {
    private int maxProgress = 100;
    private int minProgress = 0;
    /**
     * Starts at -1. setProgressText clamps it to 0..100, and drawing divides it by maxProgress to
     * get the filled fraction.
     */
    private float progress = -1f;
    private float placeholderProgress = -1f;
    private CharSequence text = "";
    private int buttonState = 0;
    private int borderColor;
    private float borderWidth;
    private boolean showBorder;
    private int defaultTextColor;
    private int backgroundResId;
    private boolean showBackground;
    private volatile Paint textPaint;
    private Paint fillPaint;
    private int progressColor;
    private int restColor;
    private int textColor;
    private int textCoverColor;
    private float progressRatio;
    private RectF rectF;
    private float radius;
    private LinearGradient gradient;
    private Drawable iconDrawable;

    public AdDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor no attributes or paints are set up; onDraw also skips custom
        // drawing in that mode, so the null paints are never touched.
        if (isInEditMode()) {
            return;
        }
        initAttributes(context, attrs);
        initPaints();
    }

    public AdDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AdDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context ctx, AttributeSet attrs) {

        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.AdDownloadProgressButton);
        try {
            progressColor = ta.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_background_progress_color,
                    Color.parseColor("#51b3f1"));
            restColor = ta.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_background_rest_color,
                    Color.parseColor("#d9d9d9"));
            radius = ta.getDimension(R.styleable.AdDownloadProgressButton_ad_progress_btn_radius, 0);
            // The label color falls back to the already resolved progress color, so progressColor
            // must be read first.
            textColor = ta.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_text_color, progressColor);
            textCoverColor = ta.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_text_cover_color, Color.WHITE);
            borderWidth = ta.getDimension(R.styleable.AdDownloadProgressButton_ad_progress_btn_border_width, 1);
            borderColor = ta.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_border_color, Color.parseColor("#d9d9d9"));
            showBorder = ta.getBoolean(R.styleable.AdDownloadProgressButton_ad_progress_btn_show_border, false);
        } finally {
            ta.recycle();
        }
    }

    private void initPaints() {
        defaultTextColor = textColor;
        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.ad_selector_download_btn, tv, true);
        backgroundResId = tv.resourceId;
        // The left compound drawable is captured once so updateCompoundDrawable can hide and
        // restore it later; it stays null if none was set.
        iconDrawable = getCompoundDrawables()[0];
        //rect canvas
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        //text canvas
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getTextSize());
        // A software layer gives the view its own offscreen bitmap, so the SRC_ATOP progress fill
        // in drawBackground composites against pixels this view drew.
        setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            drawContent(canvas);
        }
    }

    private void drawContent(Canvas canvas) {
        drawBackground(canvas);
        drawProgressText(canvas);
    }

    private void drawBackground(Canvas canvas) {
        // With the background off nothing is painted here, and drawProgressText falls back to the
        // plain TextView text.
        if (!showBackground) {
            return;
        }
        // When a border is shown, the rectangle is inset by the border width on every side, so the
        // centered stroke stays inside the view bounds.
        rectF = new RectF();
        rectF.left = showBorder ? borderWidth : 0;
        rectF.top = showBorder ? borderWidth : 0;
        rectF.right = getMeasuredWidth() - (showBorder ? borderWidth : 0);
        rectF.bottom = getMeasuredHeight() - (showBorder ? borderWidth : 0);
        if (showBorder) {
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setColor(borderColor);
            fillPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rectF, radius, radius, fillPaint);
        }
        fillPaint.setStyle(Paint.Style.FILL);
        // State 0 without a border uses the theme's selector drawable and stops. With a border it
        // falls through into the progress branch.
        switch (buttonState) {
            case 0:
                if (!showBorder) {
                    setBackgroundResource(backgroundResId);
                    return;
                }
            case 1:
            case 2:
            case 4:
            case 104:
                // Example: progress 40 of maxProgress 100 gives 0.4, so on a 200 px wide rect the
                // fill ends at x = 80. drawProgressText reuses this ratio, so the ratio is current
                // only after this branch has run.
                progressRatio = progress / maxProgress;
                fillPaint.setColor(restColor);
                canvas.save();
                canvas.drawRoundRect(rectF, radius, radius, fillPaint);//draw the background
                // SRC_ATOP keeps the progress color only where the rounded background already left
                // pixels, so the square-cornered bar takes the rounded shape.
                PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
                fillPaint.setColor(progressColor);
                fillPaint.setXfermode(xfermode);
                float left;
                left = rectF.right * progressRatio;
                canvas.drawRect(rectF.left, rectF.top, left, rectF.bottom, fillPaint);//draw progress
                canvas.restore();
                // Clearing the xfermode makes the border stroke and fills on later frames draw
                // normally.
                fillPaint.setXfermode(null);
                break;
            default:
                fillPaint.setColor(progressColor);
                canvas.drawRoundRect(rectF, radius, radius, fillPaint);//draw the background
        }
    }

    private void drawProgressText(Canvas canvas) {
        // center text
        float y = canvas.getHeight() / 2 - (textPaint.descent() / 2.0f + textPaint.ascent() / 2.0f);
        if (text == null) {
            text = toSafeString(getText());
        }
        // Without the custom background the TextView shows the label itself, so the stored text
        // and the default color are pushed into it.
        if (!showBackground) {
            setText(text);
            setTextColor(defaultTextColor);
        } else {
            float textWidth = textPaint.measureText(text.toString());
            switch (buttonState) {
                case 0:
                    // This follows the same fall-through rule as drawBackground: state 0 gets
                    // split-color text only when a border is shown.
                    if (!showBorder) {
                        setTextColor(defaultTextColor);
                        break;
                    }
                case 1:
                case 2:
                case 4:
                case 104:
                    //"程度" 计算长度
                    float progressWidth = getMeasuredWidth() * progressRatio;
                    //"下载"text左边界,
                    float left = getMeasuredWidth() / 2 - textWidth / 2.0f;
                    //"下载"text 右边界
                    float right = getMeasuredWidth() / 2 + textWidth / 2.0f;
                    //下载文本宽度的一半加上未覆盖的长度之和
                    float offset = textWidth / 2.0f - getMeasuredWidth() / 2 + progressWidth;
                    //offset/text_width,偏移量/文本的长度[0,1]
                    if (0 == textWidth) {
                        // A zero-width label would make v a division by zero, so the label is not
                        // drawn at all.
                        break;
                    }
                    // v is the covered fraction of the label, because offset equals progressWidth
                    // minus the label's left edge. Example: width 200, textWidth 60 and ratio 0.5
                    // give progressWidth 100, left 70, offset 30 and v 0.5.
                    final float v = offset / textWidth;
                    // The fill edge has not yet reached the label, so the whole label keeps
                    // textColor.
                    if (progressWidth <= left) { // 下载区域在text的左边
                        textPaint.setShader(null);
                        textPaint.setColor(textColor);
                    } else if (left < progressWidth && progressWidth <= right) { //下载区域在text中间显示
                        // Two stops 0.001 apart make a hard edge: textCoverColor left of v and
                        // textColor right of it. CLAMP extends those two colors past the ends of
                        // the label.
                        gradient = new LinearGradient(
                                (getMeasuredWidth() - textWidth) / 2.0f,
                                0,
                                (getMeasuredWidth() + textWidth) / 2.0f,
                                0,
                                new int[]{textCoverColor, textColor},
                                new float[]{v, v + 0.001f},
                                Shader.TileMode.CLAMP);
                        textPaint.setColor(textColor);
                        textPaint.setShader(gradient);
                    } else { // 下载区域在text的右边  与"下载"text重合
                        // The fill has passed the label's right edge, so the whole label takes the
                        // cover color.
                        textPaint.setShader(null);
                        textPaint.setColor(textCoverColor);
                    }
                    // y is a baseline that centers the glyphs vertically. Ascent is negative, so
                    // with ascent -20 and descent 6 the baseline sits 7 px below the middle.
                    canvas.drawText(text.toString(), (getMeasuredWidth() - textWidth) / 2.0f, y, textPaint);
                    break;
                default:
                    // States that are filled solidly draw the whole label in the cover color.
                    textPaint.setColor(textCoverColor);
                    textPaint.setShader(null);
                    canvas.drawText(text.toString(), (getMeasuredWidth() - textWidth) / 2.0f, y, textPaint);
            }
        }
    }

    private void updateCompoundDrawable(int state) {
        // Only state 0 shows the icon, sized to its minimum dimensions. Other states remove it,
        // and with no captured icon nothing changes.
        if (null != iconDrawable) {
            if (state == 0) {
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
                setCompoundDrawables(iconDrawable, null, null, null);
            } else {
                iconDrawable.setBounds(0, 0, 0, 0);
                setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * @param progress 0---100之间的数字
     */
    public void setProgressText(int state, String txt, float progress) {
        // The icon is updated only when the state actually changes, before the new state is
        // stored.
        boolean stateChanged = this.buttonState != state;
        if (stateChanged) {
            updateCompoundDrawable(state);
            this.buttonState = state;
        }
        this.text = toSafeString(txt);
        // For states other than 1, 2 and 104, or for an out-of-range value, progress is clamped to
        // 0..100 and a redraw happens only if the state changed. Example: state 1 with 150 stores
        // 100; state 4 with 30 stores 30 and redraws only on a state change.
        if (!isProgressState(state) || progress < minProgress || progress > maxProgress) {
            if (progress <= minProgress) {
                this.progress = 0;
            } else if (progress >= maxProgress) {
                this.progress = 100f;
            } else {
                this.progress = progress;
            }
            if (stateChanged) {
                invalidate();
            }
            return;
        }
        // In a progress state, 0 always redraws. Any other in-range value redraws only when it
        // differs, so repeated identical updates trigger no redraw.
        if (progress == minProgress) {
            this.progress = 0;
            invalidate();
        }
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }

    /**
     * Decides which states get value-by-value progress redraws in setProgressText; the draw
     * methods use their own state lists.
     */
    private boolean isProgressState(int state) {
        return state == 1 ||
                state == 2 ||
                state == 104;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public void setButtonRadius(int radius) {
        this.radius = radius;
    }

    private String toSafeString(CharSequence charSequence) {
        // Null or empty input becomes an empty string, so text is never null once it has been set
        // through here.
        return TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Expects the object built by onSaveInstanceState below; any other Parcelable type fails
        // this cast.
        ProgressSavedState ss = (ProgressSavedState) parcelable;

        super.onRestoreInstanceState(ss.getSuperState());
        buttonState = ss.state;
        updateCompoundDrawable(buttonState);
        progress = ss.progress;
        text = toSafeString(ss.text);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Progress is truncated to an int, so 42.7 restores as 42.
        return new ProgressSavedState(superState, (int) progress, buttonState, toSafeString(text));
    }

    public static class ProgressSavedState extends BaseSavedState {
        private int progress;
        private int state;
        private String text;

        public ProgressSavedState(Parcelable superState, int progress, int state, String txt) {
            super(superState);
            this.progress = progress;
            this.state = state;
            // A null label is stored as an empty string.
            this.text = txt != null ? txt : "";
        }

        private ProgressSavedState(Parcel in) {
            super(in);
            // Fields are read in the same order writeToParcel writes them; changing one order
            // without the other corrupts the restored state.
            this.progress = in.readInt();
            this.state = in.readInt();
            this.text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.progress);
            dest.writeInt(this.state);
            dest.writeString(this.text);
        }

        //必须有该字段,且命名一定是:CREATOR
        public static final Parcelable.Creator<ProgressSavedState> CREATOR =
                new Parcelable.Creator<ProgressSavedState>() {

                    @Override
                    public ProgressSavedState createFromParcel(Parcel in) {
                        return new ProgressSavedState(in);
                    }

                    @Override
                    public ProgressSavedState[] newArray(int size) {
                        return new ProgressSavedState[size];
                    }
                };
    }
}
