/*
 * Small-image counterpart of the rich function card: the same summary logic, inflated from the
 * small-image layout, with the instructions view hidden when the summary is null or empty.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.FunctionCard;

/**
 * Rich small-image function card (display type 19): the title and the card's summary beside a
 * small picture.
 */
public class FunctionRichSmallImageViewHolder extends FunctionBaseViewHolder {
    private TextView instructionsView;

    public FunctionRichSmallImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_function_smallimage);
    }

    @Override
    public void initViews() {
        // Assigned during the base constructor; an initializer on the field would reset it to null
        // afterwards.
        instructionsView = findView(R.id.instructions);
    }

    @Override
    public void bindData() {
        String text = card.summary;
        // Hiding, rather than leaving an empty view, removes the view's space from the row.
        if (TextUtils.isEmpty(text)) {
            instructionsView.setVisibility(View.GONE);
        } else {
            instructionsView.setVisibility(View.VISIBLE);
            instructionsView.setText(text);
        }
    }
}
