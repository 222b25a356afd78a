/*
 * A single row that opens the comment composer. Tapping the emoji icon calls the helper with true,
 * and a tap anywhere else on the row calls it with false.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class WriteCommentViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private CommentDetailHelper commentHelper;

    public WriteCommentViewHolder(ViewGroup parent, CommentDetailHelper commentHelper) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comic_detail_write_comment_layout, parent, false));
        this.commentHelper = commentHelper;
        // The row and its emoji icon share this listener, and onClick tells them apart by view id.
        itemView.setOnClickListener(this);
        itemView.findViewById(R.id.comment_write_emoji_icon).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.comment_write_emoji_icon) {
            commentHelper.onWriteComment(true);
        } else {
            commentHelper.onWriteComment(false);
        }
        // Runs on both branches, so every enter call is paired with an exit call.
        NBSActionInstrumentation.onClickEventExit();
    }
}
