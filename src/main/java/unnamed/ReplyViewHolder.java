/*
 * Wires a reply row's views to a CommentActions built from the row and the detail helper.
 * refreshLikeState redraws the name, avatar, text, time and like label from the comment those
 * actions hold, and the like-count event updates that comment before redrawing. The holder keeps
 * no copy of the comment, so every redraw reflects its current state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.image.YdRoundedImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A reply on the replies page: its author, text, time and likes. A tap replies to it, a long press
 * opens its menu, the like button likes it; CommentActions carries them out.
 */
public class ReplyViewHolder extends BaseCommentViewHolder {
    /**
     * Holds the bound comment; every redraw and the event handler read it through getComment().
     */
    private final CommentActions replyActions;
    private final YdRoundedImageView profileIcon;
    private final TextView nameView;
    private final TextView contentView;
    private final TextView timeView;
    private final TextView likeView;

    public ReplyViewHolder(View itemView, CommentDetailHelper helper) {
        super(itemView);
        replyActions = CommentActions.create(itemView, helper);
        profileIcon = findViewById(R.id.profile_icon);
        profileIcon.setOval(true);
        nameView = findViewById(R.id.profile_name);
        contentView = findViewById(R.id.comment);
        timeView = findViewById(R.id.comment_time);
        likeView = findViewById(R.id.thumb_up_button);
        // One listener object is shared by the avatar and the name, so both open the same profile.
        View.OnClickListener profileListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                replyActions.openProfileFromClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        profileIcon.setOnClickListener(profileListener);
        nameView.setOnClickListener(profileListener);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                replyActions.replyComment();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                replyActions.showCommentMenu();
                // Returning true consumes the long press, so the row's click listener does not
                // also fire and start a reply.
                return true;
            }
        });
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The row is redrawn only when canLike() returns true; the label then shows the
                // comment's like count as it is at that moment.
                if (replyActions.canLike()) {
                    refreshLikeState();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public CommentActions getReplyActions() {
        return replyActions;
    }

    /**
     * The reply's like count changed on another page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeCountEvent event) {
        Comment reply = replyActions.getComment();
        // Events for other comments are ignored; matching on the id also accepts an event about a
        // different Comment object for the same reply.
        if (reply != null && TextUtils.equals(event.commentId, reply.id)) {
            // The count is written into the comment the actions hold before the redraw, so the
            // label and later redraws show it.
            reply.likeCount = event.likeCount;
            refreshLikeState();
        }
    }

    /**
     * Shows the reply bound to the actions, with its like count and whether the user likes it.
     */
    public void refreshLikeState() {
        Comment reply = replyActions.getComment();
        // With no comment bound, the views keep whatever they showed before.
        if (reply == null) {
            return;
        }
        String name = TextUtils.isEmpty(reply.mediaAccoutName) ? reply.nickname : reply.mediaAccoutName;
        // Falls back to the nickname when the media account name is empty, and to a single space
        // when both are empty.
        nameView.setText(TextUtils.isEmpty(name) ? " " : name);
        profileIcon.setImageUrl(reply.profileIcon, 4, false);
        // Passing the root lets format add " 回复 " only when the reply's parent is neither the root
        // object nor has its id; a reply with no root is passed as its own parent context.
        contentView.setText(ReplyTextFormatter.format(reply, reply.root != null ? reply.root : reply, contentView.getTextSize()));
        timeView.setText(TimeUtils.formatTime(reply.date, timeView.getContext(), GlobalDataCache.getInstance().timestamp));
        // Counts of zero or below show the label 赞 instead of a number.
        likeView.setText(reply.likeCount < 1 ? "赞" : ReplyTextFormatter.format(reply.likeCount));
        // The selected state follows hasSourceArticle(), not the like count.
        likeView.setSelected(replyActions.hasSourceArticle());
    }
}
