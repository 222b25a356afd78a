/*
 * Dagger Factory for the empty-state RefreshData of a StationsRefreshModule. Each get() calls
 * getEmptyData, which passes the module's emptyData string to RefreshData.emptyData.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class StationsRefreshDataFactory implements Factory<RefreshData> {
    private final StationsRefreshModule module;

    public StationsRefreshDataFactory(StationsRefreshModule module) {

        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideInstance(module);
    }

    public static RefreshData provideInstance(StationsRefreshModule module) {
        return provideEmptyData(module);
    }

    public static RefreshData provideEmptyData(StationsRefreshModule instance) {
        // A null RefreshData throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.getEmptyData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StationsRefreshDataFactory create(StationsRefreshModule module) {
        return new StationsRefreshDataFactory(module);
    }
}
