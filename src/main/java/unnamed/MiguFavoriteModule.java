/*
 * Holds the context and channel key that the favorites graph reads, and builds the DislikeUseCase.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Scheduler;

public class MiguFavoriteModule {

    private Context context;
    private String channelKey;

    public MiguFavoriteModule(Context c, String key) {
        context = c;
        channelKey = key;
    }

    public Context getContext() {
        return context;
    }

    public String getChannelKey() {
        return channelKey;
    }

    /**
     * Returns a fresh use case on every call. Only the injector's DoubleCheck keeps it to one
     * instance.
     */
    public DislikeUseCase provideDislikeUseCase(MiguFavoriteRepository requestHandler, Scheduler executeScheduler, Scheduler postExecutionScheduler) {
        return new DislikeUseCase( requestHandler, executeScheduler, postExecutionScheduler);
    }
}
