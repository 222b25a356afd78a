package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * Compares an old and a new list item by item; a subclass says when two items are the same and
 * when they look the same.
 */
public abstract class BaseCardDiffCallback extends DiffUtil.Callback {
    private final List oldList;
    private final List newList;

    public BaseCardDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

    public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
