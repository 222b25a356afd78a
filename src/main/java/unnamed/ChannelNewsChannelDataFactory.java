/*
 * Dagger factory that hands out a ChannelNewsModule's ChannelData, read through
 * module.getChannelData() on every request and never cached; the module held in the single field
 * is its only state, and create builds the factory around a module.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Supplies the module's ChannelData. get() and provideChannelData both end in the NonNull variant.
 */
public final class ChannelNewsChannelDataFactory implements Factory {
    private final ChannelNewsModule module;

    public ChannelNewsChannelDataFactory(ChannelNewsModule module) {
        this.module = module;
    }

    public ChannelData get() {
        return provideChannelData(module);
    }

    public static ChannelData provideChannelData(ChannelNewsModule module) {
        return provideChannelDataNonNull(module);
    }

    public static ChannelNewsChannelDataFactory create(ChannelNewsModule module) {
        return new ChannelNewsChannelDataFactory(module);
    }

    public static ChannelData provideChannelDataNonNull(ChannelNewsModule module) {
        // A null ChannelData throws NullPointerException here instead of reaching the caller.
        return Preconditions.checkNotNull(module.getChannelData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
