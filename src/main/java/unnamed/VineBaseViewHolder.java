package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Base view holder for Vine card types.
 *
 */
public abstract class VineBaseViewHolder<T> extends AdBaseViewHolder {

    /**
     * Null until setListener is called. Subclasses dereference it in click handlers.
     */
    protected VineContract.View2 listener;

    protected VineContract.Presenter actionListener;

    VineBaseViewHolder(Context context) {
        super(context);
    }

    public VineBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Set the listener for item action.
     */
    public void setListener(VineContract.View2 listener) {
        this.listener = listener;
    }

    /**
     * Set the action listener.
     */
    public void setActionListener(VineContract.Presenter actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * No-op hooks that subclasses override for attach and detach.
     */
    public void onAttached() {
    }

    public void onDetached() {
    }

    public abstract void bind(T card);
}
