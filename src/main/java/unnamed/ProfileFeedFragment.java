/*
 * Shows a profile's card feed in a paged list. newInstance packs the profile id, tab, channel ids
 * and two flags into the arguments. onCreateView reads them back into ProfileFeedParams, builds a
 * ProfileFeedComponent to inject the presenter, list view and adapter, and attaches itself to the
 * presenter before the base class creates the view. Retry and empty-view taps both ask the
 * presenter to reload, and the isMyProfile and isBTab flags choose the empty-state text and the
 * page report value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.business.presentation.BProfileFeedPresenter;
import com.wellatro.news.profile.business.presentation.IBProfileFeedPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.VideoManager;

public class ProfileFeedFragment extends BaseListFragment<Card> implements IBProfileFeedPresenter.ProfileFeedView {

    /**
     * These keys must match the ones createParams reads; a key that does not match reads back as
     * null for strings or false for booleans.
     */
    public static ProfileFeedFragment newInstance(String profileId, String profileType, boolean isSelf, boolean isBTab, String cFrom, String cFromId) {
        ProfileFeedFragment fragment = new ProfileFeedFragment();
        Bundle args = new Bundle();
        args.putString("profile_id", profileId);
        args.putString("profile_tab", profileType);
        args.putString("channel_id", cFrom);
        args.putString("channel_from_id", cFromId);
        args.putBoolean("is_my_profile", isSelf);
        args.putBoolean("is_b_tab", isBTab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled from the arguments in createParams, so they hold their defaults until onCreateView
     * runs.
     */
    private boolean isMyProfile;
    private boolean isBTab;
    private String channelId;
    private String channelFromId;
    /**
     * Set by ProfileFeedInjector through ProfileFeedComponent.onCardView.
     */
    protected BProfileFeedPresenter presenter;
    protected ScrollableList footerPresenter;
    protected NewsAdapter adapter;
    /**
     * Created in createEmptyView and changed in place by showAccountDeleted.
     */
    EmptyRefreshView emptyRefreshView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup dataSource, @Nullable Bundle savedInstanceState) {
        // Besides returning the params, createParams fills isMyProfile, isBTab and the channel
        // fields, which the card type below and createEmptyView read.
        ProfileFeedParams params = createParams();
        ProfileModule profileModule = new ProfileModule(getContext(), params);
        // Injection must finish before attach, which uses the injected presenter; the component
        // itself is not kept.
        ProfileFeedComponent.builder().setProfileModule(profileModule).build().onCardView(this);
        presenter.attach(this);
        // 21 in the B tab, otherwise 6; the value goes to PageReportElement.newBuilder.
        int cardType = isBTab ? 21 : 6;
        viewInfo = PageReportElement.newBuilder(cardType).setChannelFromId(profileModule.getProfile().channelFromId).build();
        // Base view creation runs last, after the presenter, list view and adapter fields are set.
        return super.onCreateView(inflater, dataSource, savedInstanceState);
    }

    private ProfileFeedParams createParams() {
        String profileId = getArguments().getString("profile_id");
        String profileType = getArguments().getString("profile_tab");
        isMyProfile = getArguments().getBoolean("is_my_profile");
        isBTab = getArguments().getBoolean("is_b_tab");
        channelId = getArguments().getString("channel_id");
        channelFromId = getArguments().getString("channel_from_id");
        return new ProfileFeedParams(profileId, profileType, isMyProfile, channelId, channelFromId, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first one.
        bindVideoManager(refreshView);
    }

    private void bindVideoManager(RefreshView refreshView) {
        // A nested fragment registers the refresh layout with its parent fragment; a top-level one
        // registers it with its activity.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            VideoManager.getInstance().attachRefreshLayout(fragment, refreshView.getRefreshLayout());
        } else {
            VideoManager.getInstance().attachRefreshLayout(getActivity(), refreshView.getRefreshLayout());
        }
    }

    @Override
    protected void onRetry() {
        presenter.reload();
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return footerPresenter;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return adapter;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        // Kept in a field so showAccountDeleted can change the same view later.
        emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ProfileFeedFragment.this.onEmptyViewClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        String msg;
        // The my-profile B-tab message needs both flags; my own profile on another tab, or anyone
        // else's profile, gets the general message.
        if (isMyProfile && isBTab) {
            msg = getResources().getString(com.wellatro.news.R.string.my_profile_b_tab_empty_message);
        } else {
            msg = getResources().getString(com.wellatro.news.R.string.profile_empty_message);
        }
        emptyRefreshView.setErrorStr(msg);
        return emptyRefreshView;
    }

    @Override
    protected void onEmptyViewClick() {
        presenter.reload();
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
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
        // Type 0 sets load-more and the layout from isHeaderEnabled. Type 1 uses
        // isPullToRefreshEnabled, which returns false here, so it turns pull-to-refresh and the
        // layout off. Any other value, for example 2, turns all three off.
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

    /**
     * createEmptyView must have run first, because this changes emptyRefreshView in place.
     */
    public void showAccountDeleted() {
        emptyRefreshView.setErrorImg(com.wellatro.news.R.drawable.account_deleted);
        emptyRefreshView.setErrorStr(ResourceUtils.getStringById(com.wellatro.news.R.string.profile_feed_account_delete));
        // Replaces the reload listener with one that only reports the click, so tapping the
        // deleted-account view no longer reloads.
        emptyRefreshView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Activity dataSource = this.getActivity();
        if (dataSource instanceof ProfileFeedActivityV2) {
            if (!dataSource.isFinishing()) {
                ProfileFeedActivityV2 activity = (ProfileFeedActivityV2) dataSource;
                // Only a ProfileFeedActivityV2 host that is not finishing has its follow button
                // disabled.
                activity.disableFollowBtn();
            }
        }
    }

    @Override
    public Context context() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    public void onLoadError(Throwable e) {
        // The loading indicator is hidden and the content shown before the error is handed to the
        // refresh view.
        refreshView.hideLoading();
        refreshView.showContent();
        refreshView.onError(e);
    }
}
