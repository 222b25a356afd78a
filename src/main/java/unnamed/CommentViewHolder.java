/*
 * Shows one comment in a list row: avatar, name, time, text, like button, up to three inline
 * replies and a "more" entry. bind copies a Comment and its Card into the views, inflating the
 * reply panel and the highlight badge from ViewStubs only the first time they are needed. Two
 * shared listener objects serve the comment text, the comment icon, the reply rows and the more
 * button. They find the holder through each view's tag, and a reply row also carries its reply
 * under the R.id.comment key. EventBus events for replies, like counts and follow state update the
 * bound comment and refresh the matching views.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Dimension;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.imagetextview.TextWithRightLottieImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.nightmode.widget.YdImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Registers itself with DensityUtils from the constructor, so font size changes reach every holder
 * created.
 */
public class CommentViewHolder extends AbstractPanelHolder implements CommentLikeController.LikeListener, DensityUtils.FontSizeListener {
    public static final String TAG = CommentViewHolder.class.getSimpleName();

    private final YdRoundedImageView avatarView;
    private final YdNetworkImageView avatarBadgeView;

    private final TextView timeView;
    private final TextView nameView;

    /**
     * Set by bind even when null, and read by every click handler and event subscriber afterwards.
     */
    public Comment comment;
    public TextView moreButton;
    private final Context context;
    /**
     * Written by bind; the click listener reads it to open the reply dialog instead of the compose
     * box.
     */
    private boolean hasReplies;

    private final View commentIconView;
    public int itemType = 113;
    private final View.OnClickListener clickListener = new CommentClickListener();
    private final TextView commentView;
    private Card card;
    private View repliesView;
    /**
     * Three slots that match tvReply1..tvReply3; created together with repliesView on the first
     * bind whose comment has replies.
     */
    private TextView[] replyViews;
    private final CommentLikeController likeHelper;
    private final TextWithRightLottieImageView thumbUpButton;
    private final TextView thumbUpCountView;
    /**
     * Kept so that a reply panel inflated later still receives the highlight state.
     */
    private boolean highlighted;
    /**
     * One instance serves the comment text and every reply row, so the touch Y it records belongs
     * to the view touched last.
     */
    private final CommentTouchListener longPressListener = new CommentTouchListener();
    private View wonderfulView;
    private final View followedTag;
    private YdImageView moreIcon;
    private final CommentDetailHelper actionListener;
    private TextView areaView;
    @Dimension(unit = Dimension.DP)
    private float commentTextSize;
    @Dimension(unit = Dimension.DP)
    private float replyTextSize;

