/*
 * Takes a doc id typed into a single text field and opens that article in NewsActivity; inputType,
 * hint and onConfirm configure the inherited SingleEditTextTest.
 */
package com.wellatro.news.test.module.card;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.test.module.SingleEditTextTest;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.NewsIntentBuilder;

public class OpenDocTest extends SingleEditTextTest {
    private static final long serialVersionUID = -2639551730539410594L;

    @Override
    public String id() {
        return "Open doc";
    }

    @Override
    public String name() {
        return "通过docId打开文章";
    }

    @Override
    protected int inputType() {
        // Plain text class, so letters as well as digits are accepted.
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    protected String hint() {
        // The hint text is loaded from the application's string resources, not through the view
        // context.
        return HipuApplication.getInstance().getApplication().getString(R.string.test_input_doc_id);
    }

    @Override
    protected void onConfirm(View v, String inputText) {
        // Null or empty input is ignored; any other text, including whitespace only, is passed on
        // unchanged as the doc id.
        if (!TextUtils.isEmpty(inputText)) {
            NewsActivity.launch(new NewsIntentBuilder(v.getContext()).setDocId(inputText).applyExtras());
        }
    }
}
