/*
 * Shows a PictureCard at the top of the comment list as a single row of view type 2, inflated from
 * the picture header layout and bound through PictureCardViewHolder. Creating that holder logs a
 * start time against commentActivity.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;

import java.util.List;

public class PicEmbedContent extends BaseEmbedFragment {

    public static PicEmbedContent newInstance() {
        return new PicEmbedContent();
    }

    @Override
    public ContentType getContentType() {
        return ContentType.EMBED_PIC;
    }

    /**
     * The unchecked cast relies on the factory choosing this fragment only for PictureCard
     * instances; any other card throws ClassCastException.
     */
    @Override
    public void buildCards(@NonNull List<CardWrapper<?>> cards, Card card) {
        // 2: picture header view type
        cards.add(new CardWrapper<>(2, (PictureCard) card));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                    @NonNull ViewGroup parent, int viewType) {
        // Other view types yield null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 2:
                holder = new PictureCardViewHolder(
                        inflater.inflate(R.layout.news_view_beauty_header, parent, false));
                NewsActivity.logStartTime(commentActivity, "PicEmbed");
                break;
        }
        return holder;
    }

    @Override
    public boolean bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                  int viewType, CardWrapper<?> cardWrapper) {
        // Type 2 is bound and reported as handled; any other type falls through to default and
        // returns false.
        switch (cardWrapper.type) {
            case 2: {
                PictureCardViewHolder viewHolder = (PictureCardViewHolder) holder;
                PictureCard pictureCard = (PictureCard) cardWrapper.card;
                viewHolder.bind(pictureCard);
                return true;
            }
            default:
                break;
        }
        return false;
    }
}
