/*
 * Load presenter for the comic board that wires ComicBoardDataSource into BaseLoadPresenter,
 * adding DefaultCardFilter, then EmptyRefreshHandler, then BaseErrorHandler.
 */
package unnamed;

import io.reactivex.Scheduler;

public class ComicBoardPresenter2 extends BaseLoadPresenter<RankListInfo, ComicBoardRequest, BoardItemList> {
    public ComicBoardPresenter2(ComicBoardDataSource dataSource,
                                Scheduler ioScheduler, Scheduler mainScheduler) {
        super(dataSource, ioScheduler, mainScheduler);
        addHandler(new DefaultCardFilter());
        addHandler(new EmptyRefreshHandler());
        setErrorHandler(new BaseErrorHandler());
    }
}
