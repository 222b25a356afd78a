/*
 * The last row of a reply list, offering to load more replies. A tap on the text hides it, shows
 * the spinner and asks the helper for the next page. setLoadMoreVisible then puts the row back
 * into a resting state once that page has been handled.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

/**
 * The last row of the replies page: "load more replies", with a spinner while they load.
 */
public class CommentMoreViewHolder extends BaseCommentViewHolder {
    public final ProgressBar loadingBar;
    public final View loadingView;
    private final CommentActions commentActions;

    public CommentMoreViewHolder(View itemView, final CommentDetailHelper helper) {
        super(itemView);
        commentActions = CommentActions.create(itemView, helper);
        loadingBar = findViewById(R.id.loading_bar);
        loadingView = findViewById(R.id.load_more_text);
        // The text goes GONE before loadMore is called, so it cannot take a second tap while the
        // page is loading.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadingView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                helper.loadMore();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public CommentActions getCommentViewHolder() {
        return commentActions;
    }

    /**
     * The spinner is hidden in both cases, which ends the loading state; false also removes the
     * whole row from view.
     */
    public void setLoadMoreVisible(boolean visible) {
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        loadingBar.setVisibility(View.GONE);
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
