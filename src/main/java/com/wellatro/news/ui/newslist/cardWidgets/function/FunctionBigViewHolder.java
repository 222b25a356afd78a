package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Big-image function card (the default form): the title over a wide picture, and the action name
 * as instructions.
 */
public class FunctionBigViewHolder extends FunctionBaseViewHolder {
    private TextView instructionsView;

    public FunctionBigViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_function_bigimage);
    }

    @Override
    public void initViews() {
        instructionsView = findView(R.id.instructions);
    }

    @Override
    public void bindData() {
        String text = card.actionName;
        if (TextUtils.isEmpty(text)) {
            instructionsView.setVisibility(View.GONE);
        } else {
            instructionsView.setVisibility(View.VISIBLE);
            instructionsView.setText(text);
        }
    }
}
