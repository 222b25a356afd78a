package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple list row.
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    /** The row's view, the same as itemView. */
    protected final View rootView;

    public BaseViewHolder2(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * An empty row, for items the list does not show.
     */
    public BaseViewHolder2(Context context) {
        this(new View(context));
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    /**
     * Same as findViewById.
     */
    public <V extends View> V findView(@IdRes int id) {
        return findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }
}
