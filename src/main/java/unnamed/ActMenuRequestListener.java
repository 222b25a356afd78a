package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.plugin.PluginRely;

/**
 * Takes the network answer of the activity menu request of the "mine" page and applies it on the
 * main thread. A failure leaves the menus as they are.
 */
class ActMenuRequestListener implements PluginRely.IPluginHttpListener {
    final MineDataLoader loader;

    ActMenuRequestListener(MineDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public <T> void onHttpEvent(int event, Object obj, Object... objects) {
        if (event == 5 && obj instanceof String && !TextUtils.isEmpty((String) obj)) {
            PluginRely.runOnUiThread(new MineFragmentTitleUpdater(this, obj));
        }
    }
}
