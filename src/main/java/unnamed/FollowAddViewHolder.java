/*
 * Holds a row whose follow button forwards taps to the given click listener and takes its
 * background from the current skin's selector drawable, set at creation and again on every
 * UserStateEvent.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowAddViewHolder extends RecyclerView.ViewHolder {
    TextView followButton;
    View.OnClickListener clickListener;

    public FollowAddViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        followButton = (TextView) itemView.findViewById(R.id.follow_add_btn);
        followButton.setOnClickListener(clickListener);
        refreshBackground();
    }

    /**
     * Fires on the main thread only while this holder is registered with EventBus, which the
     * holder does not do itself.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserStateEvent event) {
        refreshBackground();
    }

    private void refreshBackground() {
        followButton.setBackgroundResource(SkinResources.getInstance().getSelectorDrawable());
    }
}
