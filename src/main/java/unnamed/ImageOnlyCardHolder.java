/*
 * Shows any Card as a title and a square image and reports clicks to a CardClickListener. Unlike
 * the discovery holders it binds straight from the wrapped card and never sets a cover width.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

@NBSInstrumented
public class ImageOnlyCardHolder extends CardViewHolderBase implements View.OnClickListener {

    private DiscoveryCommonTitle titleView;
    private YdRatioImageView imageView;

    private Card card;

    protected CardClickListener listener;

    public ImageOnlyCardHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.commonTitle);
        imageView = findViewById(R.id.ivImage);
        imageView.setLengthWidthRatio(1f);
    }

    public void bind(CardWrapper cardWrapper2, int position, CardClickListener listener) {
        // A null wrapper keeps the previous card and listener; the wrapped card must be a Card or
        // null, or the cast throws.
        if (cardWrapper2 == null) return;

        this.cardWrapper = cardWrapper2;
        this.listener = listener;
        this.position = position;

        card = (Card) this.cardWrapper.card;

        String title = card!=null?card.title:"";
        titleView.setTitle(title);

        if (card instanceof ContentCard && ((ContentCard) card).imageUrls != null && !((ContentCard) card).imageUrls.isEmpty()) {
            // The image is requested at a fixed 500 by 500 regardless of screen width, and a null
            // URL is used when the card has no image URLs.
            CardUiHelper.loadImage(imageView, ((ContentCard) card).imageUrls.get(0), 500, 500);
        } else {
            CardUiHelper.loadImage(imageView, null, 500, 500);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Until bind supplies a listener, clicks are ignored; otherwise onCardClick runs before
        // onCardDetail.
        if (listener != null){
            listener.onCardClick(card, position);
            listener.onCardDetail(card);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
