/*
 * Shows one comic ranking board as a refreshable list page. newInstance stores the board id and
 * title in the fragment arguments. onCreate reads them, builds a fragment component around a
 * ComicBoardModule and lets it fill the presenter, list view and adapter fields. Those fields are
 * exposed through getRefreshPresenter, getRefreshListView and getAdapterInterface, and a refresh
 * is forwarded to presenter.refresh. Each time the fragment is shown it sends a view report and an
 * analytics event tagged with the board title.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class ComicBoardFragment extends BaseListFragment<ComicComplexListAlbum> implements PageEnumProvider {
    /**
     * Package-private so ComicBoardFragmentInjector can assign it during onCreate; it stays null
     * until initInjector has run.
     */
    ComicBoardPresenter presenter;
    ComicBoardRefreshListView listView;
    TitleProvider adapter;
    /**
     * Board title from the arguments, used as the tracking context and copied into the adapter's
     * boardId.
     */
    private String boardTitle;

    public static ComicBoardFragment newInstance(ComicViewPagerData data) {
        Bundle bundle = new Bundle();
        bundle.putString("board_id", data.id);
        bundle.putString("board_title", data.name);
        ComicBoardFragment fragment = new ComicBoardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the getters run, since getPresenter, getListView and
        // getAdapter dereference the injected fields.
        initInjector();
        viewInfo = PageReportElement.forType(27)
                               .build();
    }

    private void initInjector() {
        Bundle args = getArguments();
        // Without arguments the id keeps this default. If the arguments lack board_id, getString
        // yields null and injection then fails the board-id provider's null check.
        String boardId = "";
        if (args != null) {
            boardId = args.getString("board_id");
            boardTitle = args.getString("board_title");
        }
        final ComicBoardModule module = new ComicBoardModule(getContext(), boardId);
        // A new component is built per fragment, so each board fragment gets its own presenter,
        // list view and adapter.
        final ComicBoardFragmentComponent component = DaggerComicBoardFragmentComponent.builder()
                                                                                       .setComicBoardModule(module)
                                                                                       .build();
        component.inject(this);
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return getPresenter();
    }

    public ComicBoardPresenter getPresenter() {
        // The view is attached on every call, so whoever obtains the presenter through here sees
        // this fragment as its view.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return getListView();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is disabled; new content arrives only through refresh.
        return false;
    }

    
    public AdapterInterface getAdapterInterface() {
        return getAdapter();
    }

    public ComicBoardRefreshListView getListView() {
        return listView;
    }

    public TitleProvider getAdapter() {
        // Each call copies the board title into the adapter's boardId before returning the
        // adapter.
        adapter.setBoardId(boardTitle);
        return adapter;
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Sent each time the fragment is shown, with action 2301 on page 5022 and the board title
        // as rank_page.
        new UserActionReporter.ActionBuilder(2301)
                .setPage(5022)
                .addContextString("rank_page", boardTitle)
                .send();
        Analytics.track(getContext(), boardTitle);
    }

    @Override
    @Nullable
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        // The base footer may be null; only a non-null footer gets the comic no-more text, for
        // both its no-more and end states.
        IRefreshFooterPresenter.FooterView config = super.createRefreshFooter();
        if (config != null) {
            config.setNoMoreText(R.string.comic_no_more);
            config.setEndText(R.string.comic_no_more);
        }
        return config;
    }

    @Override
    public int getPageEnumId() {
        return 5022;
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumHelper.getPageEnumIdIncludeFragment(this);
    }
}
