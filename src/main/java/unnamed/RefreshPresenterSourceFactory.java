/*
 * Supplies a BaseRefreshPresenter for dependency injection through
 * RefreshPresenterModule.provideRefreshPresenter. Each get() pulls the ProfileData and two
 * schedulers from their providers and passes them in order. The first scheduler becomes the
 * module's thread argument and the second its postThread. A null result from the module is
 * rejected.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class RefreshPresenterSourceFactory implements Factory {
    private final RefreshPresenterModule module;
    private final Provider<ProfileData> profileData;

    private final Provider<Scheduler> scheduler;

    private final Provider<Scheduler> otherScheduler;

    public  RefreshPresenterSourceFactory(RefreshPresenterModule module, Provider<ProfileData> profileData, Provider<Scheduler> scheduler, Provider<Scheduler> otherScheduler) {
         this.module = module;
         this.profileData = profileData;
         this.scheduler = scheduler;
         this.otherScheduler = otherScheduler;
       }

    @Override
    public Object get() {
        return createRefreshPresenter();
    }

    public BaseRefreshPresenter<ListItem2, ListParam, ListResult> createRefreshPresenter() {
        return createRefreshPresenter(module, profileData, scheduler, otherScheduler);
    }

    public static BaseRefreshPresenter<ListItem2, ListParam, ListResult> createRefreshPresenter(RefreshPresenterModule module, Provider<ProfileData> profileData, Provider<Scheduler> scheduler, Provider<Scheduler> otherScheduler) {
        // Provider values are fetched afresh on every call; nothing is kept between calls.
        return provideRefreshPresenter(module, profileData.get(), scheduler.get(), otherScheduler.get());
    }

    public static RefreshPresenterSourceFactory create(RefreshPresenterModule module, Provider<ProfileData> profileData, Provider<Scheduler> scheduler, Provider<Scheduler> otherScheduler) {
        return new RefreshPresenterSourceFactory(module, profileData, scheduler, otherScheduler);
    }

    public static BaseRefreshPresenter<ListItem2, ListParam, ListResult> provideRefreshPresenter(RefreshPresenterModule instance, ProfileData profileData, Scheduler scheduler, Scheduler otherScheduler) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideRefreshPresenter(profileData, scheduler, otherScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
