/*
 * Paged load presenter over TrackPager that registers only DefaultCardFilter; the paging logic
 * comes from PagedLoadPresenter.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.Scheduler;

public class TrackLoadPresenter extends PagedLoadPresenter<Track> {
    public TrackLoadPresenter(TrackPager trackPager, Scheduler subscribeOn, Scheduler observeOn) {
        super(trackPager, subscribeOn, observeOn);
        addHandler(new DefaultCardFilter());
    }

}
