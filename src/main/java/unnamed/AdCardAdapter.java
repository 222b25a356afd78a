/*
 * Feeds one advertisement card's entries to a RecyclerView, one item per entry. The card's
 * template number is the view type for every position: template 80 gets multi-click items counted
 * from multiClickType, and any other template gets image items counted from image_urls. The click
 * callback, width and height are held only to pass to image items when they are bound.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

public class AdCardAdapter extends RecyclerView.Adapter {

    private AdCardClickCallback clickHandler;
    private AdvertisementCard card;
    private int width;
    private int height;

    public AdCardAdapter(AdvertisementCard card) {
        this.card = card;
    }

    public AdCardAdapter(AdCardClickCallback callback, AdvertisementCard card, int width, int height) {
        this.clickHandler = callback;
        this.card = card;
        this.width = width;
        this.height = height;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((AdBaseViewHolder) holder, position);
    }

    public AdBaseViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        AdBaseViewHolder ret;
        // Type 80 inflates the template-80 layout; every other type, not only 39, falls back to
        // the image layout.
        if (type == 80) {
            ret = new AdMultiClickViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_news_list_template_80_item, viewGroup, false));
        } else {
            ret = new AdImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_news_list_template_39_item, viewGroup, false));
        }
        return ret;
    }

    public void bindItemViewHolder(AdBaseViewHolder holder, int position) {
        if (holder instanceof AdMultiClickViewHolder) {
            ((AdMultiClickViewHolder) holder).bind(card, position);
        } else if (holder instanceof AdImageViewHolder) {
            ((AdImageViewHolder) holder).bind(clickHandler, card, position, width, height);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type, so the adapter never mixes the two holder kinds.
        return card.getTemplate();
    }

    @Override
    public int getItemCount() {
        // Must agree with the choice in createItemViewHolder: a template-39 card with three image
        // URLs yields three image items at positions 0 to 2.
        return card.getTemplate() == 80 ? card.multiClickType.size() : card.image_urls.length;
    }

}
