package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A card row that the card adapters create by its (ViewGroup) constructor and bind with an item
 * and an extra (mostly the list's AdCardPresenter). Subclasses fill the row in onBindWithExtra.
 */
public abstract class BindableViewHolder<Item, Extra> extends RecyclerView.ViewHolder {

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutResId against parent, without attaching it.
     */
    public BindableViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public void bind(Item data, Extra extra) {
        onBindWithExtra(data, extra);
    }

    /**
     * Fills the row with data.
     */
    public void onBindWithExtra(Item data, Extra extra) {
    }

    /**
     * The row's view has been attached to the window.
     */
    public void onAttached() {
    }

    /**
     * The row's view has been detached from the window.
     */
    public void onDetached() {
    }

    /**
     * The row is about to be reused for another item.
     */
    public void onViewRecycled() {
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

    /**
     * @return the activity the row shows in, or null
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
