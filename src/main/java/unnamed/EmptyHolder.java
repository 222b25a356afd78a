/*
 * A view holder whose bind ignores its data, so the row never changes.
 */
package unnamed;

import android.content.Context;

public class EmptyHolder extends VineBaseViewHolder {
    public EmptyHolder(Context context) {
        super(context);
    }

    @Override
    public void bind(Object data) {
    }
}
