/*
 * Renders one collection entry: a cover image sized by content type, a title, and a removed
 * marker. From the type string, bindData derives the on-screen cover box and, for some types, a
 * fixed image request size passed to YdNetworkImageView. Types without a request size fall back to
 * a plain build.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtil;

public class NaviProfileCollectionItemView extends LinearLayout {

    private YdNetworkImageView coverView;
    private TextView titleView;
    private TextView removedText;
    private ImageView removedIcon;

    public NaviProfileCollectionItemView(Context context) {
        super(context);
        initViews();
    }

    public NaviProfileCollectionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NaviProfileCollectionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.navibar_profile_chuilei_collection_item, this);
        coverView = (YdNetworkImageView) findViewById(R.id.cover);
        titleView = (TextView) findViewById(R.id.title);
        removedIcon = (ImageView) findViewById(R.id.bg_removed);
        removedText = (TextView) findViewById(R.id.text_removed);
    }

    public void bindData(String title, String imageUrl, String type, boolean isRemoved) {
        // Cover width is 68dp for every type. Only the height varies by type.
        int width = DensityUtil.dp2px(68.0F);
        int height = getThumbHeight(type);
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        params.height = height;
        params.width = width;
        // Assigning the params back makes the view relayout with the new size.
        coverView.setLayoutParams(params);

        int imgWidth = getImageWidth(type);
        int imgHeight = getImageHeight(type);
        titleView.setText(title);
        coverView.setImageUrl(imageUrl).setShowDefaultImage(false);
        // getImageWidth and getImageHeight cover the same types, so both are -1 or neither is. For
        // example, comic requests 98x131dp converted to pixels, audio requests a raw 272x272, and
        // all other types take the else branch.
        if (imgWidth >= 0 && imgHeight >= 0) {
            coverView.setSizeType(5).setCustomizedImageSize(imgWidth, imgHeight).build();
        } else {
            coverView.build();
        }
        // The text and icon are always shown or hidden together.
        if (isRemoved) {
            removedText.setVisibility(View.VISIBLE);
            removedIcon.setVisibility(View.VISIBLE);
        } else {
            removedText.setVisibility(View.GONE);
            removedIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the height in pixels: 45dp for tv, 91dp for novel, comic and movie, and 68dp for
     * audio and any other type. An unknown type therefore gets a square 68x68dp box. A null type
     * throws NullPointerException, because a switch on a String calls hashCode.
     */
    private static int getThumbHeight(String type) {
        int height;
        switch (type) {
        case "tv":
            height = 45;
            break;
        case "novel":
        case "comic":
        case "movie":
            height = 91;
            break;
        case "audio":
        default:
            height = 68;
        }
        return DensityUtil.dp2px((float) height);
    }

    /**
     * Comic is converted from dp, while audio is a raw 272 pixel value. Every other type returns
     * -1, which bindData treats as no custom size.
     */
    private static int getImageWidth(String type) {
        int imgWidth = -1;
        switch (type) {
        case "comic":
            imgWidth = DensityUtil.dp2px(98.0F);
            break;
        case "audio":
            imgWidth = 272;
            break;
        }
        return imgWidth;
    }

    /**
     * Lists the same types as getImageWidth, so bindData's check sees both sizes set or neither.
     */
    private static int getImageHeight(String type) {
        int imgHeight = -1;
        switch (type) {
        case "comic":
            imgHeight = DensityUtil.dp2px(131.0F);
            break;
        case "audio":
            imgHeight = 272;
            break;
        }
        return imgHeight;
    }
}
