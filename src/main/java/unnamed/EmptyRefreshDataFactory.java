/*
 * Dagger Factory for the RefreshData used as the empty state. It is taken from
 * EmptyRefreshModule.getEmptyData, which wraps the module's name.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class EmptyRefreshDataFactory implements Factory<RefreshData> {
    private final EmptyRefreshModule module;

    public EmptyRefreshDataFactory(EmptyRefreshModule module) {

        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideInstance(module);
    }

    public static RefreshData provideInstance(EmptyRefreshModule module) {
        return provideRefreshData(module);
    }

    public static RefreshData provideRefreshData(EmptyRefreshModule instance) {
        // Each get() calls getEmptyData again, so RefreshData.emptyData runs once per request. A
        // null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.getEmptyData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static EmptyRefreshDataFactory create(EmptyRefreshModule module) {
        return new EmptyRefreshDataFactory(module);
    }
}
