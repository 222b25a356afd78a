package unnamed;

/**
 * Handles the actions on a card of a UGC list (the card itself, dislike, comment, share); each
 * reports back through a Callback.
 */
public interface ListAdapterCallback {
    void onCardAction(ListItemData data, Callback callback);

    void onCardDislike(ListItemData data, Callback callback);

    void onCommentAction(ListItemData data, Callback callback);

    void onShareAction(ListItemData data, Callback callback);

    /**
     * Told the new state of a toggle (follow, like) and whether its request is still running.
     */
    interface Callback {
        void onResult(boolean selected, boolean loading);
    }

    interface FollowCallback {
        void onFollowResult(boolean newFollowStatus, boolean isRequesting);
    }

    interface OnFollowResultListener {
        void onFollowResult(boolean subscribed, boolean silent);
    }

    interface Listener {
        void onSubscribeStateChanged(boolean isSubscribe, boolean subscribeBtnClick);
    }
}
