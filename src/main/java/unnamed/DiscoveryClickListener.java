package unnamed;

import com.wellatro.news.ui.newslist.data.DiscoveryCard;

/**
 * Told of a tap on an item of a discovery row: first onItemClick, then onClick, with the item
 * and its position.
 */
public interface DiscoveryClickListener {

    void onItemClick(DiscoveryCard.DiscoveryItemCard item, int position);

    void onClick(DiscoveryCard.DiscoveryItemCard item, int position);
}
