/*
 * Lays out a JokeCard at the top of the comment list as an optional ugc header row followed by
 * exactly one content row. The content row's view type depends on the card's display type and
 * images. Each view type maps to one layout in createViewHolder and one holder cast in
 * bindViewHolder, so the three switches must stay in step. The plain-text holder is kept in
 * headerHolder so onShare can send its selected text; until that holder exists, sharing does
 * nothing.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;

import java.util.List;

public class JokeEmbedContent extends BaseEmbedFragment implements ContentActionMenu.ShareListener {
    /**
     * Set only for view type 1, and replaced whenever another type-1 holder is created; read by
     * onShare.
     */
    public JokeTextViewHolder headerHolder;

    public static JokeEmbedContent newInstance() {
        return new JokeEmbedContent();
    }

    @Override
    public ContentType getContentType() {
        return ContentType.EMBED_JOKE;
    }

    /**
     * View types: 36 ugc header, 31 gif, 30 text with picture, 33 multi picture, 1 plain text.
     */
    @Override
    public void buildCards(@NonNull List<CardWrapper<?>> cards, Card card) {
        JokeCard jokeCard = (JokeCard) card;
        // The ugc row is added first, so it comes before the content row in the list.
        if (JokeCard.JokeHeaderInfoEffective(jokeCard)) {
            cards.add(new CardWrapper<>(36, jokeCard));
        }
        // Display type decides first and images decide otherwise. For example, displayType 0 with
        // a non-empty image and one url gives 30, an empty image with three urls gives 33, and an
        // empty image with no urls gives 1.
        if (jokeCard.displayType == 13) {
            cards.add(new CardWrapper<>(31, jokeCard));
        } else if (jokeCard.displayType == 11
                || (!(TextUtils.isEmpty(jokeCard.image)) && jokeCard.imageUrls.size() <= 1)) {
            cards.add(new CardWrapper<>(30, jokeCard));
        } else {
            if (jokeCard.displayType == 12 || jokeCard.imageUrls.size() > 1) {
                cards.add(new CardWrapper<>(33, jokeCard));
            } else {
                cards.add(new CardWrapper<>(1, jokeCard));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                    @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Every case except 36 logs the start time against commentActivity when its holder is
        // created.
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.news_view_joke_header, parent, false);
                headerHolder = new JokeTextViewHolder(view);
                holder = headerHolder;
                NewsActivity.logStartTime(commentActivity, "JokeEmbed");
                break;
            case 30:
                holder = new JokeViewHolder2(inflater.inflate(R.layout.news_view_joke_header_with_pic, parent, false));
                ((JokeViewHolder2) holder).setContext(getActivity());
                NewsActivity.logStartTime(commentActivity, "JokeEmbed");
                break;
            case 31:
                holder = new JokeViewHolder(inflater.inflate(R.layout.news_view_gif_header, parent, false));
                NewsActivity.logStartTime(commentActivity, "JokeEmbed");
                break;
            case 33:
                holder = new JokeMultiPicViewHolder(inflater.inflate(R.layout.news_view_joke_multi_pic, parent, false), getActivity());
                NewsActivity.logStartTime(commentActivity, "JokeEmbed");
                break;
            case 36:
                View ugcView = inflater.inflate(R.layout.card_joke_ugc_ns, parent, false);
                // The ugc row uses the list's left padding on both sides and a 12dp top inset
                // converted to pixels, with no bottom padding.
                int padding = (int) ugcView.getResources().getDimension(com.wellatro.ad.R.dimen.news_list_padding_left_ns);
                ugcView.setPadding(padding, DensityUtil.dipToPixel(12.0F), padding, 0);
                holder = new UgcViewHolder(ugcView);
                break;
        }
        // Unknown view types return null.
        return holder;
    }

    @Override
    public boolean bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                  int viewType, CardWrapper<?> cardWrapper) {
        // Switches on the wrapper's own type, and the viewType argument is not read; a holder of
        // the wrong class for its type throws ClassCastException at the cast.
        switch (cardWrapper.type) {
            case 1: {
                JokeTextViewHolder viewHolder = (JokeTextViewHolder) holder;
                JokeCard jokeCard = (JokeCard) cardWrapper.card;
                viewHolder.bind(jokeCard);
                return true;
            }
            case 30: {
                JokeViewHolder2 viewHolder = (JokeViewHolder2) holder;
                JokeCard jokeCard = (JokeCard) cardWrapper.card;
                viewHolder.bind(jokeCard);
                return true;
            }
            case 31: {
                JokeViewHolder viewHolder = (JokeViewHolder) holder;
                JokeCard jokeCard = (JokeCard) cardWrapper.card;
                viewHolder.bind(jokeCard);
                return true;
            }
            case 33: {
                JokeMultiPicViewHolder viewHolder = (JokeMultiPicViewHolder) holder;
                JokeCard jokeCard = (JokeCard) cardWrapper.card;
                viewHolder.bind(jokeCard);
                return true;
            }
            case 36: {
                UgcViewHolder viewHolder = (UgcViewHolder) holder;
                JokeCard jokeCard = (JokeCard) cardWrapper.card;
                viewHolder.bind(jokeCard);
                return true;
            }
        }
        // False means the type is not one this fragment builds.
        return false;
    }

    @Override
    public void onShare(Card card, Handler handler) {
        // When no plain-text holder exists, for example when the card took the gif or picture row,
        // the handler receives nothing.
        if (headerHolder != null) {
            headerHolder.sendSelectedText(handler);
        }
    }
}
