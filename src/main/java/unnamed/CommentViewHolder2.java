/*
 * Renders one comment on the comment detail page: avatar, name with badge, time, text, area, like
 * and reply counts, and an optional article entrance inflated from a stub. Every click goes to a
 * CommentActions built in the constructor, which holds the bound comment and card. bind reads them
 * back from it, so the actions object must be bound before bind runs. Like state is redrawn from
 * the comment's count and the local like database after taps and on EventBus LikeCountEvent posts,
 * while BooleanFlagsEvent posts toggle the followed tag.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论详情页面视图
 */
public class CommentViewHolder2 extends AbstractPanelHolder implements DensityUtils.FontSizeListener {
    private final boolean isReplyEnabled;

    private final YdRoundedImageView profileIcon;
    private final TextView nameView;
    private final TextView contentView;
    private final TextView timeView;
    private final TextWithLeftLottieImageView likeButton;
    private final View followedTag;
    private View articleEntrance;
    protected YdTextView shareView;
    protected YdTextView commentAreaView;
    protected YdTextView writeCommentView;

    /**
     * Null unless the like button's context is an Activity.
     */
    private SuperLikeHelper likeHelper;

    /**
     * Base comment text size in dip, captured once from the layout; 0 means it has not been
     * captured yet.
     */
    private float textSize;
    /**
     * Copy of the comment taken in bind, read by the follow event handler.
     */
    private Comment comment;
    private final CommentActions commentActions;

