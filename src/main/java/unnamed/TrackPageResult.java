/*
 * One page result as TrackPager fills it: the whole cached list, the number of newly added tracks
 * and whether more remain.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class TrackPageResult extends CardListResult2<Track>  {
    public TrackPageResult(List<Track> data, int requestNum, boolean hasMore) {
        super(data, requestNum, hasMore);
    }
}
