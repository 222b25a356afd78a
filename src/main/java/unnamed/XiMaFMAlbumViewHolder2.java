/*
 * Shows one album card's image and title in a clickable row and hands clicks on the whole row to a
 * XimaCardAction. The constructor wires the views and makes the holder the row's click listener.
 * bindCard stores the card and loads its image and title. onClick passes the most recently bound
 * card to the listener.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.nightmode.widget.YdTextView;

@NBSInstrumented
public class XiMaFMAlbumViewHolder2 extends BaseViewHolder2 implements View.OnClickListener {
    private XiMaFMAlbumCard card;
    private int position;
    private YdRoundedImageView imageView;
    private YdTextView titleView;

    private final XimaCardAction clickListener;

    public XiMaFMAlbumViewHolder2(View itemView, XimaCardAction clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        bindViews();
    }

    private void bindViews(){
        imageView = (YdRoundedImageView) findView(R.id.ivImage);
        titleView = (YdTextView) findView(com.wellatro.ad.R.id.tvTitle);
        rootView.setOnClickListener(this);
    }

    /**
     * Replaces the card that a later click will report, so the row must be bound again whenever it
     * is reused for another album.
     */
    public void bindCard(XiMaFMAlbumCard card, int position) {
        this.card = card;
        this.position = position;

        // The image is requested at 272 by 272 with no load animation.
        imageView.withImageUrl(this.card.image)
                .withImageSizeType(5)
                .withImageSize(272, 272)
                .withAnimation(false)
                .load();
        titleView.setText(this.card.title);
    }

    @Override
    public void onClick(View v) {
        // The listener call sits between the instrumentation enter and exit calls; with a null
        // listener a click does nothing but those two calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (clickListener != null) {
            clickListener.launchCardDetail(rootView.getContext(), card);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
