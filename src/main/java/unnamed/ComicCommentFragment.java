/*
 * Hosts the comic detail's comment list. It takes the album from its arguments, has the
 * ComicAlbumDetailActivity component handle it, and lets the base list fragment drive the injected
 * parts. Each getter wires the parts together before returning: the presenter gets this fragment
 * as its view, the list view gets the presenter, and the presenter and adapter get the adapter and
 * list view. Pull-to-refresh is always off, and load-more stays on until setLoadMoreEnabled turns
 * it off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class ComicCommentFragment extends BaseListFragment<Object> implements PageEnumProvider {

    ComicCommentPresenter commentPresenter;
    ComicCommentRefreshListView commentListView;
    ComicCommentAdapter commentAdapter;

    /**
     * Starts true; isLoadMoreEnabled reports it, and setLoadMoreEnabled keeps it in step with
     * refreshView.
     */
    private boolean loadMoreEnabled = true;

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return getCommentPresenter();
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return getCommentListView();
    }

    @Override
    public AdapterInterface getAdapter() {
        return getCommentAdapter();
    }


    /**
     * Puts the album under "comic_album", the key createModule reads; without this factory
     * getArguments() is null there.
     */
    public static ComicCommentFragment newInstance(ComicAlbum comicAlbum) {
        ComicCommentFragment fragment = new ComicCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("comic_album", comicAlbum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreateView, so the getters return injected objects if the
        // base class calls them while building the view; outside ComicAlbumDetailActivity nothing
        // is injected.
        injectDependencies();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void injectDependencies() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ComicAlbumDetailActivity) {
            ((ComicAlbumDetailActivity) activity).getComicDetailPageComponent()
                    .chapterActionListener(createModule())
                    .onChapterEvent(this);
        }
    }

    private AlbumHolder createModule() {
        ComicAlbum comicAlbum = (ComicAlbum) getArguments().getSerializable("comic_album");
        return new AlbumHolder(comicAlbum);
    }

    public ComicCommentPresenter getCommentPresenter() {
        commentPresenter.setView(this);
        return commentPresenter;
    }

    public ComicCommentRefreshListView getCommentListView() {
        commentListView.setCommentPresenter(commentPresenter);
        return commentListView;
    }

    public ComicCommentAdapter getCommentAdapter() {
        commentPresenter.setAdapter(commentAdapter);
        // Gives the adapter its RecyclerView, which ComicCommentAdapter.updateData needs for its
        // footer lookup; commentListView must already be injected.
        commentAdapter.setRecyclerView(commentListView);
        return commentAdapter;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enable) {
        this.loadMoreEnabled = enable;
        refreshView.setAllowLoadMore(enable);
    }

    @Override
    protected void onRefresh() {
        commentPresenter.refresh();
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Only sends the user-action report tagged with this page's id; the presenter is not
        // notified.
        new UserActionReporter.ActionBuilder(2301).setPage(getPageEnumId()).send();
    }

    @Override
    public int getPageEnumId() {
        return 5027;
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumHelper.getPageEnumIdIncludeFragment(this);
    }
}
