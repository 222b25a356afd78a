package unnamed;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the audio leaderboard a navigation page names: the pages "fm_rank_<id>" open the
 * leaderboard of that id.
 */
public class SplashAdLoader {

    private static final String RANK_PAGE_PREFIX = "fm_rank_";

    private static final SplashAdLoader INSTANCE = new SplashAdLoader();

    public static SplashAdLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The leaderboard id of a "fm_rank_<id>" page, or "" for any other page.
     */
    public String getRankId(String page) {
        if (TextUtils.isEmpty(page) || !page.startsWith(RANK_PAGE_PREFIX)) {
            return "";
        }
        return page.substring(RANK_PAGE_PREFIX.length());
    }

    /**
     * The leaderboard group and the index of the leaderboard in it that the next leaderboard page
     * opens on; null and 0 when none was chosen.
     */
    private String cachedKey;
    private int cachedIndex;

    public String getCachedKey() {
        return cachedKey;
    }

    public int getCachedIndex() {
        return cachedIndex;
    }

    /** Forgets the chosen leaderboard, so it applies to one page only. */
    public void clearCache() {
        cachedKey = null;
        cachedIndex = 0;
    }

    /** The leaderboard groups of the last load; empty before one answered. */
    private List<XimaRankData.Result> rankList = new ArrayList<>();

    public List<XimaRankData.Result> getRankList() {
        return rankList;
    }

    /**
     * Loads the leaderboard groups (kept for {@link #getRankList()}) and hands them to the
     * callback on the main thread; a failed load hands an empty list.
     */
    public void requestRankList(final Callback callback) {
        ServiceCache.create(XimaApi.class).getRankData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XimaRankData>() {
                    @Override
                    public void accept(XimaRankData data) {
                        List<XimaRankData.Result> results = data.getResult();
                        rankList = results != null ? results : new ArrayList<XimaRankData.Result>();
                        callback.onRankLoaded(rankList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onRankLoaded(new ArrayList<XimaRankData.Result>());
                    }
                });
    }

    /** Receives the leaderboard groups. */
    public interface Callback {
        void onRankLoaded(List<XimaRankData.Result> rankResultList);
    }
}
