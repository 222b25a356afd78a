/*
 * Shows a tap-to-expand row under a comment thread. bind stores the comment group, the adapter and
 * the document ids. A tap swaps the adapter's grouped comments for the group's full reply list and
 * then reports the action.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class ShowMoreCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CommentThreadAdapter listener;
    private TextView showMoreView;
    private CommentGroup params;
    private String docId;
    private String pid;

    public ShowMoreCommentViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so RecyclerView can add the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.click_show_more_comment, parent, false));
        this.showMoreView = (TextView) this.itemView.findViewById(R.id.click_show_more_comment);
        this.showMoreView.setOnClickListener(this);
    }

    public void bind(CommentGroup params, CommentThreadAdapter listener, String docId, String pid) {
        this.params = params;
        this.listener = listener;
        this.docId = docId;
        this.pid = pid;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Relies on bind having set listener and params. The groups and the loading row are
        // removed before the replies are set and the list is refreshed.
        this.listener.removeCommentGroups();
        this.listener.removeLoadingItem();
        this.listener.setRepliesAndRefresh(this.params.getReplyList(), this.params.getReplyCount());
        // Reports the expansion with the document id and with pid under the PID context key.
        new UserActionReporter.ActionBuilder(2502)
                .setPage(34)
                .setCard(1070)
                .setDocId(this.docId)
                .addContextString("PID", this.pid)
                .send();
        NBSActionInstrumentation.onClickEventExit();
    }
}
