package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A placeholder view holder that binds nothing.
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only holds the view, so the adapter can fill a position with no content.
     */
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
