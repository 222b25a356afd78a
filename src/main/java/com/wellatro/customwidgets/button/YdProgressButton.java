package com.wellatro.customwidgets.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * A follow or subscribe button with two states, selected (done) and unselected. A click hands the
 * state to the listener, which starts the request with start (a spinner replaces the text) and
 * ends it with showSuccess (the state flips) or showFailure (the state stays).
 */
public class YdProgressButton extends YdFrameLayout {

    public interface OnButtonClickListener {
        void onClickInSelectedState(View v);

        void onClickInUnSelectedState(View v);
    }

    private final TextView textView;
    private final ProgressBar progressBar;
    private CharSequence selectedText;
    private CharSequence unselectedText;
    private boolean selectedState;
    private boolean inProgress;
    private OnButtonClickListener listener;

    public YdProgressButton(Context context) {
        this(context, null);
    }

    public YdProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YdProgressButton);
        selectedText = a.getText(R.styleable.YdProgressButton_selectedText);
        unselectedText = a.getText(R.styleable.YdProgressButton_unselectedText);
        a.recycle();
        if (TextUtils.isEmpty(selectedText)) {
            selectedText = context.getString(R.string.progress_button_selected);
        }
        if (TextUtils.isEmpty(unselectedText)) {
            unselectedText = context.getString(R.string.progress_button_unselected);
        }
        textView = new YdTextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Its holders find it by id to tint it (RecommendedWeMediaHolder).
        progressBar.setId(R.id.progress);
        progressBar.setVisibility(GONE);
        addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        super.setOnClickListener(v -> {
            if (inProgress || listener == null) {
                return;
            }
            if (selectedState) {
                listener.onClickInSelectedState(v);
            } else {
                listener.onClickInUnSelectedState(v);
            }
        });
        refresh();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * @return true in the selected state
     */
    public boolean getSelectedState() {
        return selectedState;
    }

    public void showSelectedState() {
        selectedState = true;
        stopProgress();
    }

    public void showUnselectedState() {
        selectedState = false;
        stopProgress();
    }

    /**
     * The request started: the spinner shows and clicks wait.
     */
    public void start() {
        inProgress = true;
        refresh();
    }

    /**
     * The request ended well: the state flips.
     */
    public void showSuccess() {
        selectedState = !selectedState;
        stopProgress();
    }

    /**
     * Same as showSuccess.
     */
    public void finishSuccess() {
        showSuccess();
    }

    /**
     * The request failed: the state stays.
     */
    public void showFailure() {
        stopProgress();
    }

    /**
     * Same as showFailure.
     */
    public void finishFailure() {
        showFailure();
    }

    /**
     * Hides the spinner, keeping the state.
     */
    public void stopProgress() {
        inProgress = false;
        refresh();
    }

    /**
     * Same as stopProgress.
     */
    public void stop() {
        stopProgress();
    }

    /**
     * Same as stopProgress.
     */
    public void complete() {
        stopProgress();
    }

    /**
     * Same as stopProgress.
     */
    public void resetProgress() {
        stopProgress();
    }

    /**
     * The view's selected state is the button's state (followed, subscribed): its text follows.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectedState != selected) {
            selectedState = selected;
            refresh();
        }
    }

    /**
     * Shows text on the button until its state next changes.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    private void refresh() {
        progressBar.setVisibility(inProgress ? VISIBLE : GONE);
        textView.setVisibility(inProgress ? INVISIBLE : VISIBLE);
        textView.setText(selectedState ? selectedText : unselectedText);
        setSelected(selectedState);
    }
}
