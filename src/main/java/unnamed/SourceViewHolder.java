/*
 * Holds the source row of an article: bind stores the card in a field, and the click listener, set
 * once in the constructor, reads that field at tap time, so a recycled row opens the card it last
 * showed.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * The "view the original" row under an article: the source's name; a tap opens the original page
 * (the card's url).
 */
public class SourceViewHolder extends RecyclerView.ViewHolder {
    private final TextView sourceView;
    private Card card;

    public SourceViewHolder(View itemView) {
        super(itemView);
        sourceView = itemView.findViewById(R.id.source);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A tap before the first bind, or on a card without a url, does nothing.
                if (card != null && !TextUtils.isEmpty(card.url)) {
                    HipuWebViewActivity.launchUrlDoc(v.getContext(), card, card.url, card.title);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Shows the row when shouldShowSource, or for content type 11 (which always shows it).
     */
    public void bind(Card card, boolean shouldShowSource, int contentType) {
        this.card = card;
        // Example: shouldShowSource false with content type 11 still shows the row; false with any
        // other type sets GONE, so the row takes no space.
        boolean show = shouldShowSource || contentType == 11;
        itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Only a ContentCard carries a source; other cards and an empty source fill the format
        // with "", so the row still shows its fixed text.
        String source = card instanceof ContentCard ? ((ContentCard) card).source : null;
        sourceView.setText(itemView.getResources().getString(R.string.view_source_format,
                TextUtils.isEmpty(source) ? "" : source));
    }
}
