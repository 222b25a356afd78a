package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "my friends" row of the followed list: it shows the friends' update count (or the following
 * count) its listener loads, with a mark when there are new updates, and opens the friends page on
 * a tap. The counts are loaded when the row is made and again on every UserStateEvent.
 */
public class MyFriendViewHolder extends RecyclerView.ViewHolder {

    /** What the row asks of its list. */
    public interface FriendListener {
        void onFriendsEntranceClick();

        void loadUpdateCount(CountListener listener);

        void loadFollowingCount(CountListener listener);
    }

    /** Receives a count's label and whether it tells of new updates. */
    public interface CountListener {
        void onCountLoaded(String text, boolean hasNew);
    }

    private final FriendListener listener;
    private final TextView countView;
    private final View newMark;

    public MyFriendViewHolder(View itemView, FriendListener friendListener) {
        super(itemView);
        this.listener = friendListener;
        countView = (TextView) itemView.findViewById(R.id.my_friend_count);
        newMark = itemView.findViewById(R.id.my_friend_new_mark);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                listener.onFriendsEntranceClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        loadCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserStateEvent event) {
        loadCounts();
    }

    /**
     * The update count first; when it tells of no new update, the following count.
     */
    private void loadCounts() {
        listener.loadUpdateCount(new CountListener() {
            @Override
            public void onCountLoaded(String text, boolean hasNew) {
                show(text, hasNew);
                if (!hasNew) {
                    listener.loadFollowingCount(new CountListener() {
                        @Override
                        public void onCountLoaded(String text, boolean hasNew) {
                            show(text, hasNew);
                        }
                    });
                }
            }
        });
    }

    private void show(String text, boolean hasNew) {
        countView.setText(text);
        newMark.setVisibility(hasNew ? View.VISIBLE : View.GONE);
    }
}
