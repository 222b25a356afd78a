/*
 * Holds the context and channel for the UGC screen and derives from them what the provider
 * factories ask for.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class UgcModule {
    private final Context context;
    private final Channel channel;

    public UgcModule(Context context, Channel channel) {
        this.context = context;
        this.channel = channel;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Derives RefreshData from the channel through RefreshData.fromUgcData on each call.
     */
    public RefreshData getRefreshData() {
        return RefreshData.fromUgcData(channel);
    }

    public LifecycleOwner getLifecycleOwner() {
        // The context is cast here, so it must itself be a LifecycleOwner; otherwise this throws
        // ClassCastException.
        return (LifecycleOwner) context;
    }
}
