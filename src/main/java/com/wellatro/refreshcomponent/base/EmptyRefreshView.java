package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

/**
 * What a list shows when it has nothing: a picture and a message. While it can retry (the
 * default), a tap on it calls the click listener set on it, for a reload.
 */
public class EmptyRefreshView extends YdLinearLayout implements IRefreshEmptyViewPresenter.EmptyView {

    private final ImageView imageView;
    private final TextView textView;
    private boolean canRetry = true;
    private boolean errorState;

    public EmptyRefreshView(Context context) {
        this(context, null);
    }

    public EmptyRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new YdImageView(context);
        textView = new YdTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.empty_refresh_default);
        int padding = Math.round(getResources().getDisplayMetrics().density * 12);
        textView.setPadding(padding, padding, padding, padding);
        addView(imageView);
        addView(textView);
    }

    /**
     * @return this view, to add it to a list
     */
    public View getView() {
        return this;
    }

    /**
     * Shows res, the picture of a failed load, and marks the view as showing an error.
     */
    public void setErrorImg(@DrawableRes int res) {
        imageView.setImageResource(res);
        errorState = true;
    }

    /**
     * Shows message, the message of a failed load, and marks the view as showing an error.
     */
    public void setErrorStr(String message) {
        textView.setText(message);
        errorState = true;
    }

    /**
     * Shows message in place of the default message of an empty list, without marking an error.
     */
    public void setDefaultErrorStr(String message) {
        textView.setText(message);
    }

    /**
     * @return true once an error picture or message was set
     */
    public boolean isErrorState() {
        return errorState;
    }

    /**
     * false makes taps do nothing.
     */
    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
        setClickable(canRetry);
    }

    @Override
    public boolean performClick() {
        return canRetry && super.performClick();
    }
}
