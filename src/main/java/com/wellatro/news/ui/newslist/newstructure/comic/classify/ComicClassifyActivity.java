/*
 * Builds a category page as a tab strip above a three-column album grid. Each load calls the mall
 * product-category endpoint with ctype "comic" and the category held in the adapter's filter; one
 * answer carries both the categories and the albums. The tabs are built once, from the first
 * answer that has categories, with the "all" tab first. Picking a tab stores its category in the
 * filter and reloads when the category changed. Only the latest request is kept: each load and
 * onDestroy dispose the previous one.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import unnamed.ComicMallApi;
import unnamed.ResponseObserver;
import unnamed.RxSchedulers;
import unnamed.ServiceCache;
import unnamed.ToastUtil2;

/**
 * The comic category page, opened from the comic navigator: the categories of mall/product-category
 * as tabs over the albums of the one chosen (all at first).
 */
public class ComicClassifyActivity extends HipuBaseAppCompatActivity {
    private TabLayout tabLayout;
    private final ComicClassifyAdapter adapter = new ComicClassifyAdapter();
    /**
     * Disposable of the latest load, saved in onSubscribe and disposed before the next load and on
     * destroy.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        RecyclerView albumList = new RecyclerView(this);
        // Three albums per row.
        albumList.setLayoutManager(new GridLayoutManager(this, 3));
        albumList.setAdapter(adapter);
        root.addView(tabLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(albumList, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setToolbarTitle(getString(R.string.comic_classify_title));
        // The listener is added before any tab exists; showCategories adds the tabs later. Adding
        // the first tab selects it, which also calls this listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the "all" tab and maps to the empty category; every other tab
                // sends its text as the category. For example, a tab labelled X gives category
                // "X".
                String category = tab.getPosition() == 0 ? "" : String.valueOf(tab.getText());
                // Reloads only when the category changed. When showCategories adds "all", that tab
                // is selected automatically, but "" equals the default "", so no second request
                // starts.
                if (!TextUtils.equals(category, adapter.getFilterBean().category)) {
                    adapter.getFilterBean().category = category;
                    loadAlbums();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first load uses the filter's default empty category, which means all albums.
        loadAlbums();
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    /**
     * Asks for the categories and the albums of the filter's category; the tabs are made from the
     * first answer.
     */
    private void loadAlbums() {
        // Disposing the earlier request first stops its callbacks, so a slow older answer cannot
        // put the albums of the previous category into the grid.
        if (request != null) {
            request.dispose();
        }
        Map<String, String> params = new HashMap<>();
        params.put("ctype", "comic");
        params.put("category", adapter.getFilterBean().category);
        ServiceCache.create(ComicMallApi.class).getProductCategory(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept here so that the next load or onDestroy can cancel this request.
                        request = d;
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        JSONObject result = json.optJSONObject("result");
                        // When the answer has no result, null is passed and no tabs are built.
                        showCategories(result != null ? result.optJSONArray("categories") : null);
                        List<ComicAlbum> albums = new ArrayList<>();
                        JSONArray array = result != null ? result.optJSONArray("albums") : null;
                        // The loop condition covers a missing albums array, and entries that
                        // fromJSON returns as null are skipped.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            ComicAlbum album = ComicAlbum.fromJSON(array.optJSONObject(i));
                            if (album != null) {
                                albums.add(album);
                            }
                        }
                        // An answer without albums passes an empty list here.
                        adapter.setData(albums, false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only shows a toast; the current tabs and albums stay as they
                        // are.
                        ToastUtil2.show(R.string.network_error_retry, false);
                    }
                });
    }

    private void showCategories(JSONArray categories) {
        // The tabs are built from the first answer only. A null category list leaves the strip
        // empty, so a later answer can still build it.
        if (tabLayout.getTabCount() > 0 || categories == null) {
            return;
        }
        tabLayout.addTab(tabLayout.newTab().setText(R.string.comic_classify_all));
        for (int i = 0; i < categories.length(); i++) {
            // Passing false keeps the "all" tab selected, so adding the other tabs does not call
            // the selection listener.
            tabLayout.addTab(tabLayout.newTab().setText(categories.optString(i)), false);
        }
    }
}
