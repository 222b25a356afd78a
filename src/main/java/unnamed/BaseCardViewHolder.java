package unnamed;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row on its inflated view: rootView is the row's view, and the finders look views up in it.
 */
public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {

    protected View rootView;

    public BaseCardViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id) {
        return (V) rootView.findViewById(id);
    }

    /**
     * Same as findView.
     */
    public <V extends View> V findChildView(@IdRes int id) {
        return findView(id);
    }

    public View getView(@IdRes int id) {
        return rootView.findViewById(id);
    }
}
