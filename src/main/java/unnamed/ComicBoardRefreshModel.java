/*
 * Load presenter for the board list over the album data source and the io and ui schedulers. It
 * adds four handlers in order: default card filter, empty-refresh handler, base error handler and
 * album preview merger.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Scheduler;

public class ComicBoardRefreshModel extends BaseLoadPresenter<ComicComplexListAlbum, ComicBoardPageRequest, ComicAlbumListData> {

    public ComicBoardRefreshModel(
            ComicAlbumListDataSource dataSource,
            Scheduler io,
            Scheduler ui) {
        super(dataSource, io, ui);

        addHandler(new DefaultCardFilter());
        addHandler(new EmptyRefreshHandler());
        addHandler(new BaseErrorHandler());
        addHandler(new ComicAlbumPreviewMerger());
    }
}
