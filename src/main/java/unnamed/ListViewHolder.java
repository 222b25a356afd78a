/*
 * Adapter for a list of Track rows: each row is the platform's simple_list_item_1 layout with its
 * text set to the track's title, read from the inherited items list that setData replaces through
 * updateItems.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * The adapter of the player's track list: one row per track, its title.
 */
public class ListViewHolder extends BaseAdapter2<Track> implements AdapterInterface<Track> {
    private final LayoutInflater inflater;

    ListViewHolder(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent only supplies layout params; RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(items.get(position).getTrackTitle());
    }

    /**
     * Replaces the whole list; the flag is not used.
     */
    @Override
    public void setData(List<Track> items, boolean hasMoreData) {
        updateItems(items, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
