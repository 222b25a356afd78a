/*
 * Inflates the invalid-feed-item row layout into a holder with a null host and no binding of its
 * own.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class InvalidFeedViewHolder extends BaseViewHolder3 {

    public InvalidFeedViewHolder(@NonNull ViewGroup parent) {
        super(null, R.layout.profile_feed_item_invalid, parent);
    }
}
