package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a list whose items can be selected.
 */
public abstract class SelectableHolder<T> extends RecyclerView.ViewHolder {

    public SelectableHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the item at the position, selected or not.
     */
    public abstract void bind(T item, boolean selected, int position);

    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}
