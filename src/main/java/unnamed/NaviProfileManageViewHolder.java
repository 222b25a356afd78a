package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.profile.naviprofile.management.NaviProfileCardManagementActivity;

/**
 * Holder for the management card: the text shows the section's group name, and a click opens the
 * card management screen.
 */
public class NaviProfileManageViewHolder extends RecyclerView.ViewHolder {

    private TextView manageText;
    private View guideView;

    public NaviProfileManageViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_card_management_card, parent, false));

        manageText = itemView.findViewById(R.id.manage);
        guideView = itemView.findViewById(R.id.guide);
    }

    public void bindItem(NaviProfileSection section) {
        manageText.setText(section.getGroupName());
        // The listener is set again on every bind and uses only itemView's context, so it keeps no
        // state from the section.
        ClickThrottle.setOnClickListener(manageText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviProfileCardManagementActivity.launchActivity(itemView.getContext());
                new UserActionReporter.ActionBuilder(2502).setPage(202).setCard(852).send();
            }
        });
    }

    /**
     * This holder never changes the guide view's visibility; callers get it here to show or place
     * it.
     */
    public View getGuideView() {
        return guideView;
    }
}
