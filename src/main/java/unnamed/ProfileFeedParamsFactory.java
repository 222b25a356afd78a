/*
 * Dagger factory that hands out the ProfileFeedParams a ProfileModule holds, asking the module
 * again on each get.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the profile feed's params, as the module holds them.
 */
public final class ProfileFeedParamsFactory implements Factory<ProfileFeedParams> {
    private final ProfileModule module;

    public ProfileFeedParamsFactory(ProfileModule module) {
        this.module = module;
    }

    @Override
    public ProfileFeedParams get() {
        // A null from the module throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(module.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProfileFeedParamsFactory create(ProfileModule module) {
        return new ProfileFeedParamsFactory(module);
    }
}
