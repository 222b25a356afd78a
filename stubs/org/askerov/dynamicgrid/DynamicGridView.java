// Stand-in for the DynamicGrid library's drag-to-reorder GridView, which is not served here. It is
// a plain GridView: edit (drag) mode is never started, so isEditMode() is always false.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class DynamicGridView extends GridView {

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the grid is in edit mode. */
    public boolean isEditMode() {
        return false;
    }
}
