/*
 * Supplies a RefreshData by asking a stored PushHistoryModule through get, provideRefreshData and
 * proxyProvideRefreshData; the module in turn calls RefreshData.fromPushMessageListData on every
 * request.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Provides the refresh data of PushHistoryModule#getRefreshData().
 */
public final class ProvideRefreshDataFactory implements Factory {
    private final PushHistoryModule module;

    public ProvideRefreshDataFactory(PushHistoryModule module) {
        this.module = module;
    }

    public RefreshData get() {
        return provideRefreshData(module);
    }

    public static RefreshData provideRefreshData(PushHistoryModule instance) {
        return proxyProvideRefreshData(instance);
    }

    public static ProvideRefreshDataFactory create(PushHistoryModule module) {
        return new ProvideRefreshDataFactory(module);
    }

    public static RefreshData proxyProvideRefreshData(PushHistoryModule instance) {
        // A null RefreshData from the module is rejected here with a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(
                instance.getRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
