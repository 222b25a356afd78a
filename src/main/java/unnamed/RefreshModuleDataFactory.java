/*
 * Dagger Factory for the empty-state RefreshData from a RefreshModule. Each get() calls
 * getEmptyData again, which wraps the module's emptyData string.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class RefreshModuleDataFactory implements Factory<RefreshData> {
    private final RefreshModule module;

    public RefreshModuleDataFactory(RefreshModule module) {

        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideInstance(module);
    }

    public static RefreshData provideInstance(RefreshModule module) {
        return provideEmptyData(module);
    }

    public static RefreshData provideEmptyData(RefreshModule instance) {
        // A null result is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.getEmptyData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RefreshModuleDataFactory create(RefreshModule module) {
        return new RefreshModuleDataFactory(module);
    }
}
