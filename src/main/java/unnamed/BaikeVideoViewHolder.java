/*
 * Renders one video entry of a baike card as a list row with a title and an image, and opens that
 * entry's link when the row is tapped. The adapter side must call bind before any click, because
 * onClick reads the stored video item and the click report reads the stored card. A tap first
 * sends a user-action report with the page id and the card's channel and group origin ids, then
 * opens the link. Clicks are wrapped in instrumentation enter and exit hooks.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.core.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;

@NBSInstrumented
public class BaikeVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView titleView;
    private YdNetworkImageView imageView;
    private BaikeMYCard card;
    private BaikeMYCard.BaikeVideoItem videoItem;

    /**
     * Inflates the video row layout without attaching it to the parent, as RecyclerView requires,
     * and makes the whole row the click target.
     */
    public BaikeVideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(com.wellatro.news.R.layout.card_baike_my_video, parent, false));
        titleView = (TextView) itemView.findViewById(R.id.title);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The report is sent before the link is opened, so it is recorded even when opening the
        // link leaves the current screen.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        reportClick();
        BaikeLinks.openBaike(itemView.getContext(), videoItem.link, false);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void reportClick() {
        // Falls back to page id 0 when the hosting context does not provide a page enum id.
        int pageId = 0;
        if (itemView.getContext() instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider)itemView.getContext()).getPageEnumId();
        }
        new UserActionReporter.ActionBuilder(2502)
                .setPage(pageId)
                .setCard(138)
                .setChannelFromId(((BaikeMYCard)card).channelFromId)
                .setGroupFromId(card.groupFromId)
                .setActionId("URL")
                .send();
    }

    /**
     * Keeps the card and the item for later clicks, loads the image scaled to fit and formats the
     * title text before showing it.
     */
    public void bind(BaikeMYCard card, BaikeMYCard.BaikeVideoItem videoItem) {
        this.card = card;
        this.videoItem = videoItem;
        imageView.withImageUrl(videoItem.image).withScaleToFit(true).build();
        titleView.setText(TextFormatUtils.format(videoItem.title));
    }
}
