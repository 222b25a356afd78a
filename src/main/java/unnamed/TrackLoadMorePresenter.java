/*
 * Refresh presenter over the shared TrackPager that adds only DefaultCardFilter; its loading
 * behaviour comes from BaseRefreshPresenter.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.Scheduler;

public class TrackLoadMorePresenter extends BaseRefreshPresenter <Track, TrackPageRequest, TrackPageResult>{

    public TrackLoadMorePresenter(TrackPager trackPager, Scheduler subscribeOn, Scheduler observeOn) {
        super(trackPager, subscribeOn, observeOn);
        addHandler(new DefaultCardFilter());
    }

}
