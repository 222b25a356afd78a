/*
 * Footer holder whose more-videos button reports action 209 with arguments 34 and 103, then asks
 * the presenter, if one was set, to reload.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

public class MoreVideoViewHolder
        extends RecyclerView.ViewHolder implements View.OnClickListener {

    private View moreView;

    private NewsRelatedContract.Presenter presenter;

    public MoreVideoViewHolder(View itemView) {
        super(itemView);
        moreView = itemView.findViewById(R.id.more_video);
        moreView.setOnClickListener(this);
    }

    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.reportAction(209, 34, 103);

        // Without setPresenter the tap is still reported but nothing reloads.
        if (presenter != null) {
            presenter.reload();
        }
    }
}
