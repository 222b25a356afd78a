/*
 * Shows a JikeCard at the top of the comment list as a single row of view type 39. buildCards adds
 * that row, createViewHolder inflates a holder for it and logs a start time against
 * commentActivity, and bindViewHolder casts the holder and binds the card.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;

import java.util.List;

public class JikeEmbedContent extends BaseEmbedFragment {

    public static JikeEmbedContent newInstance() {
        return new JikeEmbedContent();
    }

    @Override
    public ContentType getContentType() {
        return ContentType.EMBED_JIKE;
    }

    /**
     * The cast is unchecked, so this fragment must only receive a JikeCard; any other card throws
     * ClassCastException.
     */
    @Override
    public void buildCards(@NonNull List<CardWrapper<?>> cards, Card card) {
        // 39: Jike header view type
        cards.add(new CardWrapper<>(39, (JikeCard) card));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                    @NonNull ViewGroup parent, int viewType) {
        // Any view type other than 39 returns null.
        RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 39:
                    holder = new JikeTextViewHolder(inflater.inflate(R.layout.news_view_jike_pic,
                            parent, false), getActivity());
                    NewsActivity.logStartTime(commentActivity, "JikeEmbed");
                    break;
            }
        return holder;
    }

    @Override
    public boolean bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                  int viewType, CardWrapper<?> cardWrapper) {
            switch (cardWrapper.type) {
                case 39: {
                    // The holder built for 39 must be assignable to JikeViewHolder, or this
                    // cast throws.
                    JikeViewHolder viewHolder = (JikeViewHolder) holder;
                    JikeCard jikeCard = (JikeCard) cardWrapper.card;
                    viewHolder.bind(jikeCard);
                    return true;
                }
        }
        // False means the wrapper's type is not 39 and nothing was bound.
        return false;
    }
}
