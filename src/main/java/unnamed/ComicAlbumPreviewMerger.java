/*
 * Rx transformer that collapses the head of each album page into one preview album. For each
 * emitted page it takes the first content item of each of the first three albums (fewer if the
 * page is shorter), puts them in a new album at position 0, and keeps the remaining albums after
 * it. loadCount and hasMore are copied unchanged.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ComicAlbumPreviewMerger implements ObservableTransformer<ComicAlbumListData, ComicAlbumListData> {
    @Override
    public ObservableSource<ComicAlbumListData> apply(Observable<ComicAlbumListData> upstream) {
        return upstream.flatMap(new Function<ComicAlbumListData, ObservableSource<ComicAlbumListData>>() {
            @Override
            public ObservableSource<ComicAlbumListData> apply(ComicAlbumListData albumListData) throws Exception {
                // Example: 5 albums give a preview of 3 items followed by albums 3 and 4, three
                // entries in all, which is the capacity 5 - 2. An empty page still yields one
                // empty preview album.
                List<ComicComplexListAlbum> mergedAlbums = new ArrayList<>(Math.max(0, albumListData.itemList.size() - 2));
                int previewLength = Math.min(3, albumListData.itemList.size());
                ComicComplexListAlbum previewAlbum = new ComicComplexListAlbum();
                for (int i = 0; i < previewLength; ++i) {
                    // Each of the first three albums needs at least one content item, or get(0)
                    // throws and the stream errors.
                    previewAlbum.contentList.add(albumListData.itemList.get(i).contentList.get(0));
                }
                mergedAlbums.add(previewAlbum);
                for (int i = previewLength; i < albumListData.itemList.size(); ++i) {
                    mergedAlbums.add(albumListData.itemList.get(i));
                }
                return Observable.just(new ComicAlbumListData(mergedAlbums, albumListData.loadCount, albumListData.hasMore));
            }
        });
    }
}
