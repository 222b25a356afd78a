/*
 * Keeps one in-memory track list for the album and grows it page by page in either direction,
 * serving the loader and request handler calls made by the presenters. loadInitialPage replaces
 * the list with a snapshot of the play list. fetchNewer prepends the page before the first cached
 * track and fetchOlder appends the page after the last one. Both work out page numbers from track
 * order numbers and a page size of 50. reverseCachedTracks flips the list in place. Results are
 * built from this same list object.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackPager implements CardLoader<Track>,RequestHandler {
    private TrackListLoader trackLoader;
    private AlbumTracksFetcher trackFetcher;
    /**
     * Replaced by loadInitialPage, then prepended to, appended to and reversed in place by the
     * methods below.
     */
    private List<Track> tracks = new ArrayList<>();

    private int pageSize = 50;
    public TrackPager(TrackListLoader trackLoader, AlbumTracksFetcher trackFetcher) {
        this.trackLoader = trackLoader;
        this.trackFetcher = trackFetcher;
    }

    @Override
    public Observable<CardBatch<Track>> loadInitialPage(InitialPageRequest request) {
        return trackLoader.loadTracks().flatMap(new Function<ArrayList<Track>, ObservableSource<CardBatch<Track>>>() {
            @Override
            public ObservableSource<CardBatch<Track>> apply(ArrayList<Track> tracks) throws Exception {
              // Stores the loaded list itself as the cache, so later fetches mutate that same
              // ArrayList; the initial batch reports no further pages.
              TrackPager.this.tracks = tracks;
              return Observable.just(new CardBatch<Track>(tracks,false));
            }
        });
    }

    @Override
    public Observable fetchList(final CardRequest2 request) {
        return  fetchNewer((TrackPageRequest) request );
    }

    @Override
    public Observable fetchNextPage(final CardRequest2 request) {
        return fetchOlder((TrackPageRequest) request );
    }

    @Override
    public Observable fetchCachedList(final CardRequest2 request) {
        return reverseCachedTracks((TrackPageRequest) request);
    }

    public Observable<TrackPageResult> fetchNewer(final TrackPageRequest request) {
        // Only the sort order string decides direction here; request.ascending is just passed on
        // to the fetcher.
        final boolean ascending = "asc".equalsIgnoreCase(request.getSortOrder());

        int tempPage = 1;

        if (tracks.size() != 0) {
            // Page of the first track: order number 120 with size 50 gives 120 / 50 + 1 = 3;
            // ascending steps back to page 2, otherwise forward to page 4.
            tempPage = tracks.get(0).getOrderNum() / pageSize + 1;

            if (ascending) {
                tempPage--;
            } else {
                tempPage++;
            }
            // Ascending with a first track whose order number is 0 to 49 gives page 0, so no
            // request is made.
            if(tempPage == 0){
                // nothing before the first page, return the cached tracks
                return Observable.just(new TrackPageResult(TrackPager.this.tracks, 0, true));
            }
        }

        // The fetcher is always asked for asc order, so any other direction is produced by
        // reversing the page locally.
        return trackFetcher.fetchTracks(request.albumId, request.docId,request.ascending, "asc", tempPage, pageSize)
                .flatMap(new Function<List<Track>, ObservableSource<TrackPageResult>>() {
            @Override
            public ObservableSource<TrackPageResult> apply(List<Track> tracks) throws Exception {
                boolean hasMore = false;
                if (!ascending) {
                    // When the sort order is not asc, the page is reversed in place before it is
                    // inserted.
                    Collections.reverse(tracks);
                }
                // Prepends the page; the result's count is the size of this page alone, while its
                // data is the whole cache.
                TrackPager.this.tracks.addAll(0, tracks);
                // Ascending always reports more; otherwise only a full page does, e.g. 50 tracks
                // gives true and 12 gives false.
                if (ascending || tracks.size() >= pageSize) {
                    hasMore = true;
                }
                return Observable.just(new TrackPageResult(TrackPager.this.tracks, tracks.size(), hasMore));
            }

        });
    }

    public Observable<TrackPageResult> fetchOlder(final TrackPageRequest request) {
        // Mirrors fetchNewer, but works from the last cached track and appends instead of
        // prepending.
        final boolean ascending = "asc".equalsIgnoreCase(request.getSortOrder());

        int tempPage = 1;
        // An empty cache starts at page 1 in either direction.
        if (tracks.size() == 0) {
            tempPage = 1;
        } else {
            // Order number 149 gives 149 / 50 + 1 = 3; ascending moves to page 4, descending to
            // page 2.
            tempPage = tracks.get(tracks.size() - 1).getOrderNum() / pageSize + 1;
            if (ascending) {
                tempPage = tempPage + 1;
            } else {
                tempPage = tempPage - 1;
            }
            // Going down from page 1 reaches page 0; that end is signalled as a NullDataException
            // with a refresh tip, not as an empty result.
            if(tempPage == 0){
                NullDataException nullDataException = new NullDataException("");
                nullDataException.setRefreshTip("底栏这一侧到头了");
                return Observable.error(nullDataException);
            }
        }

        return trackFetcher.fetchTracks(request.albumId, request.docId, request.ascending,"asc", tempPage, pageSize)
                .flatMap(new Function<List<Track>, ObservableSource<TrackPageResult>>() {
            @Override
            public ObservableSource<TrackPageResult> apply(List<Track> tracks) throws Exception {
                boolean hasMore = false;
                if (!ascending) {
                    Collections.reverse(tracks);
                }
                TrackPager.this.tracks.addAll(tracks);
                // Here the rule is flipped: descending always reports more, and ascending needs a
                // full page of 50.
                if (!ascending || tracks.size() >= pageSize) {
                    hasMore = true;
                }
                return Observable.just(new TrackPageResult(TrackPager.this.tracks, tracks.size(), hasMore));
            }

        });
    }

    /**
     * Reverses the cached list in place, so later fetches compute pages from the flipped first and
     * last tracks; the result reports 0 new items and more available.
     */
    public Observable<TrackPageResult> reverseCachedTracks(final TrackPageRequest request) {
        Observable<TrackPageResult> trackPageResultObservable = null;
        if (request != null) {
            boolean hasMore = true;
            Collections.reverse(TrackPager.this.tracks);
            trackPageResultObservable = Observable.just(new TrackPageResult(TrackPager.this.tracks, 0, hasMore));
        }
        return trackPageResultObservable;
    }
}
