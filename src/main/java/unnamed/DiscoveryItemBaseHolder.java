/*
 * Base for the discovery item holders: bind stores the wrapper, position and listener, casts the
 * wrapped card to a DiscoveryItemCard, then calls the subclass's bindData, which draws on the
 * helpers here. Each helper reads the first entry of the item's content list through getCard and
 * does nothing when the item or its target view is null. The whole item view is the click target,
 * reporting the bound item and position to the listener.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

@NBSInstrumented
public abstract class DiscoveryItemBaseHolder extends CardViewHolderBase implements View.OnClickListener {

    protected DiscoveryClickListener callback;
    protected DiscoveryCard.DiscoveryItemCard item;

    public DiscoveryItemBaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(CardWrapper cardWrapper2, int position, DiscoveryClickListener callback) {
        // A null wrapper leaves the previous binding, item and listener in place.
        if (cardWrapper2 == null) return;

        this.cardWrapper = cardWrapper2;
        this.callback = callback;
        this.position = position;

        // The wrapped card must be a DiscoveryItemCard, or this cast throws ClassCastException
        // before bindData runs.
        item = (DiscoveryCard.DiscoveryItemCard) this.cardWrapper.card;
        bindData();
    }

    abstract void bindData();

    protected void bindTitle(DiscoveryCommonTitle discoveryCommonTitle){
        if (discoveryCommonTitle == null || item == null) return;

        Card card = getCard();
        String title = card!=null?card.title:"";
        discoveryCommonTitle.setTitle(title);
    }

    protected void bindImage(YdNetworkImageView yd, int width, int height){
        if (yd == null || item == null) return;

        Card card = getCard();
        // Image source order: the first URL of a ContentCard, then the item's contentCover, then a
        // null URL when both are absent.
        if (card instanceof ContentCard && ((ContentCard) card).imageUrls != null && !((ContentCard) card).imageUrls.isEmpty()) {
            CardUiHelper.loadImage(yd, ((ContentCard) card).imageUrls.get(0), width, height);
        } else if (StringUtils.isEmpty(item.contentCover)){
            CardUiHelper.loadImage(yd, null, width, height);
        } else {
            CardUiHelper.loadImage(yd, item.contentCover, width, height);
        }
    }

    protected void bindPlayIcon(View button){
        if (item == null || button == null){
            return;
        }

        Card card = getCard();
        if (card != null && ("video_live".equals(card.cType) ||  "video".equals(card.cType))){
            button.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout for non-video
            // cards.
            button.setVisibility(View.INVISIBLE);
        }
    }

    protected Card getCard(){
        return (item == null || item.contentList == null || item.contentList.isEmpty()) ? null:item.contentList.get(0);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (callback != null){
            // onItemClick runs before onClick, both with the same item and position.
            callback.onItemClick(item, position);
            callback.onClick(item, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
