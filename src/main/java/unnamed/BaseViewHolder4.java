package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

/**
 * A row bound to an item, with the handler its clicks go to. bind keeps the item and hands the
 * list's AdCardPresenter to the handler.
 */
public abstract class BaseViewHolder4<T, H extends ItemBinder<T>> extends AdBaseViewHolder {
    protected T item;
    protected H handler;

    public BaseViewHolder4(ViewGroup parent, @LayoutRes int layoutResId, H handler) {
        super(parent, layoutResId);
        this.handler = handler;
    }

    /**
     * Subclasses call through so item is set. The handler only receives a non-null presenter.
     */
    @CallSuper
    public void bind(T item, @Nullable AdCardPresenter presenter) {
        this.item = item;
        if (handler != null && presenter != null) {
            handler.bind(presenter);
        }
    }
}
