package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The animator of the card lists: cards fade in and out and slide into place as the list
 * changes.
 */
public class CardItemAnimator extends DefaultItemAnimator {
}
