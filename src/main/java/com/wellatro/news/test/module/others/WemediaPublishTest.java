/*
 * A single-text-field debug entry that opens WmPublishWebActivity on the address the user
 * confirms. The field starts with a preset test address and shows a hint read from the
 * application's resources.
 */
package com.wellatro.news.test.module.others;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.test.module.SingleEditTextTest;
import com.wellatro.news.ui.content.WmPublishWebActivity;

public class WemediaPublishTest extends SingleEditTextTest {
    private static final long serialVersionUID = -8142678108993063435L;

    @Override
    public String id() {
        return "WmPublishAct";
    }

    @Override
    public String name() {
        return "自媒体发文";
    }

    @Override
    protected CharSequence initialText() {
        return "http://mptest.example:3090";
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    protected String hint() {
        // The hint is read through the application-wide instance because hint() receives no view
        // or context.
        return HipuApplication.getInstance().getApplication().getString(R.string.test_input_website);
    }

    @Override
    protected void onConfirm(View v, String out) {
        // Null or empty input is ignored, so confirming a cleared field launches nothing.
        if (!TextUtils.isEmpty(out)) {
            WmPublishWebActivity.launchActivity(v.getContext(), out);
        }
    }
}
