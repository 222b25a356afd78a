/*
 * Wraps a SelectionManager so item views can ask whether selection is enabled and can read and
 * change each item's selected state. It can also open a comic album page by docid. The selection
 * methods forward straight to the manager given at construction.
 */
package unnamed;

import android.content.Context;

public class SelectionHelper<T> {

    private SelectionManager<T> selector;

    public SelectionHelper(SelectionManager<T> selector) {
        this.selector = selector;
    }

    public void openPage(Context context, String docId, String cType, int contentType) {
        // Repeated taps that TimeUtils counts as double clicks are dropped, so only one page
        // opens.
        if (!TimeUtils.isDoubleClick()) {
            ComicNavigator.openComicAlbumByDocid(context, docId, cType, true, contentType, false);
        }
    }

    public boolean isSelectionEnabled() {
        return selector.isSelectable();
    }

    public boolean isSelected(T data) {
        return selector.isSelected(data);
    }

    public void setSelected(T data, boolean isSelected) {
        selector.setSelected(data, isSelected);
    }
}
