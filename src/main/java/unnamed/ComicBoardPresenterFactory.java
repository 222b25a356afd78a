/*
 * Dagger factory that builds a ComicBoardPresenter2 from three providers: the board data source,
 * an io scheduler and a main scheduler. Each get() asks every provider once and constructs a new
 * presenter, so whether presenters share a data source depends on the provider passed in.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ComicBoardPresenterFactory implements Factory<ComicBoardPresenter2> {
    private final Provider<ComicBoardDataSource>
            dataSourceSupplier;
    /**
     * Both scheduler fields have the same type, so their position in the constructor and in
     * createPresenterFrom alone decides which becomes io and which becomes main. Swapping the
     * arguments still compiles.
     */
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;

    public ComicBoardPresenterFactory(
            Provider<ComicBoardDataSource>
                    dataSourceSupplier,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        this.dataSourceSupplier = dataSourceSupplier;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public ComicBoardPresenter2 get() {
        return createPresenter();
    }

     public ComicBoardPresenter2 createPresenter() {
         return createPresenterFrom(dataSourceSupplier, ioScheduler, mainScheduler);
     }

    public static ComicBoardPresenter2 createPresenterFrom(
            Provider<ComicBoardDataSource>
                    dataSourceSupplier,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        return new ComicBoardPresenter2(dataSourceSupplier.get(), ioScheduler.get(), mainScheduler.get());
    }

    public static ComicBoardPresenterFactory newFactory(
            Provider<ComicBoardDataSource>
                    dataSourceSupplier,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        return new ComicBoardPresenterFactory(dataSourceSupplier, ioScheduler, mainScheduler);
    }
}
