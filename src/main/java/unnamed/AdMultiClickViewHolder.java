/*
 * Shows one title-and-image entry of a multi-click card and, when tapped, copies that entry's
 * click settings onto the card before handing the card to AdClickHandler2. All entries bound from
 * one adapter share the same card object, so each tap overwrites the fields the previous tap set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class AdMultiClickViewHolder extends AdBaseViewHolder implements View.OnClickListener {
    private TextView titleView;
    private YdNetworkImageView imageView;

    private AdvertisementCard card;
    private AdvertisementCard.MultiClickTypeEntity currentItem;

    public AdMultiClickViewHolder(View itemView) {
        super(itemView);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image_item);
        titleView = (TextView) itemView.findViewById(R.id.image_title);
        itemView.setOnClickListener(this);
    }

    public void bind(AdvertisementCard card, int index) {
        this.card = card;
        // A null entry leaves the title and image unchanged and makes taps do nothing.
        currentItem = card.multiClickType.get(index);
        if (currentItem != null) {
            titleView.setText(currentItem.title);
            ImageLoaderUtil.loadImage(imageView, currentItem.imageUrl, 0);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (currentItem == null) {
            // The exit call is repeated here so the instrumentation enter and exit calls stay
            // paired on the early return.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        card.setType(currentItem.clickType);
        card.setDeeplinkUrl(currentItem.deepLinkUrl);
        card.setClickUrl(currentItem.url);
        card.setDocId(currentItem.docId);
        card.setAdChannelId(currentItem.channelId);
        card.setAdChannelImage(currentItem.channelImage);
        card.setAdChannelName(currentItem.channelName);
        card.setAdChannelType(currentItem.channelType);
        // The handler is built from the card after all eight fields are set, so it sees this
        // entry's values.
        AdClickHandler2.from(card).handleClick(itemView.getContext());
        NBSActionInstrumentation.onClickEventExit();
    }
}
