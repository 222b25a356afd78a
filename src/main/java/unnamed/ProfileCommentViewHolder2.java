/*
 * Shows a comment item's comment count on a text view and opens the matching detail screen when
 * the view is tapped. The constructor makes this object the view's click listener. bind, through
 * the base class, supplies the item and context that onClick needs, and an optional panel listener
 * can take the tap first.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.TopicWebActivity;

@NBSInstrumented
public class ProfileCommentViewHolder2 extends BaseProfileViewHolder implements View.OnClickListener {

    @Nullable
    private ProfileCommentUserInteractionPanel.OnCommentClickListener panelListener;
    private final TextWithImageView textView;

    public ProfileCommentViewHolder2(TextWithImageView view) {
        textView = view;
        view.setOnClickListener(this);
    }

    @Override
    public void bind(ProfileCommentWrapper item, AdCardPresenter adapter) {
        super.bind(item, adapter);

        // A count of 0 or below shows the plain comment label instead of a number.
        int count = item.getCommentCount();
        if (count > 0) {
            textView.setText(getCountText(count));
        } else {
            textView.setText(ResourceUtils.getStringById(R.string.comment));
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A panel listener that returns true has handled the tap, so no screen is opened.
        if (panelListener != null && panelListener.onCommentClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (item == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Answer items open a web page keyed by the comment info's id, or by the item's comment id
        // when there is no comment info.
        if ("answer".equals(item.getType()) || "answer_reply".equals(item.getType())) {
            if (item.getCommentInfo() != null) {
                TopicWebActivity.launch(context, "https://atlas.example/quora/reply/" + item.getCommentInfo().id);
            } else {
                TopicWebActivity.launch(context, "https://atlas.example/quora/reply/" + item.getCommentId());
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else {
            ContentCard contentCard = item.getDocInfo();

            Comment comment = null;
            Comment replyComment = null;

            // Without reply info, the same comment is passed as both the comment and the reply
            // target. Otherwise the reply info becomes the reply target.
            if (item.getReplyInfo() == null) {
                comment = item.getCommentInfo();
                replyComment = item.getCommentInfo();
            } else {
                comment = item.getCommentInfo();
                replyComment = item.getReplyInfo();
            }

            // The context is cast to Activity. bind must therefore have received an adapter whose
            // context is an Activity, or this line throws ClassCastException.
            CommentDetailActivity.launchActivity((Activity) context, comment,
                    replyComment, contentCard, 2);

            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public void setPanelListener(@Nullable ProfileCommentUserInteractionPanel.OnCommentClickListener listener) {
        panelListener = listener;
    }
}
