/*
 * Lists users in a RecyclerView, built either from a nested message's info entries or from a given
 * user list. The message constructor copies the profile, nickname, utk and user id of each entry
 * into a new user object. A message that is not nested gives an empty list. Each holder is created
 * with a listener that disables selection and ignores item callbacks. Its click opens the user's
 * profile page when the user has a non-empty utk. Binding, count and item ids all read the same
 * friends list by position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.follow.UserFriend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserFriendAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<UserFriend> friends = new ArrayList<>();

    public UserFriendAdapter(Context context, BaseMessage message) {
        this.context = context;
        // A message that is not a NestedMessage adds nothing, so the adapter shows zero rows.
        Collection<BaseMessage> items = new ArrayList<BaseMessage>();
        if (message instanceof NestedMessage) {
            items.addAll(((NestedMessage) message).info);
        }

        // Only four fields are copied per entry; other message fields are not carried into the
        // user objects.
        for (BaseMessage item : items) {
            UserFriend friend = new UserFriend();
            friend.mProfile = item.profile;
            friend.mNickName = item.nickName;
            friend.mUtk = item.utk;
            friend.mUserId = item.userId;
            friends.add(friend);
        }

    }

    /**
     * Lists the users given.
     */
    public UserFriendAdapter(Context context, List<UserFriend> users) {
        this.context = context;
        // The given users are copied into the adapter's own list, so later changes to the caller's
        // list do not alter the adapter's contents.
        friends.addAll(users);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((UserFriendHolder) holder, position);
    }

    public UserFriendHolder createHolder(ViewGroup parent, int viewType) {
        // Rows cannot be selected and item callbacks do nothing; only a plain click has an effect.
        return new UserFriendHolder(new UserFriendHolder.FriendActionListener() {
            @Override
            public boolean isSelectable() {
                return false;
            }

            @Override
            public void onFriendItemCallback(UserFriend friend, FriendItemSpec.FriendItem.FriendItemCallback callback) {

            }

            @Override
            public void onFriendClick(UserFriend friend) {
                // A click is ignored for a null friend or one without a utk, since the profile
                // page is opened by utk.
                if (friend != null && !TextUtils.isEmpty(friend.mUtk)) {
                    ProfileFeedActivityV2.launchActivity(context, friend.mUtk);
                }
            }
        }, parent);
    }

    public void bindHolder(UserFriendHolder holder, int position) {
        holder.bind(friends.get(position));
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the utk's hash code, so two users with the same utk get the same id.
        return friends.get(position).mUtk.hashCode();
    }
}
