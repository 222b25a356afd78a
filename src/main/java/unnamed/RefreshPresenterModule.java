/*
 * Builds the profile feed's refresh presenter chain. providePresenter combines a load presenter
 * and a refresh presenter into one RefreshPresenter, and both of those take a ProfileData plus two
 * RxJava schedulers.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.Scheduler;

public class RefreshPresenterModule {

    public RefreshPresenter<ListItem2, ListParam, ListResult> providePresenter(BaseLoadPresenter<ListItem2, ListParam, ListResult> loadPresenter, BaseRefreshPresenter<ListItem2, ListParam, ListResult> refreshPresenter) {
        return new RefreshPresenter<>(null, loadPresenter, refreshPresenter, null, null);
    }

    /**
     * The first scheduler is passed as the work thread and the second as the post thread;
     * RefreshPresenterSourceFactory keeps that order.
     */
    public BaseLoadPresenter<ListItem2, ListParam, ListResult> provideLoadPresenter(ProfileData data, Scheduler thread, Scheduler postThread) {
        return new BaseLoadPresenter<>(data, thread, postThread);
    }

    public BaseRefreshPresenter<ListItem2, ListParam, ListResult> provideRefreshPresenter(ProfileData data, Scheduler thread, Scheduler postThread) {
        return new BaseRefreshPresenter<>(data, thread, postThread);
    }

    public ProfileData provideProfileData(ProfileFeedParams params) {
        return new ProfileData(new DataBuilder());
    }
}
