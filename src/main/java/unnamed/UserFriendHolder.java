/*
 * Each holder inflates one row and sets its click handler once. bind then puts in the user to
 * show, and a click reports whichever user was bound last.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.follow.UserFriend;

/**
 * A row of a user list: the user's avatar and nickname; a click on the row goes to the listener.
 */
public class UserFriendHolder extends RecyclerView.ViewHolder {

    /**
     * Told about the rows of the list.
     */
    public interface FriendActionListener {
        boolean isSelectable();

        void onFriendItemCallback(UserFriend friend, FriendItemSpec.FriendItem.FriendItemCallback callback);

        void onFriendClick(UserFriend friend);
    }

    private final FriendActionListener listener;
    private final YdNetworkImageView avatarView;
    private final TextView nameView;
    /**
     * Read when the click happens, so a recycled row reports its current user; a click before any
     * bind passes null.
     */
    private UserFriend friend;

    public UserFriendHolder(FriendActionListener listener, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_friend_item, parent, false));
        this.listener = listener;
        avatarView = (YdNetworkImageView) itemView.findViewById(R.id.friend_avatar);
        nameView = (TextView) itemView.findViewById(R.id.friend_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFriendHolder.this.listener.onFriendClick(friend);
            }
        });
    }

    public void bind(UserFriend friend) {
        this.friend = friend;
        nameView.setText(friend.mNickName);
        // The nickname and the profile URL are used as they are, with no check for empty values.
        avatarView.setImageUrl(friend.mProfile, 4, true);
    }
}
