/*
 * Talk-style function card row that keeps only the image binding. initViews, bindData and
 * updateTitle are empty overrides, so no title or text is bound. bindImage shows the card image
 * when its URL is non-empty and hides the view otherwise.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

public class FunctionTalkViewHolder extends FunctionBaseViewHolder {
    public FunctionTalkViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_function_talk);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindData() {
    }

    @Override
    protected void updateTitle(TextView titleView, boolean titleVisible) {
    }

    @Override
    protected void bindImage() {
        if (!TextUtils.isEmpty(card.image)) {
            imageView.setVisibility(View.VISIBLE);
            // The prefix check is case-sensitive, and only "http:" URLs pass true as the third
            // argument.
            if (card.image.startsWith("http:")) {
                imageView.setImageUrl(card.image, 1, true);
            } else {
                imageView.setImageUrl(card.image, 1, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

}