    public CommentViewHolder(ViewGroup parent, Card card, CommentDetailHelper listener) {
        super(parent, R.layout.comment_view_item);
        actionListener = listener;
        context = itemView.getContext();

        // Tags the row as a "comment" item for the exposure tag key.
        itemView.setTag(com.wellatro.ad.R.id.expose_tag, "comment");

        avatarView = itemView.findViewById(R.id.imgIcon);
        avatarView.setTag("avatar");
        avatarView.setOval(true);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (comment == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                ProfileFeedActivityV2.launchActivity(v.getContext(), comment.mCommentUtk);

                int actionId;
                String actionName;
                // Viewing your own profile and viewing someone else's profile are reported under
                // different action ids and names.
                if (TextUtils.equals(comment.mCommentUtk, GlobalDataCache.getInstance().getAccount().utk)) {
                    actionId = 910;
                    actionName = "showProfile";
                } else {
                    actionId = 913;
                    actionName = "showProfileGuest";
                }
                // Uses page id 34 when the context is not a HipuBaseAppCompatActivity.
                int context = (v.getContext() instanceof HipuBaseAppCompatActivity) ? ((PageEnumProvider) v.getContext()).getPageEnumId() : 34;
                Analytics.trackClick(v.getContext(), actionName);
                new UserActionReporter.ActionBuilder(actionId).setPage(context).send();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        avatarBadgeView = itemView.findViewById(R.id.imgIconV);
        timeView = itemView.findViewById(com.wellatro.ad.R.id.time);
        nameView = itemView.findViewById(R.id.name);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //仅普通用户的昵称可点击
                if (comment != null && TextUtils.isEmpty(comment.mediaAccoutName)) {
                    ProfileFeedActivityV2.launchActivity(v.getContext(), comment.mCommentUtk);

                    int actionId;
                    String actionName;
                    if (TextUtils.equals(comment.mCommentUtk, GlobalDataCache.getInstance().getAccount().utk)) {
                        actionId = 910;
                        actionName = "showProfile";
                    } else {
                        actionId = 913;
                        actionName = "showProfileGuest";
                    }
                    int context = (v.getContext() instanceof HipuBaseAppCompatActivity) ? ((PageEnumProvider) v.getContext()).getPageEnumId() : 34;
                    Analytics.trackClick(v.getContext(), actionName);
                    new UserActionReporter.ActionBuilder(actionId).setPage(context).send();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commentIconView = itemView.findViewById(R.id.comment_icon);
        commentView = itemView.findViewById(R.id.comment);
        // The shared listeners cast this tag back to the holder, so every view they serve must
        // carry it.
        commentView.setTag(CommentViewHolder.this);
        this.card = card;
        commentView.setOnClickListener(clickListener);

        commentView.setOnTouchListener(longPressListener);
        commentView.setOnLongClickListener(longPressListener);
        commentIconView.setOnClickListener(clickListener);

        thumbUpButton = itemView.findViewById(R.id.thumb_up_button);
        thumbUpCountView = thumbUpButton.getTextView();
        likeHelper = new CommentLikeController(thumbUpButton, thumbUpButton.getLottieAnimationView(), thumbUpCountView, true);
        likeHelper.setLikeListener(this);
        followedTag = itemView.findViewById(R.id.is_followed_tag);
        // Calling it here captures commentTextSize before any scaling; comment is still null, so
        // only the comment text size is touched.
        DensityUtils.registerFontSizeListener(this);
        this.onFontSizeChange();
        moreIcon = itemView.findViewById(R.id.comment_more);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Anchors the menu to the more icon, using its height, and passes the bound
                // comment and card id.
                actionListener.showMoreMenu(moreIcon, v.getHeight(), comment, card.id);
                int page = (v.getContext() instanceof PageEnumProvider) ? ((PageEnumProvider) v.getContext()).getPageEnumId() : 34;
                new UserActionReporter.ActionBuilder(801).setPage(page).setActionId("comment_more")
                        .addContextString("comment_id", comment.id).send();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        areaView = itemView.findViewById(R.id.comment_area);
    }

    @Override
    public final void onFontSizeChange() {
        if (commentTextSize == 0) {
            commentTextSize = DisplayUtils.pxToDp(commentView.getTextSize());
        }
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.getScaledFontSize(commentTextSize));

        if (moreButton != null) {
            moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.getScaledFontSize(replyTextSize));
        }

        if (comment != null) {
            // Setting the text again makes spans built from the comment follow the new size.
            commentView.setText(comment.comment);
            if (comment.replies != null && !comment.replies.isEmpty()) {
                // Capped at the three reply slots; the reply text is rebuilt from the new pixel
                // size, because ReplyTextFormatter takes that size as input.
                for (int i = 0; i < comment.replies.size() && i < 3; i++) {
                    TextView replyView = replyViews[i];
                    if (replyTextSize == 0) {
                        replyTextSize = DisplayUtils.pxToDp(replyView.getTextSize());
                    }
                    replyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.getScaledFontSize(replyTextSize));
                    replyView.setText(ReplyTextFormatter.format(comment.replies.get(i), comment, replyView.getTextSize()));
                }
            }
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Clearing the background only matters once the reply panel exists; bind calls this again
        // after it inflates the panel.
        if (highlighted && repliesView != null) {
            repliesView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void bind(Comment current, Card card) {
        this.card = card;
        comment = current;
        // Returns before any view is touched, so a null comment or card leaves the views showing
        // the previous data.
        if (current == null || card == null) {
            return;
        }
        // The lifecycle owner is null unless the context is an AppCompatActivity.
        likeHelper.bind(current, card, getLifecycleOwner());

        // A media account name takes precedence over the nickname.
        String name = TextUtils.isEmpty(current.mediaAccoutName) ? current.nickname : current.mediaAccoutName;
        if (!TextUtils.isEmpty(name)) {
            String handleNickName = TextWidthUtils.truncate(name, 20, true);
            nameView.setText(handleNickName);
        } else {
            // An empty name becomes a single space.
            nameView.setText(" ");
        }

        timeView.setText(TimeUtils.formatTime(current.date, timeView.getContext(), GlobalDataCache.getInstance().timestamp));

        commentView.setText(current.comment);
        // A verified commenter gets the V icon; otherwise setAuthorLogo picks the author icon, the
        // we-media icon or none.
        if (current.verified) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
        } else {
            setAuthorLogo(nameView, current);
        }

        avatarView.setImageUrl(current.profileIcon, 4, true);
        avatarBadgeView.setImageResource(VipIconHelper.getVipRoundSmall(current.plusV));
        commentIconView.setTag(CommentViewHolder.this);

        int availableReplySlotCount = 0;
        if (current.replies != null && !current.replies.isEmpty()) {
            // The stub can be inflated only once, so the reply views and their listeners are wired
            // a single time per holder and reused on rebind.
            if (repliesView == null) {
                repliesView = ((ViewStub) itemView.findViewById(R.id.stub)).inflate();
                setHighlighted(highlighted);
                replyViews = new TextView[3];
                replyViews[0] = repliesView.findViewById(R.id.tvReply1);
                replyViews[1] = repliesView.findViewById(R.id.tvReply2);
                replyViews[2] = repliesView.findViewById(R.id.tvReply3);
                for (TextView replyView : replyViews) {
                    replyView.setOnClickListener(clickListener);//tvreply
                    replyView.setOnTouchListener(longPressListener);//tvreply
                    replyView.setOnLongClickListener(longPressListener);//tvreply
                    replyView.setTag(CommentViewHolder.this);
                }

                moreButton = repliesView.findViewById(R.id.btnMore);
                moreButton.setOnClickListener(clickListener);//btnMore
                moreButton.setOnTouchListener(longPressListener);//btnMore
                moreButton.setTag(CommentViewHolder.this);
                if (replyTextSize == 0) {
                    replyTextSize = DisplayUtils.pxToDp(moreButton.getTextSize());
                }
            }

            repliesView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) repliesView.getLayoutParams();
            // Left 54, top 12 and right 15 dp, applied on every bind.
            lp.setMargins(DisplayUtils.dpToPx(54), DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(15), 0);
            repliesView.setLayoutParams(lp);
            // Fills one slot per reply, at most three. Each row carries its reply under
            // R.id.comment for the click and long-press handlers. Example: 5 replies fill slots 0
            // to 2 and leave availableReplySlotCount at 3.
            for (int i = 0; i < current.replies.size() && i < 3; i++) {
                TextView replyView = replyViews[i];
                replyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.getScaledFontSize(replyTextSize));
                replyView.setVisibility(View.VISIBLE);
                Comment reply = current.replies.get(i);
                replyView.setGravity(Gravity.CENTER_VERTICAL);
                replyView.setText(ReplyTextFormatter.format(reply, current, replyView.getTextSize()));
                replyView.setTag(R.id.comment, reply);
                ++availableReplySlotCount;
            }
            // Hides the slots left over from a previous, longer bind. Example: 2 replies hide slot
            // 2.
            for (int i = availableReplySlotCount; i < 3; i++)
                replyViews[i].setVisibility(View.GONE);

            moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.getScaledFontSize(replyTextSize));
            // With more than three replies the button shows the total commentCount, and the
            // comment is marked hasMore. Example: 5 replies and commentCount 12 give the
            // news_reply_count text formatted with 12.
            if (current.replies.size() > 3) {
                current.hasMore = true;
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setText(String.format(itemView.getResources().getString(R.string.news_reply_count), current.commentCount));
            } else {
                moreButton.setVisibility(View.GONE);
                for (int i = availableReplySlotCount; i <= 2; i++)
                    replyViews[i].setVisibility(View.GONE);
            }

