/*
 * Plain RecyclerView holder for an item view, with no bound fields.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder{
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
