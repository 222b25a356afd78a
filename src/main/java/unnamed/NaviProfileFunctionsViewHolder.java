package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the view for the collection, history and message sections in Navi Profile
 */
public class NaviProfileFunctionsViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, INightModeListener {
    private TextView messageCountView;
    private TextView collectionTextView;
    private TextView historyTextView;
    private TextView messageTextView;
    private YdNetworkImageView collectionIcon;
    private YdNetworkImageView historyIcon;
    private YdNetworkImageView messageIcon;
    private List<NaviProfileLineData> functionItems;
    /**
     * Field initializers run after super(), so itemView already exists here. Its context must be
     * an Activity.
     */
    private final NaviProfileActions functionHandler = new NaviProfileActions((Activity) itemView.getContext());

    public NaviProfileFunctionsViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_top_common_functions , parent, false));
        initViews();
    }

    private void initViews() {
        messageCountView = itemView.findViewById(R.id.message_count);
        collectionTextView = itemView.findViewById(R.id.collection_text);
        historyTextView = itemView.findViewById(R.id.history_text);
        messageTextView = itemView.findViewById(R.id.message_text);
        collectionIcon = itemView.findViewById(R.id.collection_icon);
        historyIcon = itemView.findViewById(R.id.history_icon);
        messageIcon = itemView.findViewById(R.id.message_icon);
        // All three entries use ClickThrottle rather than a plain click listener.
        ClickThrottle.setOnClickListener(itemView.findViewById(R.id.collection), this);
        ClickThrottle.setOnClickListener(itemView.findViewById(R.id.history), this);
        ClickThrottle.setOnClickListener(itemView.findViewById(com.wellatro.core.R.id.message), this);
    }

    /**
     * Only a section with exactly three lines replaces the items, in the order collection,
     * history, message. Otherwise the earlier items are kept and drawn again.
     */
    public void bind(NaviProfileSection profileGroup) {
        if (profileGroup != null &&
                profileGroup.getLines() != null &&
                profileGroup.getLines().size() == 3) {
            functionItems = profileGroup.getLines();
        }

        bindFunctions();
        // The badge is read from MessageManager on every bind, and the event bus also updates it.
        setMessageCount(MessageManager.getInstance().getUnreadCount());
    }

    private void bindFunctions() {
        // Nothing is drawn until a valid three-line section has been bound.
        if (functionItems == null || functionItems.size() < 3) return;

        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        collectionTextView.setText(functionItems.get(0).getName());
        historyTextView.setText(functionItems.get(1).getName());
        messageTextView.setText(functionItems.get(2).getName());

        collectionIcon.setImageUrl(
                isNightMode ?
                        functionItems.get(0).getIconNight() : functionItems.get(0).getIcon()
        ).setImageSize(0).setAnimated(false).load();
        historyIcon.setImageUrl(
                isNightMode ?
                        functionItems.get(1).getIconNight() : functionItems.get(1).getIcon()
        ).setImageSize(0).setAnimated(false).load();
        messageIcon.setImageUrl(
                isNightMode ?
                        functionItems.get(2).getIconNight() : functionItems.get(2).getIcon()
        ).setImageSize(0).setAnimated(false).load();
    }

    private void setMessageCount(int count) {
        if (messageCountView != null) {
            if (count > 0) {
                messageCountView.setVisibility(View.VISIBLE);
                messageCountView.setTextSize(DensityUtils.toTextSize(9.0f));
                // 150 shows as "99+"; zero or a negative count hides the badge.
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

    /**
     * Safe to call repeatedly; the holder is registered at most once, and unregisterEventBus
     * undoes it.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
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
        switch (v.getId()) {
            case R.id.collection:
                functionHandler.openCollection();
                break;
            case R.id.history:
                functionHandler.openHistory();
                break;
            case com.wellatro.core.R.id.message:
                functionHandler.openMessages();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Redraws all three names and icons for the new mode.
        bindFunctions();
    }
}
