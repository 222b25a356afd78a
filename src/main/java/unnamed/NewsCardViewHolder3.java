/*
 * Adds an optional thumbnail and a tag label to a news card row, and switches the layout by the
 * display type. The constructor finds the views and sizes the thumbnail for the grid once. It also
 * takes the screen density as a scale for minimum heights. bindExtra overrides a base-holder hook.
 * Display type 2 shows the image when allowed and fills the tag with a video length or a picture
 * count. Every other type hides the image, container, divider and tag.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;

public class NewsCardViewHolder3 extends NewsCardViewHolder {
    public YdNetworkImageView newsImage;
    /**
     * Pixel multiplier for minimum heights; it stays 1.0 in layout-editor preview, where the
     * density is not read.
     */
    private float imageScale = 1.0f;
    private final YdRelativeLayout relatedNewsView;
    public View imageContainer;
    public TextView tagView;
    public View titleFrame;

    public NewsCardViewHolder3(View rootView) {
        super(rootView);

        newsImage = (YdNetworkImageView) rootView.findViewById(R.id.news_image);
        imageContainer = rootView.findViewById(R.id.image_container);
        titleFrame = rootView.findViewById(R.id.titleFrame);
        relatedNewsView = (YdRelativeLayout) rootView.findViewById(R.id.relatedNews);
        tagView = (TextView) rootView.findViewById(R.id.news_tag);

        if (!rootView.isInEditMode()) {
            imageScale = DensityUtil.getDensity();
        }

        // The grid image size is applied once here, not on each bind.
        CardImageHelper.setGridImageSize(newsImage, newsImage.getLayoutParams());
    }

    @Override
    void bindExtra() {
        switch (getDisplayType()) {
            // Type 1 and any unknown type reduce the row to text only, with no divider or tag. The
            // minimum height is reset to 0 so a reused row loses any earlier image height.
            case 1:
                newsImage.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                titleFrame.setMinimumHeight(0);

                bottomDividerView.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                break;
            case 2:
                // Type 2 clears the related-news background to color 0 and sets theme flags to 1
                // before the image is decided.
                relatedNewsView.setBackgroundColor(0);
                relatedNewsView.setThemeFlags(1L);

                // The image shows only when the card has an image URL and image mode is enabled.
                // The title frame then keeps at least 46 scaled pixels, for example 138 px at
                // density 3.0.
                if (!TextUtils.isEmpty(card.image) && VipIconHelper.isImageModeEnabled()) {
                    newsImage.setVisibility(View.VISIBLE);
                    imageContainer.setVisibility(View.VISIBLE);
                    newsImage.setImageUrl(card.image,
                            3, false);
                    titleFrame.setMinimumHeight((int) (46 * imageScale));
                } else {
                    newsImage.setVisibility(View.GONE);
                    imageContainer.setVisibility(View.GONE);
                    titleFrame.setMinimumHeight(0);
                }
                // Only type 2 sets tag text; the other types just hide the tag.
                buildTitle(card);
                break;
            default:
                newsImage.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                titleFrame.setMinimumHeight(0);
                bottomDividerView.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                break;
        }
    }

    private void buildTitle(Card card) {
        // The tag view is looked up again from the item view, which replaces the field set in the
        // constructor.
        tagView = (TextView) itemView.findViewById(R.id.news_tag);
        if (tagView != null) {
            if (card instanceof VideoLiveCard) {
                VideoLiveCard videoLiveCard = (VideoLiveCard) card;
                String videoDurationStr = TextFormatter.formatDuration(videoLiveCard.videoDuration);

                // An empty formatted duration hides the tag instead of showing blank text.
                if (TextUtils.isEmpty(videoDurationStr)) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setText(videoDurationStr);
                    tagView.setVisibility(View.VISIBLE);
                }
            } else if (card instanceof PictureGalleryCard) {
                PictureGalleryCard pictureCard = (PictureGalleryCard) card;
                // A missing gallery array counts as zero pictures, which hides the tag; five items
                // give the label "5张".
                int picCount = pictureCard.gallery_items == null ? 0 : pictureCard.gallery_items.length;
                if (picCount == 0) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setText(String.valueOf(picCount) + "张");
                    tagView.setVisibility(View.VISIBLE);
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
        }
    }
}
