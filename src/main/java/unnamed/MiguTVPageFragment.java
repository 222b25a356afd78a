/*
 * List fragment that shows Card data through an injected presenter, refresh list view and adapter.
 * The page_type argument decides whether it is wired as a favorites page or as a personal page;
 * both setups pass "tvstation" to their module. onCreateView runs the chosen injector before
 * calling super. The presenter is handed to a hosting MiguManagerActivity whenever it is fetched
 * or the fragment is shown, and edit mode is switched off when the fragment is hidden. Refresh and
 * load-more both go straight to the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class MiguTVPageFragment extends BaseListFragment<Card> {
    /**
     * Together with the two fields below, set through MiguTVPageFragmentMembersInjector when
     * onCreateView injects; null before that.
     */
    MiguBasePresenter presenter;

    MiguTVProgramRefreshListView refreshListView;

    MiguTVProgramAdapter adapter;


    private Bundle arguments;

    @NonNull
    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        // Goes through getPresenter, so each call also rebinds the view and re-registers the
        // presenter with the activity.
        return getPresenter();
    }

    @NonNull
    
    public EmptyViewHelper getListViewPresenter() {
        return getRefreshListView();
    }

    @NonNull
    
    public AdapterInterface getRecyclerAdapter() {
        return getAdapter();
    }

   /**
    * The bundle must not be null, because onCreateView reads page_type from it directly. A missing
    * page_type reads as 0.
    */
   public static MiguTVPageFragment newInstance(Bundle bundle) {
       MiguTVPageFragment fragment = new MiguTVPageFragment();
       fragment.setArguments(bundle);
       return fragment;
   }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        // Injection runs before super.onCreateView, so the injected fields are set before the base
        // class builds the view.
        if(arguments.getInt("page_type") == MiguManagerActivity.PageType.FAVORITE_PAGE.ordinal()) {
            DaggerMiguFavoriteInjector.builder()
                    .setModule(new MiguFavoriteModule(getContext(), "tvstation"))
                    .build().inject(this);
        } else {
            MiguPersonalComponent.builder()
                    .setPageModule(new MiguPageModule(getContext(), "tvstation"))
                    .build()
                    .inject(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets this fragment as the presenter's view and registers the presenter with a hosting
     * MiguManagerActivity on every call, then returns it.
     */
    public MiguBasePresenter getPresenter() {
        presenter.setView(this);
        if (getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)getActivity()).setPresenter(presenter);
        }
        return presenter;
    }

    public MiguTVProgramRefreshListView getRefreshListView() {
        return refreshListView;
    }

    public MiguTVProgramAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    public boolean isFavoriteMode() {
        return presenter instanceof MiguFavoritePresenter;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadData();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Re-registering on each show means the activity acts on the presenter of the page shown
        // last.
        if (getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)getActivity()).setPresenter(presenter);
            presenter.updateEditMode();
        }

        // Page 502 is reported when the favorites presenter was injected and 503 otherwise; "电视"
        // is sent as the top menu name.
        new UserActionReporter.ActionBuilder(2301)
                .setPage(presenter instanceof MiguFavoritePresenter ? 502 : 503)
                .addTopMenuName("电视")
                .send();
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        // Leaving the page ends edit mode in the activity.
        if (getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)getActivity()).setIsInEditMode(false);
        }
    }

    @NonNull
    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.c_wushoucang);
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Only the favorites page retries on tap, through onLoadMore, which asks the
                // presenter to load data.
                if (presenter instanceof MiguFavoritePresenter)
                    onLoadMore();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return emptyRefreshView;
    }
}
