package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.core.R;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.List;

/**
 * Section card: a title over a four-column grid of line items.
 */
public class NaviProfileGroupViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final RecyclerView gridView;
    private final Context context;
    private NaviProfileSection group;
    private ItemAdapter adapter;

    public NaviProfileGroupViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(com.wellatro.news.R.layout.navibar_profile_group_card , parent, false));
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.title);
        gridView = itemView.findViewById(com.wellatro.ad.R.id.grid);
        // Four columns, so 8 lines fill two rows and 5 lines fill one full row plus a single cell.
        gridView.setLayoutManager(new GridLayoutManager(context, 4));
        gridView.setFocusableInTouchMode(false);
    }

    public void bind(NaviProfileSection group) {
        this.group = group;
        titleView.setText(group.getGroupName());
        // A new adapter on every bind, so the grid is rebuilt from the current section's lines.
        adapter = new ItemAdapter(group.getLines());
        gridView.setAdapter(adapter);
    }

    /**
     * Only ever creates NaviProfileItemViewHolder, so the casts in bind, attach and detach always
     * hold. viewType is not used.
     */
    static class ItemAdapter extends RecyclerView.Adapter {

        List<NaviProfileLineData> lineDatas;

        ItemAdapter(List<NaviProfileLineData> lines) {
            this.lineDatas = lines;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((NaviProfileItemViewHolder) holder, position);
        }

        @NonNull
        public NaviProfileItemViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            return new NaviProfileItemViewHolder(parent);
        }

        public void bindItemHolder(@NonNull NaviProfileItemViewHolder itemHolder, int position) {
            itemHolder.bind(lineDatas.get(position));
        }

        @Override
        public int getItemCount() {
            // A null line list makes this throw.
            return lineDatas.size();
        }

        /**
         * Event bus registration follows window attachment. Only attached cells subscribe, so only
         * cells on screen receive message counts.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder){
            onItemAttached((NaviProfileItemViewHolder) holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            onItemDetached((NaviProfileItemViewHolder) holder);
        }

        public void onItemAttached(@NonNull NaviProfileItemViewHolder holder){
            // super runs first, then the holder subscribes; detaching mirrors this order.
            super.onViewAttachedToWindow(holder);
            holder.registerEventBus();
        }

        public void onItemDetached(@NonNull NaviProfileItemViewHolder holder){
            super.onViewDetachedFromWindow(holder);
            holder.unregisterEventBus();
        }
    }

}
