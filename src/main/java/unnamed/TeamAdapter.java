/*
 * Shows the world-cup groups in a RecyclerView. setData copies the given list into the adapter's
 * own list. Each row is a new WorldCupGroupView that fills the width, and binding hands it the
 * group at that position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.ui.worldcup.widget.WorldCupGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * The world-cup groups of the team picker, one group card (WorldCupGroupView) per item.
 */
public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.GroupHolder> {

    private final Context context;
    private final List<TeamManager.GroupInfo> groups = new ArrayList<>();

    public TeamAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TeamManager.GroupInfo> data) {
        // The adapter copies the caller's list instead of keeping it, so later changes there are
        // not shown until setData runs again. Null leaves the list empty.
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WorldCupGroupView view = new WorldCupGroupView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GroupHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder builds only WorldCupGroupView rows.
     */
    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        ((WorldCupGroupView) holder.itemView).setData(groups.get(position));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        GroupHolder(WorldCupGroupView itemView) {
            super(itemView);
        }
    }
}
