/*
 * Binds a news row that shows a formatted date and a line of three cover images, and hides the
 * picture-number view once at construction.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class ThreeImageNewsViewHolder extends NewsCardViewHolder {
    private View imageLine;
    private YdNetworkImageView newsImage1;
    private YdNetworkImageView newsImage2;
    private YdNetworkImageView newsImage3;
    private YdTextView timeView;

    public ThreeImageNewsViewHolder(View rootView) {
        super(rootView);
        imageLine = rootView.findViewById(R.id.imgLine);
        newsImage1 = (YdNetworkImageView) rootView.findViewById(com.wellatro.news.R.id.news_img1);
        newsImage2 = (YdNetworkImageView) rootView.findViewById(com.wellatro.news.R.id.news_img2);
        newsImage3 = (YdNetworkImageView) rootView.findViewById(com.wellatro.news.R.id.news_img3);
        rootView.findViewById(com.wellatro.news.R.id.picture_number).setVisibility(View.GONE);
        timeView = (YdTextView)rootView.findViewById(R.id.time);
    }

    @Override
    void bindExtra() {
        // The date text is built from the card date, the view's context and the global cache
        // timestamp, before the images bind.
        timeView.setText(TimeUtils.formatDate(card.date,
                timeView.getContext(),
                GlobalDataCache.getInstance().timestamp));

        bindImages();
    }

    private void bindImages() {
        View imageLine = this.imageLine;
        // The image line shows only for News cards with at least three cover images; other cards
        // hide it. Two images hide the line, and five show only the first three.
        if (!(card instanceof News)) {
            imageLine.setVisibility(View.GONE);
        } else {
            imageLine.setVisibility(View.VISIBLE);

            News newsCard = (News) card;
            if (newsCard.coverImages == null || newsCard.coverImages.size() < 3) {
                imageLine.setVisibility(View.GONE);
            } else {
                imageLine.setVisibility(View.VISIBLE);
                CardImageHelper.loadCardImage(newsImage1, newsCard, newsCard.coverImages.get(0), 3);
                CardImageHelper.loadCardImage(newsImage2, newsCard, newsCard.coverImages.get(1), 3);
                CardImageHelper.loadCardImage(newsImage3, newsCard, newsCard.coverImages.get(2), 3);
            }
        }
    }

}
