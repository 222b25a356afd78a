/*
 * List presenter over the shared TrackPager that registers only DefaultCardFilter; its fetch and
 * refresh logic come from BaseListPresenter.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.Scheduler;

public class TrackRefreshPresenter extends BaseListPresenter<Track, TrackPageRequest, TrackPageResult>{
    public TrackRefreshPresenter(TrackPager trackPager, Scheduler subscribeOn, Scheduler observeOn) {
        super(trackPager, subscribeOn, observeOn);
        addHandler(new DefaultCardFilter());
    }
}
