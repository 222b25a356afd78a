/*
 * Adapter for the theme channels the user follows. Each row is inflated from
 * card_theme_channel_item into a ThemeChannelCardHolder, which gets the item and its position on
 * bind. The items list comes from BaseAdapter2 and is replaced through updateItems.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.List;

/**
 * The rows of the "my discover" list: one ThemeChannelCardHolder per theme the user follows; a
 * tap opens the theme's channel.
 */
public class DiscoveryHelper extends BaseAdapter2<ThemeSubscribedChannel> implements AdapterInterface<ThemeSubscribedChannel> {
    private final LayoutInflater inflater;

    public DiscoveryHelper(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeChannelCardHolder(inflater.inflate(R.layout.card_theme_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ThemeChannelCardHolder) holder).bind(items.get(position), position);
    }

    @Override
    public void setData(List<ThemeSubscribedChannel> list, boolean hasMore) {
        // hasMore is ignored. Each call replaces the whole list, passing null as updateItems'
        // second argument.
        updateItems(list, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
