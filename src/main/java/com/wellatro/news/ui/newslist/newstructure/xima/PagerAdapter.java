package com.wellatro.news.ui.newslist.newstructure.xima;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;
import com.wellatro.news.report.MediaReportElement;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryAlbumFragment;
import unnamed.CategoryFragment;
import unnamed.HistoryFragment;
import unnamed.PaidFragment;
import unnamed.SplashAdLoader;
import unnamed.XimaAlbumPageFragment;
import unnamed.XimaFavoriteFragment;
import unnamed.XimaRankFragment;

/**
 * The pages of an FM pager (my audio, the leaderboards, an album): one fragment per PageData entry,
 * each given the report element under "media_report_element". The n-th RANK_LIST page shows the
 * n-th leaderboard group that {@link SplashAdLoader} loaded last; ALBUM_DETAIL and ALBUM_LIST
 * show the introduction and the tracks of the album the pager was opened with.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    private final List<PageData> pages = new ArrayList<>();
    private Bundle extras = new Bundle();
    private final MediaReportElement reportElement;

    public PagerAdapter(FragmentManager fm, @NonNull List<PageData> pages, MediaReportElement reportElement) {
        super(fm);
        this.pages.addAll(pages);
        this.reportElement = reportElement;
    }

    /** Replaces the pages and redraws the pager. */
    /** What the pager was opened with (a category's tab_id and title), for its pages. */
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setPageData(@NonNull List<PageData> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putSerializable("media_report_element", reportElement);
        switch (pages.get(position)) {
            case AUDIO_FAVORITE:
                return XimaFavoriteFragment.newInstance(args);
            case AUDIO_PAID:
                return PaidFragment.newInstance(args);
            case AUDIO_HISTORY:
                return HistoryFragment.newInstance(args);
            case RANK_LIST:
                args.putSerializable("ximarankdata_result", rankResult(position));
                return XimaRankFragment.newInstance(args);
            case ALBUM_DETAIL:
                return XimaAlbumPageFragment.newInstance(true, reportElement);
            case CATEGORY_ALBUMS:
                args.putAll(extras);
                return CategoryAlbumFragment.newInstance(args);
            case ALL_CATEGORY:
                return CategoryFragment.newInstance();
            case ALBUM_LIST:
            default:
                return XimaAlbumPageFragment.newInstance(false, reportElement);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PageData page = pages.get(position);
        if (page == PageData.RANK_LIST) {
            XimaRankData.Result result = rankResult(position);
            return result != null ? result.getKey() : page.title;
        }
        return page.title;
    }

    /** The leaderboard group of a RANK_LIST page: the one at its index among the RANK_LIST pages. */
    private XimaRankData.Result rankResult(int position) {
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (pages.get(i) == PageData.RANK_LIST) {
                index++;
            }
        }
        List<XimaRankData.Result> results = SplashAdLoader.getInstance().getRankList();
        return index < results.size() ? results.get(index) : null;
    }

    public enum PageData {
        AUDIO_FAVORITE("收藏"), AUDIO_PAID("已购"), AUDIO_HISTORY("历史"), RANK_LIST("排行榜"),
        ALBUM_DETAIL("简介"), ALBUM_LIST("节目"), CATEGORY_ALBUMS("专辑"), ALL_CATEGORY("分类");

        final String title;

        PageData(String title) {
            this.title = title;
        }
    }
}
