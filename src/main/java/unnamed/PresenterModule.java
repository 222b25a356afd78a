/*
 * Builds the following-feed presentation objects for ListItem2, ModelParam and ModelResult, plus a
 * DataManager. The load presenter, the refresh presenter and the use case are each constructed
 * from a UserFollowingSource and a scheduler pair. createPresenter combines a loader and a
 * refresher into a RefreshPresenter. Every method constructs a new object per call, and the class
 * holds no state.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.Scheduler;

public class PresenterModule {

    public RefreshPresenter<ListItem2, ModelParam, ModelResult> createPresenter(BaseLoadPresenter<ListItem2, ModelParam, ModelResult> loader,
                                                                                BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> refresher) {
        // Only the loader and the refresher are supplied; the first, fourth and fifth constructor
        // arguments are null.
        return new RefreshPresenter<>(null, loader, refresher, null, null);
    }

    public BaseLoadPresenter<ListItem2, ModelParam, ModelResult> createInteractor(UserFollowingSource useCase,
                                                                                  Scheduler ioScheduler, Scheduler mainScheduler) {
        return new BaseLoadPresenter<>(useCase, ioScheduler, mainScheduler);
    }

    public BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> createProcessor(UserFollowingSource input,
                                                                                    Scheduler ioScheduler, Scheduler mainScheduler) {
        return new BaseRefreshPresenter<>(input, ioScheduler, mainScheduler);
    }

    public FollowingFeedUseCase createModel(UserFollowingSource input,
                                            Scheduler ioScheduler, Scheduler mainScheduler) {
        return new FollowingFeedUseCase(input, ioScheduler, mainScheduler);
    }

    public DataManager createDataManager(Scheduler ioScheduler, Scheduler mainScheduler,
                                         ProfileFeedParams params) {
        DataManager manager = new DataManager(ioScheduler, mainScheduler);
        // The RequestHelper is keyed by params.userId, so a null params throws a
        // NullPointerException here before any manager is returned.
        manager.setRequestHelper(new RequestHelper(params.userId));
        return manager;
    }
}
