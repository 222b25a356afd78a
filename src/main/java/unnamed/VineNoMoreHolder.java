package unnamed;

import android.view.View;

/**
 * The row after the last video of a list that has ended; its text is in the layout.
 */
public class VineNoMoreHolder extends VineBaseViewHolder<Object> {
    public VineNoMoreHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data) {
    }
}
