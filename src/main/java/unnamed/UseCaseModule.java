/*
 * Builds use cases and managers from a work scheduler and a post scheduler, creating a new
 * instance on every call. The two managers each receive a new helper before they are returned.
 * Only the channel-list use case gets a transformer attached here.
 */
package unnamed;

import io.reactivex.Scheduler;

public class UseCaseModule {

    public FollowPairUseCase providePairUseCase(Scheduler workScheduler, Scheduler postScheduler) {
        return new FollowPairUseCase(workScheduler, postScheduler);
    }

    public CommentManager provideCommentManager(Scheduler workScheduler, Scheduler postScheduler) {
        CommentManager manager = new CommentManager(workScheduler, postScheduler);
        // The helper is set before the manager is returned, so callers never receive a manager
        // without one.
        manager.setItemHelper(new ItemHelper());
        return manager;
    }

    public ReadManager provideReadManager(Scheduler workScheduler, Scheduler postScheduler) {
        ReadManager manager = new ReadManager(workScheduler, postScheduler);
        manager.setReadHelper(new ReadHelper());
        return manager;
    }

    public CommentFeedUseCase provideCommentFeedUseCase(Scheduler workScheduler, Scheduler postScheduler) {
        return new CommentFeedUseCase(workScheduler, postScheduler);
    }

    public FollowStateUseCase provideStateUseCase(Scheduler workScheduler, Scheduler postScheduler) {
        return new FollowStateUseCase(workScheduler, postScheduler);
    }

    /**
     * Returns an UnfollowUseCase, whose execute unfollows the user named in the request.
     */
    public UnfollowUseCase provideCheckUseCase(Scheduler workScheduler, Scheduler postScheduler) {
        return new UnfollowUseCase(workScheduler, postScheduler);
    }

    /**
     * ProfileData is passed where FullContentNaviUseCase expects a ChannelDataSource, so
     * ProfileData must implement that interface for this to compile.
     */
    public FullContentNaviUseCase provideNaviUseCase(ProfileData profileRepository, Scheduler workScheduler, Scheduler postScheduler) {
        return new FullContentNaviUseCase(profileRepository, workScheduler, postScheduler);
    }

    public ChannelListUseCase provideChannelListUseCase(ProfileData repository, Scheduler workScheduler, Scheduler postScheduler) {
        ChannelListUseCase listUseCase = new ChannelListUseCase(repository, workScheduler, postScheduler);
        // With this transformer, every list from this use case loses its blocked channels and then
        // follows the 4-minimum, 100-cap rule.
        listUseCase.setTransformer(new ChannelListTransformer());
        return listUseCase;
    }
}
