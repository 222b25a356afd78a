package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.plugin.PluginRely;

/**
 * Shows the cached answer of the activity menu request of the "mine" page on the main thread,
 * until the network answer comes.
 */
class ActMenuCacheListener implements PluginRely.IPluginHttpCacheListener {
    final MineDataLoader loader;

    ActMenuCacheListener(MineDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public <T> boolean isCacheAvailable(String json, Object... objects) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        PluginRely.runOnUiThread(new MineFragmentUrlUpdater(this, json));
        return true;
    }
}
