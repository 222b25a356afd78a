/*
 * Turns the play-history list held by PlayHistoryManager into CategoryInfo items, one per history
 * entry that has an album, and delivers them as a single emission of an Observable. The manager is
 * read again on each subscription, and requestParams is never read.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistoryAlbum;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryDataSource {

    /**
     * Package-private; PlayHistoryDataSourceFactory.create builds the instances.
     */
    PlayHistoryDataSource() {
    }

    public Observable<List<CategoryInfo>> loadPlayHistory(final HistoryRequestParams requestParams) {
        return Observable.create(new ObservableOnSubscribe<List<CategoryInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CategoryInfo>> e) throws Exception {
                // Nothing is read or emitted if the subscriber has already disposed.
                if(!e.isDisposed()) {
                    List<PlayHistory> historyList = PlayHistoryManager.getInstance().getHistoryList();
                    int size = historyList.size();
                    // The capacity matches the history size, but skipped entries leave the list
                    // shorter: with 3 entries of which one has a null album, 2 items are emitted.
                    List<CategoryInfo> items = new ArrayList<>(size);
                    for(int i = 0; i < size; i ++) {
                        PlayHistory history = historyList.get(i);
                        // Entries without an album are skipped rather than failing the whole load.
                        if(history == null || history.getHistoryAlbum() == null) {
                            continue;
                        }
                        PlayHistoryAlbum album = history.getHistoryAlbum();
                        long id = album.getAlbumId();
                        long albumId = album.getTrackId();
                        // The album id goes into createTime and the track id into updateTime. The
                        // manager lookups for URL and name are keyed by the album id, and the
                        // selection lookup by the track id.
                        CategoryInfo categoryInfo = new CategoryInfo.Builder()
                                .setUpdateTime(albumId)
                                .setCreateTime(id)
                                .setUrl(PlayHistoryManager.getInstance().getAlbumUrl(id))
                                .setName(PlayHistoryManager.getInstance().getAlbumName(id))
                                .setSelected(PlayHistoryManager.getInstance().isTrackSelected(albumId))
                                .setImageUrl(album.getAlbumCoverUrlLarge())
                                .setName(album.getAlbumTitle())
                                .setSortOrder(album.getTrackDuration())
                                .setDescription(album.getTrackTitle()).build();
                        items.add(categoryInfo);
                    }
                    // Exactly one list, possibly empty, is emitted, followed by completion.
                    e.onNext(items);
                    e.onComplete();

                }
            }
        });
    }

}
