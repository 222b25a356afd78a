/*
 * Row shown when there are no comments: a fixed empty-state image and a tappable text. Tapping the
 * text asks the helper, if one was given, to open the comment composer with false.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

public class EmptyCommentViewHolder extends AbstractPanelHolder {

    public EmptyCommentViewHolder(ViewGroup parent, final CommentDetailHelper helper) {
        super(parent, R.layout.comment_view_empty_item);
        final TextView textView = itemView.findViewById(R.id.txtEmpty);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The helper may be null, and then the tap does nothing.
                if (helper != null) {
                    helper.onWriteComment(false);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ImageView imgView = (ImageView) itemView.findViewById(R.id.imgView);
        imgView.setImageResource(R.drawable.empty_comment);
    }
}
