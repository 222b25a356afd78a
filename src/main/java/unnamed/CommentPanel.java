package unnamed;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

/**
 * The comments of a web page, in a panel over it (the container containerId of the activity). The
 * panel holds a CommentFragment of the page's card; it stays hidden until show(), and back hides
 * it again. The comment box is opened through the page's CommentDetailHelper.
 */
public class CommentPanel {
    private final FragmentActivity activity;
    private final String channelId;
    @IdRes
    private final int containerId;
    private final int source;
    private Card card;
    private CommentDetailHelper helper;
    private CommentFragment fragment;
    private boolean showing;
    private boolean interactive;
    private int backgroundRes;

    public CommentPanel(FragmentActivity activity, String channelId, @IdRes int containerId, int source) {
        this.activity = activity;
        this.channelId = channelId;
        this.containerId = containerId;
        this.source = source;
    }

    /**
     * Shows the comments of card through helper. A page opened from a push loads its comments at
     * once; another page on the first show().
     */
    public void bind(Card card, boolean fromPush, CommentDetailHelper helper) {
        this.card = card;
        this.helper = helper;
        if (fromPush) {
            addFragment();
        }
    }

    private void addFragment() {
        if (fragment != null || card == null) {
            return;
        }
        fragment = CommentFragment.newInstance(card, channelId, source);
        if (helper != null) {
            fragment.setPresenter(helper);
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .hide(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * @param colorRes the colour of the panel's container
     */
    public void setPanelBackground(int colorRes) {
        backgroundRes = colorRes;
        View container = activity.findViewById(containerId);
        if (container != null && showing) {
            container.setBackgroundResource(colorRes);
        }
    }

    /**
     * Whether the panel's container takes the touches while the panel shows.
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void show() {
        addFragment();
        if (fragment == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        View container = activity.findViewById(containerId);
        if (container != null) {
            if (backgroundRes != 0) {
                container.setBackgroundResource(backgroundRes);
            }
            container.setClickable(interactive);
        }
        showing = true;
    }

    private void hide() {
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
        View container = activity.findViewById(containerId);
        if (container != null) {
            container.setBackgroundResource(0);
            container.setClickable(false);
        }
        showing = false;
    }

    /**
     * @return true when the panel showed and is now hidden
     */
    public boolean handleBackPressed() {
        if (showing) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * Opens the comment box (with the emoji panel when writeEmoji); listener hears the comment
     * posted.
     */
    public void showWriteBox(boolean writeEmoji, final CommentDetailHelper.CommentPostedListener listener) {
        if (helper == null) {
            return;
        }
        if (listener != null) {
            helper.setCommentUpdateListener(new CommentUpdateListener() {
                @Override
                public void onCommentUpdate(Comment comment) {
                    listener.onCommentPosted(comment);
                }
            });
        }
        helper.onWriteComment(writeEmoji);
    }
}
