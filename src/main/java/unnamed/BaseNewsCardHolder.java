package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Base of the card holders of a horizontal card list: it keeps the bound item, its position and
 * the click handler, takes the clicks of the whole item view and loads the cover in ivImage.
 */
public class BaseNewsCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /** The space before the first card and after the last one of a horizontal card list. */
    public static final int cardWidth = DensityUtil.dp2px(15f);
    protected static final int screenWidth = DensityUtil.getScreenWidth();
    /** The list's margins on both sides together. */
    protected static final int horizontalMargin = 2 * cardWidth;

    protected final YdNetworkImageView imageView;
    protected CardWrapper<Card> cardItem;
    protected int position;
    protected BaseCardPresenter clickHandler;

    public BaseNewsCardHolder(View itemView) {
        super(itemView);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.ivImage);
        itemView.setOnClickListener(this);
    }

    public void bind(CardWrapper<Card> item, int position, BaseCardPresenter clickHandler) {
        this.cardItem = item;
        this.position = position;
        this.clickHandler = clickHandler;
    }

    /**
     * Shown for video cards; INVISIBLE for the others, so the layout keeps its space.
     */
    protected void bindPlayIcon(Card card, View button) {
        if (button == null) {
            return;
        }
        boolean video = card != null && ("video_live".equals(card.cType) || "video".equals(card.cType));
        button.setVisibility(video ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Loads url, a whole url, at width x height pixels.
     */
    protected void loadImage(YdNetworkImageView view, String url, int width, int height) {
        if (view == null) {
            return;
        }
        view.setCustomizedImageSize(width, height);
        view.setImageUrl(url, YdNetworkImageView.SIZE_TYPE_CUSTOMIZED, true);
    }

    @Override
    public void onClick(View v) {
    }
}
