/*
 * Shows the world-cup navigation strip in a RecyclerView. setData replaces the entries with the
 * page data's nav list and redraws them all. Each row is a centered TextView made in code, as wide
 * as its text and as tall as the strip. Tapping a row opens its entry's url in the web view
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation strip of the world-cup channel: one entry per nav item of the page data; a tap
 * opens the entry's page.
 */
public class WorldCupNavAdapter extends RecyclerView.Adapter<WorldCupNavAdapter.NavHolder> {

    private final Context context;
    /**
     * The adapter's own list; it changes only when setData copies the page data's entries into it.
     */
    private final List<WorldCupPageData.NavItem> items = new ArrayList<>();

    public WorldCupNavAdapter(Context context) {
        this.context = context;
    }

    public void setData(WorldCupPageData data) {
        items.clear();
        // data and its navs must not be null, since a null list would make addAll throw.
        items.addAll(data.navs);
        notifyDataSetChanged();
    }

    @Override
    public NavHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new NavHolder(view);
    }

    @Override
    public void onBindViewHolder(NavHolder holder, int position) {
        final WorldCupPageData.NavItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.name);
        // The click listener is set again on every bind, so a recycled view opens the entry it now
        // shows and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                // The web view activity gets the page to open from the "url" extra.
                intent.putExtra("url", item.url);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NavHolder extends RecyclerView.ViewHolder {
        NavHolder(View itemView) {
            super(itemView);
        }
    }
}
