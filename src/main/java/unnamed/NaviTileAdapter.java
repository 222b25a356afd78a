/*
 * fetch reuses NaviListAdapter.requestMenu but keeps only the entries and ignores both header
 * lists. The outcome goes to the context rather than to a listener set on the adapter. Tiles are
 * built in code in onCreateViewHolder and filled in onBindViewHolder. A tap hands over the entry
 * bound to that tile at the moment of binding.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a navigation menu shown as tiles (the "tile" style of the first level): an icon
 * over the entry's title. fetch loads the menu, as NaviListAdapter does, and tells the context
 * when it came if the context listens (a NaviListAdapter.OnFetchListener); a tap on a tile goes
 * to the tile listener.
 */
public class NaviTileAdapter extends RecyclerView.Adapter<NaviTileAdapter.TileViewHolder> {

    /** Told the entry of the tile the user tapped. */
    public interface OnTileClickListener {
        void onClick(FullContentNaviItem item);
    }

    private final Context context;
    private final List<FullContentNaviItem> items = new ArrayList<>();
    private OnTileClickListener onTileClickListener;
    private String displayStyle;

    public NaviTileAdapter(Context context) {
        this.context = context;
    }

    public void setOnTileClickListener(OnTileClickListener listener) {
        onTileClickListener = listener;
    }

    public void setDisplayStyle(String displayStyle) {
        this.displayStyle = displayStyle;
    }

    public void fetch(String interestId, FullContentNaviItem.TEMPLATE template) {
        NaviListAdapter.requestMenu(interestId, template, new NaviListAdapter.MenuCallback() {
            @Override
            public void onMenu(List<FullContentNaviItem> menu, List<Integer> headerIds, List<String> headers) {
                // A failed fetch keeps the previous tiles.
                if (menu != null) {
                    items.clear();
                    items.addAll(menu);
                }
                // Only a context that implements OnFetchListener is told the outcome, with false
                // on failure.
                if (context instanceof NaviListAdapter.OnFetchListener) {
                    ((NaviListAdapter.OnFetchListener) context).onFetchCompleted(menu != null);
                }
            }
        });
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each tile is a vertical column centred horizontally, as wide as its cell.
        LinearLayout tile = new LinearLayout(parent.getContext());
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        YdNetworkImageView icon = new YdNetworkImageView(parent.getContext());
        // The icon is a 48 dp square above a 13 dp single-line title.
        int side = DensityUtil.dp2px(48);
        tile.addView(icon, new LinearLayout.LayoutParams(side, side));
        TextView title = new TextView(parent.getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        title.setSingleLine(true);
        tile.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TileViewHolder(tile, icon, title);
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        // item is final, so the click listener captures the entry of this bind. A rebind installs
        // a new listener, so a recycled tile never reports the entry it showed before.
        final FullContentNaviItem item = items.get(position);
        // Unlike the list rows, tiles call setImageUrl even when the icon URL is null or empty.
        holder.icon.setImageUrl(item.icon, 4, true);
        holder.title.setText(item.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set is ignored. The field is read at tap time, so a
                // listener set after binding still takes effect.
                if (onTileClickListener != null) {
                    onTileClickListener.onClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the icon and title views so binding needs no view lookups.
     */
    static class TileViewHolder extends RecyclerView.ViewHolder {
        final YdNetworkImageView icon;
        final TextView title;

        TileViewHolder(View itemView, YdNetworkImageView icon, TextView title) {
            super(itemView);
            this.icon = icon;
            this.title = title;
        }
    }
}
