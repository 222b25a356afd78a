package com.wellatro.news.ui.comment.emotion;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

/**
 * The text field that takes emotions. When it absorbs the back key, a back press while the soft
 * keyboard is open only closes the keyboard; the page does not see it.
 */
public class EmotionEditText extends AppCompatEditText {
    private boolean absorbBackEvent;

    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAbsorbBackEvent(boolean absorbBackEvent) {
        this.absorbBackEvent = absorbBackEvent;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (absorbBackEvent && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow is true only when the keyboard was showing.
            if (imm != null && imm.hideSoftInputFromWindow(getWindowToken(), 0)) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
