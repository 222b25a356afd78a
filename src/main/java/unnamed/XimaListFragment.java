/*
 * Shows the player's track list through the shared list base class. onCreateView builds a new
 * Dagger component from the context and the "album_info" argument, which fills presenter, list
 * view and adapter. It then connects the presenter to this fragment before the base view is made.
 * The three getters only hand these fields out, so they return null before onCreateView.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The track list of the album in the player. Its presenter, list view and adapter are injected in
 * onCreateView from the album info of its arguments ("album_info") and stay null until then.
 */
public class XimaListFragment extends BaseListFragment<Track> {
    /**
     * Package-private so that the injector in this package can write it; the same holds for the
     * two fields below.
     */
    XimaPresenter presenter;
    XimaRefreshListView listView;
    ListViewHolder adapter;

    public static XimaListFragment newInstance(AlbumInitialInfo albumInfo) {
        XimaListFragment fragment = new XimaListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("album_info", albumInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AlbumInitialInfo albumInfo = (AlbumInitialInfo) getArguments().getSerializable("album_info");
        // A new component is built each time the view is created, so every view creation injects
        // again from the current arguments.
        DaggerXimaListComponent.builder()
                .setAlbumModule(new AlbumModule(getContext(), albumInfo))
                .build()
                .inject(this);
        // Set before super.onCreateView so the presenter has its view before the base class builds
        // the page.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<Track> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public AdapterInterface<Track> getAdapter() {
        return adapter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return listView;
    }
}
