/*
 * Binds a picture-gallery card as a title, an interaction panel and one cover image with a
 * page-count badge. The image is sized to the shorter screen side minus left and right padding,
 * with its height fixed at 400/330 of the width. The image and badge are hidden when there are no
 * image urls or image mode is off. Taps go to the base holder first, and then the title is marked
 * as read.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import unnamed.AdCardPresenter;
import unnamed.ContentCardPresenter;
import unnamed.DensityUtil;
import unnamed.VipIconHelper;

/**
 * Description : 图集图集
 */
@NBSInstrumented
public class BeautySlidesCardViewHolder extends NewsBaseViewHolder<PictureGalleryCard, ContentCardPresenter<PictureGalleryCard>> implements View.OnClickListener {

    /**
     * The left padding read from resources, applied to both sides when sizing the image.
     */
    private final float padding;
    private YdNetworkImageView image;
    protected TextView pageNumber;
    protected ReadStateTitleView title;
    private final CardUserInteractionPanel userInteractionPanel;

    public BeautySlidesCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_beauty_slides, new ContentCardPresenter<>());
        padding = getResources().getDimension(R.dimen.news_list_padding_left_ns);
        image = findView(R.id.imageView);
        title = findView(R.id.news_title);
        pageNumber = findView(R.id.picture_number);
        userInteractionPanel = findView(R.id.user_interaction_panel);
    }

    @Override
    public void onBindWithExtra(PictureGalleryCard card, @Nullable AdCardPresenter extraData) {
        super.onBindWithExtra(card, extraData);
        userInteractionPanel.bindData(card, extraData);
        title.setCard(card);
        // The image and badge hide when the url list is null or empty or image mode is disabled;
        // the title is bound either way.
        if (card.imageUrls == null || card.imageUrls.size() == 0 || !VipIconHelper.isImageModeEnabled()) {
            image.setVisibility(View.GONE);
            pageNumber.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            //宽度为屏幕宽度减去左右两边的padding（从资源里取）
            //这里image的宽度要减去两边的padding
            int imageWidth = (int) (Math.min(DensityUtil.screenWidth(), DensityUtil.screenHeight()) - padding * 2);
            //图集的图片宽高比固定为330:400
            int imageHeight = imageWidth * 400 / 330;
            // For example, a 1080px short side with 30px padding gives a width of 1020 and a
            // height of 1020*400/330 = 1236 after integer division.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            image.setLayoutParams(layoutParams);
            image.setCustomizedImageSize(imageWidth, imageHeight);
            image.setImageUrl(card.image, 5, false);
            pageNumber.setVisibility(View.VISIBLE);
            // The count comes from gallery_items, not imageUrls. More than one item shows the
            // count, such as 5, in the unit string; one or zero shows the generic more-pictures
            // text.
            int length = card.gallery_items.length;
            if (length > 1) {
                pageNumber.setText(getResources().getString(R.string.picture_gallery_unit, String.valueOf(length)));
            } else {
                pageNumber.setText(getResources().getString(R.string.picture_gallery_more_picture));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, then the title is marked as read.
        super.onClick(v);
        title.setReadState(true);
    }


}
