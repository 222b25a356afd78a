package com.wellatro.news.profile.viewholder.userinteraction;

/**
 * The like, comment and share buttons under a comment of a profile feed: the listeners through
 * which the owner of the row hears the taps.
 */
public final class ProfileCommentUserInteractionPanel {

    private ProfileCommentUserInteractionPanel() {
    }

    /** A tap on like; returning true consumes it before the like is sent. */
    public interface OnThumbUpClickListener {
        boolean onThumbUpClick();

        /** The like request was sent. */
        void afterThumbUp();
    }

    /** The like succeeded. */
    public interface OnThumbUpListener {
        void onThumbUp();
    }

    /** A tap on comment; returning true consumes it. */
    public interface OnCommentClickListener {
        boolean onCommentClick();
    }

    /** A tap on share; returning true consumes it. */
    public interface OnShareClickListener {
        boolean onShareClick();
    }
}
