/*
 * Shows one album tile with its cover image, title and play count, and forwards taps to a
 * XimaHotBoutiqueAction. Views are looked up once in the constructor. bindAlbum fills them in and
 * remembers the album, and onClick passes the remembered album to the action.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.core.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.nightmode.widget.YdTextView;

@NBSInstrumented
public class XiMaFMAlbumItemViewHolder extends BaseViewHolder2 implements View.OnClickListener {

    private YdNetworkImageView imageView;
    private YdTextView nameView;
    private YdTextView playCountView;

    private XiMaFMAlbumCard album;
    private int position;
    /**
     * May be null; onClick checks for that before calling it.
     */
    private final XimaHotBoutiqueAction clickListener;

    public XiMaFMAlbumItemViewHolder(View view, XimaHotBoutiqueAction clickListener) {
        super(view);
        this.clickListener = clickListener;
        // Called after the listener is stored, so the root view's click listener is attached
        // during construction and stays in place across later bindAlbum calls.
        bindViews();
    }

    private void bindViews() {
        imageView = (YdNetworkImageView) rootView.findViewById(R.id.image);
        // The image id comes from a different R class than the other two ids; the ids must exist
        // in the inflated layout, or the fields stay null.
        nameView = (YdTextView) rootView.findViewById(com.wellatro.news.R.id.name);
        playCountView = (YdTextView) rootView.findViewById(com.wellatro.news.R.id.play_count);
        rootView.setOnClickListener(this);
    }

    public void bindAlbum(XiMaFMAlbumCard album, int position) {
        // A null album leaves both the stored album and the displayed views from the previous bind
        // unchanged.
        if (album == null) {
            return;
        }
        this.album = album;
        this.position = position;

        // Requests the cover at a custom 272 by 272 size, with setDirectUrl(false).
        imageView.setImageUrl(album.image).setImageSize(5).setCustomizedImageSize(272, 272).setDirectUrl(false).build();
        // A zero or negative count hides the view completely instead of showing a number. It is
        // made visible again on the next bind that has a positive count, so a recycled holder does
        // not keep the wrong visibility.
        if (album.playNumber <= 0) {
            playCountView.setVisibility(View.GONE);
        } else {
            playCountView.setVisibility(View.VISIBLE);
            // The play count is widened to long before formatting, so a value of 1234, for
            // example, is passed to formatCount as 1234L.
            playCountView.setText(TextFormatter.formatCount((long) album.playNumber));
        }
        nameView.setText(album.title);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Guards against taps that arrive before any successful bind, when the album is still
        // null.
        if (clickListener != null && album != null) {
            clickListener.launchAlbumFromBoutique(v.getContext(), album);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
