package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mob.adsdk.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One grid cell of a profile group: an icon, a name, a "new" label and, for "notification" lines,
 * an unread count badge.
 */
public class NaviProfileItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, INightModeListener{

    private final YdNetworkImageView iconView;
    private final YdTextView nameView;
    private final View newLabel;
    private final TextView messageCountView;
    private NaviProfileLineHandler actionHelper;
    NaviProfileLineData lineData;

    public NaviProfileItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(com.wellatro.news.R.layout.navibar_profile_item , parent, false));
        iconView = itemView.findViewById(R.id.icon);
        nameView = itemView.findViewById(com.wellatro.news.R.id.name);
        newLabel = itemView.findViewById(com.wellatro.news.R.id.label_new);
        messageCountView = itemView.findViewById(com.wellatro.news.R.id.message_count);
        itemView.setOnClickListener(this);
        // Registered once per holder; every night mode change reloads the icon for the current
        // line.
        NightModeObservable.getInstance().addObserver(this);
        itemView.setFocusableInTouchMode(false);
    }

    public void bind(NaviProfileLineData lineData) {
        this.lineData = lineData;
        iconView.setImageUrl(NightModeManager.getInstance().isNightMode() ?
                lineData.getIconNight() : lineData.getIcon()).setImageSize(0).setAnimated(false).load();
        nameView.setText(lineData.getName());

        // A new handler on each bind, so the label and the click action always follow the current
        // line.
        actionHelper = new NaviProfileLineHandler(lineData, itemView.getContext());
        updateNewIcon();

        if (TextUtils.equals(lineData.getType(), "notification")) {
            // Only "notification" lines read the unread count here; later changes arrive through
            // the event bus.
            setMessageCount(MessageManager.getInstance().getUnreadCount());
        }
    }

    private void updateNewIcon() {
        if (actionHelper != null) {
            actionHelper.updateNewIcon(newLabel);
        }
    }

    /**
     * Subscribes only "notification" lines, and only once. Before bind, lineData is null and
     * nothing is registered.
     */
    public void registerEventBus() {
        if (lineData != null &&
                !EventBus.getDefault().isRegistered(this) &&
                TextUtils.equals(lineData.getType(), "notification")) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCountEvent event) {
        setMessageCount(event.count);
    }

    @Override
    public void onClick(View v) {
        // The label is hidden at once; updateNewIcon then lets the handler set it again after the
        // click.
        newLabel.setVisibility(View.GONE);
        // actionHelper is set only in bind, so a click needs a bind first.
        actionHelper.onClick();
        updateNewIcon();
    }

    private void setMessageCount(int count) {
        if (messageCountView != null) {
            if (count > 0) {
                messageCountView.setVisibility(View.VISIBLE);
                messageCountView.setTextSize(DensityUtils.toTextSize(9.0f));
                // 150 shows as "99+" and 42 shows as "42"; zero or a negative count hides the
                // badge.
                if (count > 99) {
                    messageCountView.setText("99+");
                } else {
                    messageCountView.setText(String.valueOf(count));
                }
            } else {
                messageCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Reads the mode from NightModeManager rather than from the argument; lineData must
        // already be bound.
        iconView.setImageUrl(NightModeManager.getInstance().isNightMode() ?
                lineData.getIconNight() : lineData.getIcon()).setImageSize(0).setAnimated(false).load();
    }
}
