package unnamed;

import android.view.View;

/** A list view of a refreshable page, as the page drives it. */
public interface EmptyViewHelper {

    void disableOverScroll();

    void scrollToTop();

    /** The list's own view. */
    View getView();
}
