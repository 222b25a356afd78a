/*
 * An empty-feed row that only inflates the no-feed layout, with no host and no bound data.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class NoFeedHolder extends BaseViewHolder3<Void, Void> {

    public NoFeedHolder(Void host, @NonNull ViewGroup parent) {
        super(host, R.layout.message_center_no_feed, parent);
    }
}
