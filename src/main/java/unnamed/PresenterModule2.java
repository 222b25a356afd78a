/*
 * Builds the profile-feed presentation objects for ListItem2, ListParam and ListResult around a
 * ProfileData source. The load and refresh presenters share that source only when the caller
 * passes them the same instance. createPresenter joins a loader and a refresher into a
 * RefreshPresenter whose other three arguments are null.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.Scheduler;

public class PresenterModule2 {

    public RefreshPresenter<ListItem2, ListParam, ListResult> createPresenter(BaseLoadPresenter<ListItem2, ListParam, ListResult> loader,
                                                                              BaseRefreshPresenter<ListItem2, ListParam, ListResult> refresher) {
        return new RefreshPresenter<>(null, loader, refresher, null, null);
    }

    public BaseLoadPresenter<ListItem2, ListParam, ListResult> createInteractor(ProfileData dataSource,
                                                                                Scheduler ioScheduler, Scheduler mainScheduler) {
        return new BaseLoadPresenter<>(dataSource, ioScheduler, mainScheduler);
    }

    public BaseRefreshPresenter<ListItem2, ListParam, ListResult> createProcessor(ProfileData dataSource,
                                                                                  Scheduler ioScheduler, Scheduler mainScheduler) {
        return new BaseRefreshPresenter<>(dataSource, ioScheduler, mainScheduler);
    }

    public ProfileData createDataSource(ProfileFeedParams params, DataLoader loader) {
        ProfileData newsData = new ProfileData(new DataBuilder());
        // The new ProfileData is registered with the loader under the profile's userId before it
        // is returned, so the loader already holds it when the caller first uses it.
        loader.register(params.userId, newsData);
        return newsData;
    }
}
