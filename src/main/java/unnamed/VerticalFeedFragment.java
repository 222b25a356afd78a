/*
 * Vertical feed fragment whose only argument is a serialized VerticalData under the key
 * vertical_data. When shown, it registers itself as the current fragment of a
 * ProfileFeedActivityV2 host. It switches refresh-layout features by a numeric type and supplies
 * an empty view whose tap goes to onEmptyViewClick, which subclasses can override.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class VerticalFeedFragment extends VerticalFragment implements VerticalRefreshView {
    public static VerticalFeedFragment newInstance(VerticalData data) {
        VerticalFeedFragment fragment = new VerticalFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vertical_data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // The cast and registration happen only when the host is a ProfileFeedActivityV2 that is
        // not finishing.
        Activity dataSource = this.getActivity();
        if (dataSource instanceof ProfileFeedActivityV2) {
            if (!dataSource.isFinishing()) {
                ProfileFeedActivityV2 activity = (ProfileFeedActivityV2) dataSource;
                activity.setCurrentFragment(this);
            }
        }
    }

    @Override
    public void updateRefreshLayout(int type) {
        // Type 0 sets load-more from isHeaderEnabled, type 1 sets pull-to-refresh from
        // isPullToRefreshEnabled, and any other type disables the layout, load-more and
        // pull-to-refresh.
        if (type == 0) {
            refreshView.setAllowLoadMore(isHeaderEnabled());
            refreshView.setEnableRefreshLayout(isHeaderEnabled());
        } else if (type == 1) {
            refreshView.setAllowPullToRefresh(isPullToRefreshEnabled());
            refreshView.setEnableRefreshLayout(isPullToRefreshEnabled());
        } else {
            refreshView.setEnableRefreshLayout(false);
            refreshView.setAllowLoadMore(false);
            refreshView.setAllowPullToRefresh(false);
        }
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Calls the overridable method, so a subclass's onEmptyViewClick handles the tap.
                VerticalFeedFragment.this.onEmptyViewClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return emptyRefreshView;
    }
}
