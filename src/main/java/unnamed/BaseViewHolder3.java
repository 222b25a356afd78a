package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Holds an owner and the last bound item. Subclasses that override bind must call super so data is
 * stored.
 */
public abstract class BaseViewHolder3<H, T> extends BaseCardViewHolder {

    protected T data;
    protected H host;

    /**
     * @param host     owner of this view holder
     * @param layoutId layout resource id
     * @param parent   parent the layout is inflated against
     */
    public BaseViewHolder3(H host, @LayoutRes int layoutId, @NonNull ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and the view is not added to
        // it here.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.host = host;
    }

    @CallSuper
    public void bind(T data) {
        this.data = data;
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onAttach() {
    }

    public void onDetach() {
    }
}