            hasReplies = true;
        } else {
            if (repliesView != null) {
                repliesView.setVisibility(View.GONE);
            }
            hasReplies = false;
        }
        followedTag.setVisibility(current.mbIsFollowed ? View.VISIBLE : View.GONE);
        // The more menu is hidden for the user's own comments.
        moreIcon.setVisibility(comment.mine ? View.GONE : View.VISIBLE);
        // wonderful_type 1 or 2 shows the badge, which is inflated on first use; any other value
        // hides it if it exists.
        if (1 == current.wonderful_type || 2 == current.wonderful_type) {
            if (wonderfulView == null) {
                wonderfulView = ((ViewStub) itemView.findViewById(R.id.comment_wonderful_view)).inflate();
            }
            wonderfulView.setVisibility(View.VISIBLE);
        } else if (null != wonderfulView) {
            wonderfulView.setVisibility(View.GONE);
        }

        String area = comment.area;
        ConstraintLayout.LayoutParams lp = null;
        // Falls back to new params when the current params are not ConstraintLayout params.
        try {
            lp = (ConstraintLayout.LayoutParams) commentView.getLayoutParams();
        } catch (Exception e) {
            // ignore
        }
        if (lp == null) {
            // The new params place the text under the name, left-aligned with it, with an 8 dp top
            // gap.
            lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            lp.leftToLeft = R.id.name;
            lp.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            lp.topMargin = DisplayUtils.dpToPx(8);
            commentView.setLayoutParams(lp);
        }
        // Places the comment text below the area line when there is an area and below the name
        // when there is none.
        if (TextUtils.isEmpty(area)) {
            areaView.setText("");
            if (null != lp) {
                lp.topToBottom = R.id.name;
            }
        } else {
            areaView.setText(area);
            if (null != lp) {
                lp.topToBottom = R.id.comment_area;
            }
        }

        // bind action after data initialized
        actionListener.onCardBound(this.card);
    }

    /**
     * Sets gravity and the drawable on the right; the author logo takes precedence over the
     * we-media logo.
     */
    private static void setAuthorLogo(TextView textView, Comment comment) {
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.showAuthorLogo) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author2, 0);
        } else if (comment.showWemediaLogo) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentReplyEvent event) {
        // Acts only on the comment this holder shows. When the event carries a different Comment
        // object, its count and replies are copied into the bound one, reusing its list, before
        // the full rebind.
        if ((event != null) && TextUtils.equals(comment.id, event.getCommentId())) {
            if (event.getComment() != comment) {
                comment.commentCount = event.getCommentCount();
                if (comment.replies == null) {
                    comment.replies = new ArrayList<>();
                }
                comment.replies.clear();
                comment.replies.addAll(event.getComment().replies);
            }

            bind(comment, card);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeCountEvent event) {
        // Only the like controller is rebound, so the rest of the row is left as it was.
        if (event != null && comment != null && card != null) {
            if (TextUtils.equals(comment.id, event.commentId)) {
                comment.likeCount = event.likeCount;
                likeHelper.bind(comment, card, getLifecycleOwner());
            }
        }
    }

    private LifecycleOwner getLifecycleOwner() {
        return (context instanceof AppCompatActivity) ? (LifecycleOwner) context : null;
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BooleanFlagsEvent event) {
        // Applies only to events whose extra flag is true and whose key is the commenter's utk;
        // the follow tag then mirrors enabled.
        if (event != null && event.getExtra()) {
            if (TextUtils.equals(event.key, comment.mCommentUtk)) {
                followedTag.setVisibility(event.enabled ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public boolean tryLikeWithLogin() {
        // Returns true, after a blocked-message toast, only when CommentUtils treats the comment
        // as the user's own; otherwise it returns false.
        if (CommentUtils.isOwnComment(comment.mCommentUtk)) {
            ToastUtil2.showToast(CommentUtils.getBlockedMessage(), false);
            return true;
        }
        return false;
    }

    @Override
    public void trackLikeAction() {
        // The source string comes from a HipuBasedCommentActivity and is empty for any other
        // context; the page id defaults to 0.
        String src = context instanceof HipuBasedCommentActivity ? ((HipuBasedCommentActivity) context).getActionSrc() : "";
        Analytics.trackEvent(context, "likeComment", src);
        ActionLogger.logAction(902,
                (context instanceof PageEnumProvider) ? ((PageEnumProvider) context).getPageEnumId() : 0,
                card, null,
                null, 0, null, 0,
                CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
    }

    @Override
    public void trackReplyAction() {
        // Logged the same way as a like, with action id 927.
        ActionLogger.logAction(927,
                (context instanceof PageEnumProvider) ? ((PageEnumProvider) context).getPageEnumId() : 0,
                card, null,
                null, 0, null, 0,
                CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
    }

    class CommentTouchListener implements View.OnLongClickListener, View.OnTouchListener {
        /**
         * Y position of the last touch inside the view, or -1 before any touch.
         */
        private int lastTouchY = -1;

        private CommentTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so the event still reaches the click and long-click handling; it only
            // records where the finger went down.
            this.lastTouchY = (int) event.getY();
            return false;
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            final CommentViewHolder commentHolder = (CommentViewHolder) v.getTag();
            if (id == R.id.comment) {
                // The popup offset is measured from the bottom of the view. Example: a 120 px view
                // touched at y 30 gives 90. The comment text always passes false for the mine
                // flag, while a reply row passes its own reply and that reply's mine flag.
                actionListener.showPopup(v, v.getHeight() - lastTouchY, commentHolder.comment, false, card.id);
            } else {
                Comment comment = (Comment) v.getTag(R.id.comment);
                actionListener.showPopup(v, v.getHeight() - lastTouchY, comment, comment.mine, card.id);
            }
            return true;
        }
    }

    @NBSInstrumented
    class CommentClickListener implements View.OnClickListener {
        private CommentClickListener() {
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            final CommentViewHolder commentHolder = (CommentViewHolder) v.getTag();
            Comment comment = commentHolder.comment;
            switch (id) {
                case R.id.comment:
                case R.id.comment_icon:
                    Analytics.trackEvent(context, "replyComment", "commentBtn");
                    // When a reply is not allowed, action 903 is logged instead.
                    if (actionListener.isReplyAllowed()) {
                        actionListener.prepareReply(card);
                    } else {
                        ActionLogger.logAction(903, ((PageEnumProvider) context).getPageEnumId(), card, "commentIcon", null);
                    }
                    // A comment with replies opens the reply dialog; one without replies opens the
                    // compose box, prefilled with a "re" prompt naming the commenter.
                    if (commentHolder.hasReplies) {
                        actionListener.showReplyDialog((Activity) context, comment, comment, card, 1);
                    } else {
                        actionListener.onWriteComment(comment, context.getString(R.string.comment_re, comment.nickname), "commentIcon", false);
                    }
                    break;
                case R.id.btnMore:
                    // Opens the dialog with no reply selected.
                    actionListener.showReplyDialog((Activity) context, comment, null, card, 1);
                    break;
                default:
                    Comment reply = (Comment) v.getTag(R.id.comment);
                    Analytics.trackEvent(context, "replyComment", "dialog");
                    ActionLogger.logAction(903, ((PageEnumProvider) context).getPageEnumId(), card, "dialog", null, 0, null, 0,
                            CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
                    actionListener.showReplyDialog((Activity) context, comment, reply, card, 1);
                    break;
            }

            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
