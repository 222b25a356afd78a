/*
 * Renders the profile tab as a list of NaviProfileSection rows, turning each section's type into a
 * holder kind and binding it. From construction on, it listens to ProfileLineManager and turns the
 * manager's change callbacks into adapter notifications run on the hosting Activity's UI thread.
 * The first line of each bound vertical category is buffered by group id and only reported as
 * shown when flushReports is called, so each group is reported at most once per flush. Header and
 * function holders also get attach and detach hooks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.ArrayList;
import java.util.List;

public class NaviProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProfileLineManager.ProfileLineListener {
    private final Context context;
    private List<NaviProfileSection> sections;
    private View managementView;
    /**
     * Must be set before a management row is created, because onCreateViewHolder calls it without
     * a null check.
     */
    private ManagementGuideListener guideListener;
    /**
     * Holds the lines bound since the last flush, at most one per group id. It is created on the
     * first bind and is emptied, not set to null, when reports are sent.
     */
    private List<NaviProfileLineData> lineBuffer;
    private MobileLoginContract.Presenter navigationListener;

    public NaviProfileAdapter(List<NaviProfileSection> sections, Context context) {
        this.context = context;
        this.sections = sections;
        // Because registration happens here, every adapter instance receives the manager's
        // callbacks, including each new one the fragment builds in refreshSections.
        ProfileLineManager.getInstance().addListener(this);
    }

    public void setNavigationListener(MobileLoginContract.Presenter navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setGuideListener(ManagementGuideListener guideListener) {
        this.guideListener = guideListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view types come from getItemViewType: 0 banner, 1 vertical category, 2 group, 3
        // header, 4 management and 5 functions. A -1 or any other value becomes an
        // InvalidFeedViewHolder.
        switch (viewType) {
            case 2:
                holder = new NaviProfileGroupViewHolder(parent);
                break;
            case 1:
                holder = new NaviProfileChuileiViewHolder(parent);
                break;
            case 3:
                NaviProfileHeaderViewHolder header = new NaviProfileHeaderViewHolder(parent);
                header.setLoginPresenter(navigationListener);
                holder = header;
                break;
            case 4:
                NaviProfileManageViewHolder profileManagement = new NaviProfileManageViewHolder(parent);
                holder = profileManagement;
                // Only the first management holder's guide view is kept for getManagementView. The
                // guide listener is still called every time a management holder is created.
                if (managementView == null)
                    managementView = profileManagement.getGuideView();
                guideListener.showManagementGuide();
                break;
            case 5:
                holder = new NaviProfileFunctionsViewHolder(parent);
                break;
            case 0:
                holder = new BannerViewHolder(parent);
                break;
            default:
                holder = new InvalidFeedViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NaviProfileSection section = sections.get(position);
        if (holder instanceof NaviProfileChuileiViewHolder) {
            NaviProfileChuileiViewHolder chuleiViewHolder = (NaviProfileChuileiViewHolder) holder;
            // A vertical section shows only its first line, and that same line is buffered for the
            // show report under its group id.
            chuleiViewHolder.bindLineData(section.getLines().get(0));
            upsertLine(section.getLines().get(0));
        } else if (holder instanceof NaviProfileGroupViewHolder) {
            NaviProfileGroupViewHolder groupViewHolder = (NaviProfileGroupViewHolder) holder;
            groupViewHolder.bind(section);
        } else if (holder instanceof NaviProfileHeaderViewHolder) {
            NaviProfileHeaderViewHolder headerViewHolder = (NaviProfileHeaderViewHolder) holder;
            // The header takes the account from ProfileLineManager, not from the section.
            headerViewHolder.updateAccount(ProfileLineManager.getInstance().getAccount());
        } else if (holder instanceof NaviProfileManageViewHolder) {
            NaviProfileManageViewHolder groupViewHolder = (NaviProfileManageViewHolder) holder;
            groupViewHolder.bindItem(section);
        } else if (holder instanceof NaviProfileFunctionsViewHolder) {
            NaviProfileFunctionsViewHolder functionsViewHolder = (NaviProfileFunctionsViewHolder) holder;
            functionsViewHolder.bind(section);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The header refreshes its user info on every attach. Function rows register for events on
        // attach and unregister on detach, so each registration lasts only while the row is on
        // screen.
        if(holder instanceof NaviProfileHeaderViewHolder){
            NaviProfileHeaderViewHolder headerHolder = (NaviProfileHeaderViewHolder) holder;
            headerHolder.refreshUserInfo();
        }else if(holder instanceof NaviProfileFunctionsViewHolder){
            NaviProfileFunctionsViewHolder functionsViewHolder = (NaviProfileFunctionsViewHolder) holder;
            functionsViewHolder.registerEventBus();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof NaviProfileHeaderViewHolder){
            NaviProfileHeaderViewHolder headerHolder = (NaviProfileHeaderViewHolder) holder;
            headerHolder.onDetach();
        }else if(holder instanceof NaviProfileFunctionsViewHolder){
            NaviProfileFunctionsViewHolder functionsViewHolder = (NaviProfileFunctionsViewHolder) holder;
            functionsViewHolder.unregisterEventBus();
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        NaviProfileSection section = sections.get(position);
        // A null section gives -1. The vertical check comes before the type switch, so a line of
        // type vertical_cate whose group id is general returns 1, not 2.
        if (section == null) {
            return -1;
        }
        if (section.isVertical()) {
            return 1;
        }

        // activity and general share type 2, and any unknown section type returns -1, which
        // becomes the invalid-feed row.
        switch (section.getSectionType()) {
            case "banner":
                return 0;
            case "header":
                return 3;
            case "top":
                return 5;
            case "activity":
            case "general":
                return 2;
            case "management":
                return 4;
            default:
                return -1;
        }
    }

    public View getManagementView() {
        return managementView;
    }

    @Override
    public void onItemChanged(final int position) {
        // Each notification is posted through runOnUiThread, whatever thread the manager calls
        // from. If the context is not an Activity, the notification is dropped.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * Keeps one entry per group id, with the newest data moved to the end. For example, a buffer
     * of a(g1), b(g2) plus a new c(g1) becomes b, c. Null entries are skipped, and
     * TextUtils.equals treats two null ids as equal.
     */
    private void upsertLine(NaviProfileLineData newLineData) {
        if (lineBuffer != null) {
            int size = lineBuffer.size();
            for (int i = 0; i < size; i++) {
                NaviProfileLineData savedLineData = lineBuffer.get(i);
                if (savedLineData == null) continue;
                if (TextUtils.equals(newLineData.getGroupId(), savedLineData.getGroupId())) {
                    // Removing an entry inside the loop is only sound because the method returns
                    // straight after the add.
                    lineBuffer.remove(i);
                    lineBuffer.add(newLineData);
                    return;
                }
            }
            lineBuffer.add(newLineData);
        } else {
            lineBuffer = new ArrayList<>();
            lineBuffer.add(newLineData);
        }
    }

    /**
     * Reports each buffered line once, then empties the buffer, so the next flush covers only
     * lines bound after this one.
     */
    private void reportAndClearLines() {
        if (lineBuffer != null) {
            for (NaviProfileLineData lineData : lineBuffer) {
                NaviProfileReporter.reportLineShow(lineData);
            }
            lineBuffer.clear();
        }
    }

    /**
     * Called by the fragment when the tab is hidden and when it is destroyed.
     */
    public void flushReports() {
        reportAndClearLines();
    }

    @Override
    public void onDataChanged() {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A data change redraws every row, because sections may have been added or
                    // removed.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onOrderChanged() {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An order change also redraws everything, because every position may have
                    // moved.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Implemented by the fragment, which shows the guide overlay once a management row exists.
     */
    public interface ManagementGuideListener {
        void showManagementGuide();
    }
}