    public CommentViewHolder2(View itemView, CommentDetailHelper actions) {
        super(itemView);
        isReplyEnabled = false;
        commentActions = CommentActions.create(itemView, actions);
        profileIcon = (YdRoundedImageView) itemView.findViewById(R.id.profile_icon);
        profileIcon.setOval(true);
        timeView = (TextView) itemView.findViewById(R.id.comment_time);
        likeButton = (TextWithLeftLottieImageView) itemView.findViewById(R.id.thumb_up_button);
        writeCommentView = (YdTextView) itemView.findViewById(R.id.bottom_write_comment);
        shareView = (YdTextView) itemView.findViewById(R.id.bottom_share);
        nameView = (TextView) itemView.findViewById(R.id.profile_name);
        contentView = (TextView) itemView.findViewById(R.id.comment);
        commentAreaView = (YdTextView) itemView.findViewById(R.id.comment_area);
        //评论详情页去掉关注按钮
        View followBtn = itemView.findViewById(R.id.profile_follow_btn);
        // The layout may lack the follow button, hence the null check.
        if (followBtn != null) {
            followBtn.setVisibility(View.GONE);
        }

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener wraps its work in the instrumentation enter and exit calls.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                commentActions.openProfileFromClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        profileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                commentActions.openProfileFromClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Tapping the text opens a reply, as the bottom write-comment button does; a long press
        // opens the comment menu and consumes the event.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                commentActions.replyComment();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                commentActions.showComment();
                return true;
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The helper sees the tap first. Then, if the helper's likeComment call returns
                // true, the state is redrawn with refresh true, so a locally liked comment plays
                // the animation.
                if (likeHelper != null) {
                    likeHelper.handleTap(v);
                }
                if (commentActions.canLike()) {
                    updateLikeState(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Without an Activity context no helper exists, and taps only run the like call and the
        // redraw.
        if (likeButton.getContext() instanceof Activity) {
            likeHelper = new SuperLikeHelper(likeButton, likeButton.getContext());

        }

        writeCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                commentActions.replyComment();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A missing card ends the click, and album or comic cards show a toast instead of
                // sharing. Every return path calls the exit hook, so enter and exit stay paired.
                if (commentActions.getCard() == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else if (commentActions.getCard().cTypeIs("album", "comic")) {
                    ToastUtil2.show(R.string.doc_cannot_share, false);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                ActionLauncher.launchShare(v.getContext(), commentActions.getCard(), 113, 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        followedTag = itemView.findViewById(R.id.is_followed_tag);
        // Registering and then calling onFontSizeChange once applies the current font scale before
        // the first bind.
        DensityUtils.addFontSizeListener(this);
        onFontSizeChange();
    }


    public void bind(boolean isShowArticle) {
        // Reads the comment from commentActions, so its bind must come first; a null comment
        // leaves every view unchanged.
        Comment c = commentActions.getComment();
        if (c != null) {
            this.comment = c;
            //显示文章信息
            final Card card = commentActions.getCard();
            if (isShowArticle && card != null) {
                // The stub is inflated only the first time it is shown; later binds reuse the
                // found entrance view and just make it visible.
                if (articleEntrance != null) {
                    articleEntrance.setVisibility(View.VISIBLE);
                } else {
                    ViewStub stat = (ViewStub) itemView.findViewById(R.id.article_stub);
                    if (stat != null)
                        stat.inflate();
                    articleEntrance = itemView.findViewById(R.id.article_entrance);
                }

                loadCover(card, (YdNetworkImageView) articleEntrance.findViewById(R.id.news_cover));
                TextView newsTitleView = (TextView) articleEntrance.findViewById(R.id.news_title);

                newsTitleView.setText(card.title);
                //点击跳转到专辑、漫画或文章页
                articleEntrance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Routes by the cType of the card captured at bind: album and comic cards
                        // open their own pages, and any other type opens the article page.
                        if ("album".equals(card.cType)) {
                            commentActions.openAlbumPage();
                        } else if ("comic".equals(card.cType)) {
                            commentActions.openComicPage();
                        } else {
                            commentActions.openArticlePage();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            }

            // set user name
            String name;
            // A media account name, when present, replaces the nickname.
            if (TextUtils.isEmpty(comment.mediaAccoutName)) {
                name = comment.nickname;
            } else {
                name = comment.mediaAccoutName;
            }
            if (!TextUtils.isEmpty(name)) {
                final String newName = TextWidthUtils.truncate(name, 20, true);
                nameView.setText(newName);
            } else {
                // An empty name shows a single space instead of clearing the text.
                nameView.setText(" ");
            }

            // set user vert icon to the right of username
            if (comment.verified) {
                // The verified badge takes precedence over the logos chosen in setNameIcon, and
                // this path leaves the gravity unchanged.
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
            } else {
                setNameIcon(nameView, comment);
            }

            // set profile icon
            profileIcon.setImageUrl(comment.profileIcon, 4, false);
            // The time is formatted relative to the cached global timestamp.
            timeView.setText(TimeUtils.formatTime(comment.date, timeView.getContext(), GlobalDataCache.getInstance().timestamp));
            contentView.setText(comment.comment);
            // Counts below 1 show the fixed label instead of a number; setLikeCount applies the
            // same rule to likes.
            if (comment.commentCount < 1) {
                writeCommentView.setText("评论");
            } else {
                writeCommentView.setText(ReplyTextFormatter.format(comment.commentCount));
            }
            // Redrawn with refresh false, so rebinding a liked comment jumps to the finished
            // animation instead of replaying it.
            updateLikeState(false);
            writeCommentView.setTag(this);

            // Starts from the comment's own followed flag; BooleanFlagsEvent posts can change it
            // later.
            followedTag.setVisibility(comment.mbIsFollowed ? View.VISIBLE : View.GONE);

            String area = comment.area;
            commentAreaView.setText(TextUtils.isEmpty(area) ? "" : area);
        }
    }


    private void loadCover(Card card, YdNetworkImageView imageView) {
        // Comic cards are cast to ComicAlbum and load their coverV as a direct URL. Other cards
        // load image at 150 by 150 only when it is non-empty; otherwise the view keeps whatever it
        // showed before.
        if ("comic".equals(card.cType)) {
            imageView.withImageUrl(((ComicAlbum) card).coverV).withDirectUrl(true).build();
        } else if (!TextUtils.isEmpty(card.image)) {
            imageView.setCustomizedImageSize(150, 150);
            imageView.setImageUrl(card.image, 5, false);
        }
    }

    private void setLikeCount(int likeCount) {
        if (likeCount < 1) {
            likeButton.setText("赞");
        } else {
            likeButton.setText(ReplyTextFormatter.format(likeCount));
        }
    }

    /**
     * Needs a non-null comment in CommentActions. When refresh is true a liked state plays the animation;
     * when false it jumps straight to progress 1. An unliked state resets to 0.
     */
    private void updateLikeState(boolean refresh) {
        setLikeCount(commentActions.getComment().likeCount);
        LottieAnimationView lottieAnimationView = likeButton.getLottieAnimationView();
        if (commentActions.isLikedLocally()) {
            likeButton.getTextView().setSelected(true);
            if (refresh) {
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.setProgress(1);
            }
        } else {
            likeButton.getTextView().setSelected(false);
            lottieAnimationView.setProgress(0);
        }
    }

    private void setNameIcon(TextView nameView, Comment comment) {
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.showAuthorLogo) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author2, 0);
        } else if (comment.showWemediaLogo) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public CommentActions getCommentActions() {
        return commentActions;
    }

    @Subscribe(sticky = false, priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BooleanFlagsEvent event) {
        // Only events keyed by this comment's user token change the tag; comment is the copy set
        // in bind.
        if (event == null || !TextUtils.equals(event.key, comment.mCommentUtk)) {
            return;
        }
        followedTag.setVisibility(event.enabled ? View.VISIBLE : View.GONE);
    }

    @Subscribe(sticky = false, priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeCountEvent event) {
        // Events for other comment ids are ignored. For a match, the state is redrawn only when
        // the comment is not liked locally, which refreshes the count and resets the animation to
        // 0; a locally liked comment is left as it is.
        if (event == null || !TextUtils.equals(event.commentId, commentActions.getComment().id)) {
            return;
        }
        if (!commentActions.isLikedLocally()) {
            updateLikeState(false);
        }
    }

    @Override
    public final void onFontSizeChange() {
        // Capturing the size only once keeps scaling from compounding: each change scales the
        // original layout size, not the last scaled one.
        if (textSize == 0) {
            textSize = DensityUtil.pxToDip(contentView.getTextSize());
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleFontSize(textSize));
    }
}
