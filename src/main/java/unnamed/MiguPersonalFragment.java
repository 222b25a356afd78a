/*
 * List fragment for a personal movie page that serves either favorites or history, depending on
 * the page_type argument. onCreateView picks an injector from that argument and fills presenter,
 * listView and adapter before super.onCreateView runs. The getters hand these objects to
 * BaseListFragment. Visibility callbacks keep edit mode in step with a hosting MiguManagerActivity
 * and send a usage report.
 */
package unnamed;

import android.os.Bundle;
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
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class MiguPersonalFragment extends BaseListFragment<Card> {
    private Bundle args;
    MiguBasePresenter presenter;
    MiguMovieRefreshListView listView;
    MovieAdapter adapter;

    @Override public IRefreshPagePresenter getRefreshPresenter() {
        return getPresenter();
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return getListView();
    }

    
    public AdapterInterface getRecyclerAdapter() {
        return getAdapter();
    }


    public static MiguPersonalFragment newInstance(Bundle args) {
        MiguPersonalFragment fragment = new MiguPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        args = getArguments();
        // Requires arguments set through newInstance, because getArguments() returns null
        // otherwise. Favorites use their own injector, and every other page type goes to
        // MiguPersonalComponent.
        if(args.getInt("page_type") == MiguManagerActivity.PageType.FAVORITE_PAGE.ordinal()){
            DaggerMiguFavoriteInjector.builder()
                    .setModule(new MiguFavoriteModule(getContext(), "video_album"))
                    .build().inject(this);
        }else{
            MiguPersonalComponent.builder()
                    .setPageModule(new MiguPageModule(getContext(), "video_album"))
                    .build().inject(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public MiguBasePresenter getPresenter() {
        // Rebinds this fragment as the presenter's view each time the presenter is fetched, not
        // just once.
        presenter.setView(this);
        return presenter;
    }

    public MiguMovieRefreshListView getListView() {
        return listView;
    }

    public MovieAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    public boolean isFavoriteMode() {
        // The mode is read from the class of the injected presenter, which depends on which
        // injector ran in onCreateView.
        return presenter instanceof MiguFavoritePresenter;
    }

    @Override protected void onLoadMore() {
        presenter.loadData();
    }

    @Override protected void onRefresh() {
        presenter.refresh();
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override protected void onFragmentShown() {
        super.onFragmentShown();
        // Only a MiguManagerActivity host receives the presenter and the edit-mode update; other
        // hosts skip this but still send the report.
        if(getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)getActivity()).setPresenter(presenter);
            presenter.updateEditMode();
        }
        // The page code is 502 for the favorite presenter and 503 otherwise, while the menu name
        // string is fixed.
        new UserActionReporter.ActionBuilder(2301)
                .setPage(presenter instanceof MiguFavoritePresenter? 502:503)
                .addTopMenuName("影视")
                .send();
    }

    @Override protected void onFragmentHidden() {
        super.onFragmentHidden();
        // Leaving the page turns edit mode off on the manager activity, so a hidden page does not
        // stay in editing.
        if(getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)getActivity()).setIsInEditMode(false);
        }
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.c_wushoucang);
        // Tapping the empty view reloads only in favorite mode; in history mode it does nothing
        // beyond the instrumentation enter and exit calls.
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (presenter instanceof MiguFavoritePresenter) {
                    onLoadMore();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return emptyRefreshView;
    }
}
