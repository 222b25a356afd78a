/*
 * Builds the boards page in code, as a scrollable tab strip above a pager, and then has the
 * injected presenter fetch the board list. The presenter answers through showBoards or
 * showLoadFailed. showBoards rebuilds the shared boards list, tells the pager adapter so each
 * board gets a fragment and a tab title, and then jumps to the board named by the intent's rank
 * id. The presenter exists only after injection, so the calls in onCreate must keep their order.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComicBoardFragment;
import unnamed.DaggerComicBoardActivityComponent;
import unnamed.RankListInfo;
import unnamed.ToastUtil2;

/**
 * The comic boards page: one tab per board, each showing its albums. Opened with a
 * "comic_rank_list_id" extra, the page starts on that board.
 */
public class ComicBoardActivity extends HipuBaseAppCompatActivity {
    /**
     * Set by ComicBoardPresenterInjector.
     */
    public ComicBoardListPresenter presenter;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Backing list for the pager adapter, which reads it on every getCount, getItem and
     * getPageTitle call. It must be changed only together with a notifyDataSetChanged call.
     */
    private final List<ComicViewPagerData> boards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = new ViewPager(this);
        // FragmentStatePagerAdapter attaches its fragments to the container by id, so the pager
        // needs an id before it gets its adapter.
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the pager fill all the space left below the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ComicBoardFragment.newInstance(boards.get(position));
            }

            @Override
            public int getCount() {
                return boards.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return boards.get(position).name;
            }
        });
        // The tabs are built from getPageTitle and rebuilt whenever the adapter reports a change,
        // so showBoards never adds tabs itself.
        tabLayout.setupWithViewPager(viewPager);

        // presenter stays null until this inject call, so setView and loadBoards must come after
        // it.
        DaggerComicBoardActivityComponent.create().inject(this);
        presenter.setView(this);
        presenter.loadBoards();
    }

    @Override
    protected void onDestroy() {
        // Releases the board loader before the activity goes away.
        presenter.destroy();
        super.onDestroy();
    }

    public void showBoards(List<RankListInfo> rankLists) {
        boards.clear();
        for (RankListInfo info : rankLists) {
            boards.add(new ComicViewPagerData(info.id, info.name));
        }
        viewPager.getAdapter().notifyDataSetChanged();
        // A missing extra gives -1, so rankId is "-1", which no board id normally matches, and the
        // pager stays on the first board. With an extra of 12, the board whose id is "12" is shown
        // at once, without a scroll animation.
        String rankId = String.valueOf(getIntent().getIntExtra("comic_rank_list_id", -1));
        for (int i = 0; i < boards.size(); i++) {
            if (TextUtils.equals(boards.get(i).id, rankId)) {
                viewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    public void showLoadFailed() {
        ToastUtil2.show(R.string.network_error_retry, false);
    }

    @Override
    public int getPageEnumId() {
        return 5022;
    }
}
