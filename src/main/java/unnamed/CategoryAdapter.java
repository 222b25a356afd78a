/*
 * Supplies list rows for a list of strings, marking one row as selected with a background
 * drawable. Each row is inflated once, and its name TextView is kept in a view holder for reuse.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> items;

    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called. Rows already
     * on screen keep their background until the list rebinds them, for example after
     * notifyDataSetChanged.
     */
    private int selectedIndex;
    private final Context context;

    public CategoryAdapter(Context ctx, List<String> items) {
        this.inflater = LayoutInflater.from(ctx);
        this.items = items;
        this.context = ctx;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows in that case and can call
        // items.get safely.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only new rows are inflated. A recycled view already carries its holder in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.app_group_category_item, viewGroup, false);
            CategoryViewHolder holder = new CategoryViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        }
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        holder.nameView.setText(items.get(i));
        if (i == selectedIndex) {
            holder.nameView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_group_categroy_bg));
        } else {
            // The background is cleared explicitly because a recycled view may still hold the
            // highlight of the row it showed before.
            holder.nameView.setBackgroundDrawable(null);
        }
        // The size is scaled again on every bind rather than at inflation.
        holder.nameView.setTextSize(DensityUtils.scaleTextSize(14));

        return view;
    }

    static class CategoryViewHolder {
        TextView nameView;
    }
}
