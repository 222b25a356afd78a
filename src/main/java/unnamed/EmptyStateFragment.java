/*
 * Fragment whose whole view is an EmptyRefreshView showing a default empty-profile image and
 * message, which three methods replace with the account-deleted, network-error or follow-failed
 * image and text.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

public class EmptyStateFragment extends BaseFragment2 {

    /**
     * Null until onCreateView runs; each show method checks it and does nothing while it is null.
     */
    EmptyRefreshView emptyView;


    public static EmptyStateFragment newInstance() {
        return new EmptyStateFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is built on every onCreateView, so a recreated view returns to the default
        // empty message and an earlier show call is not kept.
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.setErrorStr(getResources().getString(com.wellatro.news.R.string.profile_empty_message));
        return emptyView;
    }

    public void showAccountDeleted() {
        if (emptyView != null) {
            emptyView.setErrorImg(com.wellatro.news.R.drawable.account_deleted);
            emptyView.setErrorStr(getResources().getString(com.wellatro.news.R.string.profile_feed_account_delete));
        }
    }

    public void showNetworkError() {
        if (emptyView != null) {
            emptyView.setErrorImg(R.drawable.guide_internet);
            emptyView.setErrorStr(getResources().getString(com.wellatro.news.R.string.network_error_not_commit));
        }
    }

    public void showFollowFailed() {
        if (emptyView != null) {
            emptyView.setErrorImg(com.wellatro.news.R.drawable.account_deleted);
            emptyView.setErrorStr(getResources().getString(com.wellatro.news.R.string.follow_failed));
        }
    }

}
