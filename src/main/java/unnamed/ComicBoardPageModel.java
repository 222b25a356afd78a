/*
 * Refresh presenter for board pages, reading from the album data source on the given io and ui
 * schedulers, with only the default card filter added as a handler.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Scheduler;

public class ComicBoardPageModel extends BaseRefreshPresenter<ComicComplexListAlbum, ComicBoardPageRequest, ComicAlbumListData> {

    public ComicBoardPageModel(ComicAlbumListDataSource source, Scheduler io, Scheduler ui) {
        super(source, io, ui);

        addHandler(new DefaultCardFilter());
    }
}
