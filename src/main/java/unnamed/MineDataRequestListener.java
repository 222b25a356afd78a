package unnamed;

import android.accounts.NetworkErrorException;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.net.HttpCache;

/**
 * Hands the answer of the mine call to its loader: event 5 carries the answer's text, event 0 a
 * failed request, which the loader's callback hears as a network error.
 */
class MineDataRequestListener implements PluginRely.IPluginHttpListener {
    final MineDataLoader loader;
    final HttpCache.FetchType fetchType;

    MineDataRequestListener(MineDataLoader loader, HttpCache.FetchType fetchType) {
        this.loader = loader;
        this.fetchType = fetchType;
    }

    @Override
    public <T> void onHttpEvent(int event, Object obj, Object... objects) {
        if (event == 5 && obj instanceof String) {
            loader.parseResponse((String) obj, fetchType);
        } else if (event == 0 && loader.callback != null) {
            loader.callback.onFailure(fetchType, new NetworkErrorException(String.valueOf(obj)));
        }
    }
}
