/*
 * Adapts two typed item lists to DiffUtil's position-based callback. A null list counts as empty,
 * and each position pair is turned into its two items before the typed comparisons run.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * Compares an old and a new item list for DiffUtil; subclasses compare two items.
 */
public abstract class BaseDiffCallback<T> extends DiffUtil.Callback {
    protected final List<T> oldData;
    protected final List<T> newData;

    public BaseDiffCallback(List<T> oldData, List<T> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        return oldData == null ? 0 : oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData == null ? 0 : newData.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil only asks for positions below the sizes reported above, so a null list (size 0)
        // is never indexed here.
        return areItemsTheSame(oldData.get(oldItemPosition), newData.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldData.get(oldItemPosition), newData.get(newItemPosition));
    }

    public abstract boolean areItemsTheSame(T oldItemData, T newItemData);

    public abstract boolean areContentsTheSame(T oldItemData, T newItemData);
}
