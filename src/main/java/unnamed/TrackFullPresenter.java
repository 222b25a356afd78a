/*
 * Load presenter over the shared TrackPager that registers, in order, DefaultCardFilter, an empty
 * refresh handler and an error handler. The error handler sets a fixed refresh tip on any
 * NullDataException it handles.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Scheduler;

public class TrackFullPresenter extends BaseLoadPresenter<Track, TrackPageRequest, TrackPageResult> {
    public TrackFullPresenter(TrackPager trackPager, Scheduler subscribeOn, Scheduler observeOn) {
        super(trackPager, subscribeOn, observeOn);
        addHandler(new DefaultCardFilter());
        addHandler(new EmptyRefreshHandler());
        addHandler(new BaseErrorHandler<TrackPageResult>(){
            @Override
            protected void handleNullData(NullDataException exception) {
                exception.setRefreshTip("顶部到头了");
            }
        });
    }

}
