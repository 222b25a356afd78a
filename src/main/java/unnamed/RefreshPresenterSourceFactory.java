package unnamed;

import io.reactivex.Scheduler;

/**
 * Produces the BaseRefreshPresenter through RefreshPresenterModule.provideRefreshPresenter, using
 * the data and two schedulers it was given.
 */
public final class RefreshPresenterSourceFactory implements iby {
    private final RefreshPresenterModule module;
    private final ids<ProfileData> profileData;

    private final ids<Scheduler> scheduler;

    private final ids<Scheduler> otherScheduler;

    public  RefreshPresenterSourceFactory(RefreshPresenterModule module, ids<ProfileData> profileData, ids<Scheduler> scheduler, ids<Scheduler> otherScheduler) {
         this.module = module;
         this.profileData = profileData;
         this.scheduler = scheduler;
         this.otherScheduler = otherScheduler;
       }

    @Override
    public Object b() {
        return createRefreshPresenter();
    }

    public BaseRefreshPresenter<ListItem2, ListParam, ListResult> createRefreshPresenter() {
        return createRefreshPresenter(module, profileData, scheduler, otherScheduler);
    }

    /**
     * The first scheduler becomes the presenter's work thread and the second its post thread,
     * matching provideRefreshPresenter's parameter order.
     */
    public static BaseRefreshPresenter<ListItem2, ListParam, ListResult> createRefreshPresenter(RefreshPresenterModule module, ids<ProfileData> profileData, ids<Scheduler> scheduler, ids<Scheduler> otherScheduler) {
        return provideRefreshPresenter(module, profileData.b(), scheduler.b(), otherScheduler.b());
    }

    public static RefreshPresenterSourceFactory create(RefreshPresenterModule module, ids<ProfileData> profileData, ids<Scheduler> scheduler, ids<Scheduler> otherScheduler) {
        return new RefreshPresenterSourceFactory(module, profileData, scheduler, otherScheduler);
    }

    public static BaseRefreshPresenter<ListItem2, ListParam, ListResult> provideRefreshPresenter(RefreshPresenterModule instance, ProfileData profileData, Scheduler scheduler, Scheduler otherScheduler) {
        return icb.a(instance.provideRefreshPresenter(profileData, scheduler, otherScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
