/*
 * Builds the page in code: a TabLayout above a ViewPager that fills the rest of the height.
 * newInstance packs the album and the default flag into the arguments. onCreateView reads them to
 * make the two pages and their titles. The pager's view id is saved in onSaveInstanceState and
 * reused, so it stays stable across recreation. getPageProvider maps the pager's current index
 * back into pages.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;

/**
 * The content of the album detail page: a details tab (album info and comments) and a chapters
 * tab. With "comic_detail_set_default" the chapters tab is shown first.
 */
public class ComicContentFragment extends BaseFragment2 {
    private ViewPager viewPager;
    private Fragment[] pages;
    private int pagerId;

    public static ComicContentFragment newInstance(ComicAlbum album, boolean setDefault) {
        ComicContentFragment fragment = new ComicContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("comic_album", album);
        bundle.putBoolean("comic_detail_set_default", setDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ComicAlbum album = (ComicAlbum) getArguments().getSerializable("comic_album");
        // Index 0 is the details page and index 1 the chapters page. The titles array and
        // setCurrentItem(1) rely on this order.
        pages = new Fragment[]{ComicCommentFragment.newInstance(album), ComicCatalogFragment.newInstance(album)};
        final String[] titles = {getString(R.string.comic_tab_detail), getString(R.string.comic_tab_catalog)};

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(getContext());
        viewPager = new ViewPager(getContext());
        // The saved id is read only when this instance has none yet, so a fragment whose view is
        // rebuilt keeps its id.
        if (pagerId == 0 && savedInstanceState != null) {
            pagerId = savedInstanceState.getInt("comic_pager_id");
        }
        if (pagerId == 0) {
            // FragmentPagerAdapter tags its child fragments with the container's view id. A stable
            // id lets the child fragments restored by the child manager be found again instead of
            // being added twice.
            pagerId = View.generateViewId();
        }
        viewPager.setId(pagerId);
        root.addView(tabLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the pager all the height the tabs leave.
        root.addView(viewPager, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This runs after setAdapter, so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        if (getArguments().getBoolean("comic_detail_set_default")) {
            // Item 1 is the chapters tab.
            viewPager.setCurrentItem(1);
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("comic_pager_id", pagerId);
    }

    /**
     * The tab shown now, or null before the view exists.
     */
    public Fragment getPageProvider() {
        if (viewPager == null) {
            return null;
        }
        // getCurrentItem is 0 or 1 here, matching the two pages built in onCreateView.
        return pages[viewPager.getCurrentItem()];
    }
}
