/*
 * Inflates the follow-more row layout into a holder with a null host and no binding beyond the
 * base class.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class FollowMoreViewHolder extends BaseViewHolder3 {

    public FollowMoreViewHolder(@NonNull ViewGroup parent) {
        super(null, R.layout.profile_feed_recommend_follow_more_layout, parent);
    }
}
