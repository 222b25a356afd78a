/*
 * Inflates the pull-to-close layout as a list row; it holds no state, so reset changes nothing.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class PullToCloseViewHolder extends RecyclerView.ViewHolder {


    public PullToCloseViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_to_close_news_activity, parent, false));
    }

    public void reset() {

    }
}
