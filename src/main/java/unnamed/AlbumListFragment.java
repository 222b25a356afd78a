/*
 * Shows one audio category's albums as a vertical list of cards, fetched once each time the view
 * is created. onCreateView builds the list and adapter, then starts loadAlbums, whose answer
 * arrives on the main thread and fills the adapter. The pending request is kept in a field so
 * onDestroyView can dispose it.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaAlbumListBean;
import com.wellatro.news.report.MediaReportElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The albums of one audio category ("tab_id" of its arguments), one album card per row, loaded
 * once through the mall's pass-through to Ximalaya (mall/miscellaneous, uri "albums/list").
 */
public class AlbumListFragment extends BaseFragment2 {
    /**
     * Created in onCreateView; the request callbacks write into it, so it must exist before
     * loadAlbums runs.
     */
    private XimaRankAdapter adapter;
    /**
     * Kept so onDestroyView can dispose it, which stops its callbacks from filling an adapter
     * whose list is gone.
     */
    private Disposable request;

    /**
     * The arguments are stored as given; onCreateView reads "tab_id" and "media_report_element"
     * from them.
     */
    public static AlbumListFragment newInstance(Bundle args) {
        AlbumListFragment fragment = new AlbumListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Null when there are no arguments or the key is absent; a value of another Serializable
        // type makes this cast throw.
        MediaReportElement reportElement = args != null
                ? (MediaReportElement) args.getSerializable("media_report_element") : null;
        // The list is built in code, with no layout file.
        RecyclerView listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new XimaRankAdapter(inflater.getContext(), reportElement);
        listView.setAdapter(adapter);
        // Runs on every view creation, so a recreated view fetches again; without arguments the
        // category id is null.
        loadAlbums(args != null ? args.getString("tab_id") : null);
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.dispose();
        }
    }

    private void loadAlbums(String categoryId) {
        JSONObject params = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null category id leaves
            // "category_id" out of the request.
            params.put("category_id", categoryId);
            params.put("calc_dimension", 1);
        } catch (JSONException ignored) {
            // put only fails for a null key or a non-finite number.
        }
        // The call runs on the IO scheduler and its results are observed on the main thread,
        // because both callbacks touch the adapter.
        request = ServiceCache.create(XimaApi.class)
                .getMiscellaneousAlbums("albums/list", params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XimaAlbumListBean>() {
                    @Override
                    public void accept(XimaAlbumListBean bean) {
                        List<AlbumBean> albums = bean.getResult();
                        // A missing result list is shown as an empty list rather than passed on as
                        // null.
                        adapter.setData(albums != null ? albums : new ArrayList<AlbumBean>(), false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any failure also shows an empty list, so the user sees no difference
                        // between an error and a category with no albums.
                        adapter.setData(new ArrayList<AlbumBean>(), false);
                    }
                });
    }
}
