/*
 * Holds a row view for RecyclerView and adds no binding or behavior.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder2 extends RecyclerView.ViewHolder {

    public EmptyViewHolder2(View itemView) {
        super(itemView);
    }
}
