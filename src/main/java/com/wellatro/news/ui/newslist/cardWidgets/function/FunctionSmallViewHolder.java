/*
 * Binds a function card into a small-image list row. The action-name text is shown only when it is
 * non-empty, and the network image is always made visible. During view setup the image is sized
 * from a width dimension, with its height kept at 0.67 of that width.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class FunctionSmallViewHolder extends FunctionBaseViewHolder {
    private TextView instructionsView;

    public FunctionSmallViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_function_smallimage);
    }

    @Override
    public void initViews() {
        instructionsView = (TextView) findView(R.id.instructions);
        setImageSize(imageView);
    }

    @Override
    public void bindData() {
        if (TextUtils.isEmpty(card.actionName)) {
            instructionsView.setVisibility(View.GONE);
        } else {
            instructionsView.setVisibility(View.VISIBLE);
            instructionsView.setText(card.actionName);
        }

        imageView.setVisibility(View.VISIBLE);
        // Only URLs starting with "http:" pass true as the third argument; "https:" and any other
        // scheme pass false.
        if (card.image.startsWith("http:")) {
            imageView.setImageUrl(card.image, 1, true);
        } else {
            imageView.setImageUrl(card.image, 1, false);
        }
    }

    protected void setImageSize(YdNetworkImageView imageView) {
        if (imageView != null) {
            int width = (int) getResources().getDimension(R.dimen.news_list_small_img_width_ns);
            // The cast requires the image's parent to be a LinearLayout, since the layout params
            // object comes from that parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = width;
            // Example: a 150 px width resource gives a height of (int)(150 * 0.67) = 100 px.
            layoutParams.height = (int) (width * 0.67f);
            imageView.setLayoutParams(layoutParams);
        }
    }
}
