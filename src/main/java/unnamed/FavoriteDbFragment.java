/*
 * Shows the user's favorites as plain titles in a ListView built in code, backed by a
 * FavoriteRepository made for the signed-in account's user id. The fragment keeps its own
 * favorites list in step with the adapter: load fills it with the first page, delete removes what
 * the repository reports deleted, and showFavorites rebuilds the adapter from it each time. Edit
 * mode is a plain flag read by the click handler. When the list empties in edit mode, the fragment
 * clears the flag itself and tells its listener.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favorites as a list of titles, from the local cache first and then the server. A
 * tap opens the favorite (when it names its document); in edit mode a tap deletes it instead. The host's
 * edit button is enabled only while the list holds favorites.
 */
public class FavoriteDbFragment extends Fragment {

    /**
     * Only the first 30 favorites are loaded; this fragment does no further paging.
     */
    private static final int PAGE_SIZE = 30;

    /** Told when the fragment leaves or enters edit mode by itself. */
    public interface OnEditModeListener {
        void onEditModeChanged();
    }

    private final List<Favorite> favorites = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private FavoriteRepository repository;
    private OnEditModeListener onEditModeListener;
    /**
     * enterEditMode and exitEditMode only set this flag, with no redraw or notification;
     * showFavorites is the only place that clears it on its own.
     */
    private boolean editMode;

    public void setOnEditModeListener(OnEditModeListener listener) {
        onEditModeListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void enterEditMode() {
        editMode = true;
    }

    public void exitEditMode() {
        editMode = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the favorites list because showFavorites adds the titles in the
                // same order.
                Favorite favorite = favorites.get(position);
                if (editMode) {
                    delete(favorite);
                } else if (!TextUtils.isEmpty(favorite.mSourceDocId)) {
                    // A favorite with an empty source doc id does nothing when tapped; 0 is passed
                    // as the from value.
                    FavoriteNavigator.openFavoriteById(favorite, getActivity(), 0);
                }
            }
        });
        // The repository is built for the account that is signed in when the view is created.
        long userId = GlobalDataCache.getInstance().getAccount().userId;
        repository = FavoriteRepositoryImpl.getInstance(new FavoriteLocalDataSource(userId),
                new FavoriteRemoteDataSource());
        load();
        return listView;
    }

    private void load() {
        // Offset 0, PAGE_SIZE rows, and an empty keyword, so no title filter is applied.
        repository.queryFavorites(0, PAGE_SIZE, "", new FavoriteRepository.FavoritesCallback() {
            @Override
            public void onFavorites(int errorCode, List<Favorite> data) {
                // A failure or a null list leaves the shown list as it was and shows no message.
                if (errorCode == 0 && data != null) {
                    favorites.clear();
                    favorites.addAll(data);
                    showFavorites();
                }
            }
        });
    }

    private void delete(Favorite favorite) {
        List<Favorite> list = new ArrayList<>();
        list.add(favorite);
        repository.deleteFavorites(list, new FavoriteRepository.FavoritesDiffCallback() {
            @Override
            public void onFavoritesChanged(int errorCode, List<Favorite> deleted, List<Favorite> cached) {
                // Any nonzero code, or no deleted list, shows the server error toast and leaves
                // the list unchanged.
                if (errorCode != 0 || deleted == null) {
                    ToastUtil2.showServerError(errorCode);
                    return;
                }
                // removeAll matches by Favorite.equals, so the reported entries must be equal to
                // the ones held.
                favorites.removeAll(deleted);
                showFavorites();
            }
        });
    }

    private void showFavorites() {
        // Nothing is drawn while no adapter has been created.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (Favorite favorite : favorites) {
            adapter.add(favorite.mTitle);
        }
        // Edit mode ends when the last favorite goes, and the listener is told because the host
        // did not make this change.
        if (favorites.isEmpty() && editMode) {
            editMode = false;
            if (onEditModeListener != null) {
                onEditModeListener.onEditModeChanged();
            }
        }
        // The edit button is driven only when the host is a FavoriteSearchActivity; other hosts
        // are left alone.
        if (getActivity() instanceof FavoriteSearchActivity) {
            ((FavoriteSearchActivity) getActivity()).enableEditButton(!favorites.isEmpty());
        }
    }
}
