/*
 * Placeholder row that starts the comment load once for each new card. bind ignores a null card or
 * one equal to the card it saw last, and only JokeCard instances make the adapter call
 * loadComments.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.JokeCard;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    private YdNetworkImageView loadingIcon;
    private Card card;

    public LoadingViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_view_loading, parent, false));
        loadingIcon = itemView.findViewById(R.id.loading_icon);
    }

    public void bind(Card card, CommentThreadAdapter adapter) {
        // Comparing against the stored card keeps repeated binds of the same card from loading
        // again.
        if (card == null || card.equals(this.card)) {
            return;
        }
        this.card = card;
        if (this.card instanceof JokeCard) {
            adapter.loadComments();
        }
    }
}
