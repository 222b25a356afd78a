/*
 * Builds an article page's ad row. The two-argument constructor stacks a divider, a feed ad row
 * and a second divider in a vertical LinearLayout. The one-argument constructor keeps a row of its
 * own layout with no inner ad row. bindAd binds the ad through the inner row with a listener that
 * records a dismissal and hides the row, and attach and detach calls pass on to the inner row.
 * Each public method checks for the missing inner row or divider, so the plain row ignores all of
 * them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;

/**
 * An ad row of an article page: the feed's ad row for the ad's template between a top and a
 * bottom divider, which the page shows or hides.
 */
public class AdViewHolder extends RecyclerView.ViewHolder implements AdLifecycleHolder {
    private final BindableViewHolder<AdvertisementCard, AdCardListener> adHolder;
    private final View topDivider;
    private final View bottomDivider;

    /**
     * A row of its own layout, without a feed ad row inside.
     */
    public AdViewHolder(View itemView) {
        super(itemView);
        adHolder = null;
        topDivider = null;
        bottomDivider = null;
    }

    public AdViewHolder(ViewGroup parent, BindableViewHolder<AdvertisementCard, AdCardListener> adHolder) {
        // The root is a fresh LinearLayout built from the parent's context, because super must run
        // before any field is set; it is not added to the parent here.
        super(new LinearLayout(parent.getContext()));
        this.adHolder = adHolder;
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams, as the root is itself the row the RecyclerView lays out: full
        // width, with the height wrapping the ad.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Half a density-independent pixel, rounded and never under 1 px: density 1.0 gives
        // round(0.5)=1, 3.0 gives round(1.5)=2, and 0.75 gives round(0.375)=0, raised to 1.
        int dividerHeight = Math.max(1, Math.round(parent.getResources().getDisplayMetrics().density * 0.5f));
        topDivider = newDivider(root);
        // The order of the addView calls fixes the stack: top divider, then ad row, then bottom
        // divider.
        root.addView(topDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
        root.addView(adHolder.itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomDivider = newDivider(root);
        root.addView(bottomDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
    }

    private static View newDivider(ViewGroup parent) {
        View divider = new View(parent.getContext());
        divider.setBackgroundColor(parent.getResources().getColor(R.color.content_ad_divider));
        return divider;
    }

    /**
     * Shows ad, an ad of the document docId; an ad the user dismissed stays hidden.
     */
    public void bindAd(AdvertisementCard ad, String docId) {
        if (adHolder != null) {
            adHolder.bind(ad, dismissListener);
            // ad must be non-null, since its aid is read; docId is not used. The row shows only
            // when FloatingAdManager allows the ad's aid to be restored.
            itemView.setVisibility(FloatingAdManager.getInstance().canRestoreAd(ad.getAid()) ? View.VISIBLE : View.GONE);
        }
    }

    /** A dismissed ad is recorded as deleted and its row hides. */
    private final AdCardListener dismissListener = new AdCardListener() {
        @Override
        public boolean canShow() {
            return true;
        }

        @Override
        public void onCardExposed(AdvertisementCard card) {
        }

        @Override
        public void onCountdown(int cardId, long interval) {
        }

        @Override
        public void onCardClick(View view, AdvertisementCard advertisement) {
            // Any card click reported through this listener counts as a dismissal: the ad is
            // recorded as deleted and the row hides at once, without waiting for a rebind.
            FloatingAdManager.getInstance().recordDeletedAd(advertisement);
            itemView.setVisibility(View.GONE);
        }
    };

    public void setTopDividerVisible(boolean visible) {
        if (topDivider != null) {
            topDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBottomDividerVisible(boolean visible) {
        if (bottomDivider != null) {
            bottomDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttached() {
        if (adHolder != null) {
            adHolder.onAttached();
        }
    }

    @Override
    public void onDetached() {
        if (adHolder != null) {
            adHolder.onDetached();
        }
    }
}
