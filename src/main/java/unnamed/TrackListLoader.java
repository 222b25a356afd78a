/*
 * Supplies the initial track list as a one-item Observable holding a copy of the floating window
 * manager's play list, taken when loadTracks is called and not on subscribe.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.Observable;

import java.util.ArrayList;

public class TrackListLoader {

    TrackListLoader(){

    }

    public Observable<ArrayList<Track>> loadTracks() {

        return Observable.just(new ArrayList<Track>(FloatWindowManager.getInstance().getPlayList()));
    }
}
