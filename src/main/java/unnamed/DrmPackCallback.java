/*
 * Relays the outcome of a DRM pack HTTP request to its DrmPackLoader. Code 5 passes the string
 * payload to verifyPackData and reports success or failure from the result. Code 0 logs the
 * message, or an empty string when it is null, and reports failure. Any other code is ignored.
 */
package unnamed;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpCallback;

class DrmPackCallback implements HttpCallback {

    final DrmPackLoader owner;

    DrmPackCallback(DrmPackLoader loader) {
        owner = loader;
    }

    @Override
    public void onHttpEvent(int callbackCode, Object msg) {
        if (callbackCode != 0) {
            if (callbackCode != 5) {
                return;
            }
            if (owner.verifyPackData((String) msg)) {
                owner.onPackSuccess();
            } else {
                owner.onPackFailed();
            }
        } else if (msg == null) {
            LOG.E("DRM_PACK", "");
            owner.onPackFailed();
        } else {
            LOG.E("DRM_PACK", (String) msg);
            owner.onPackFailed();
        }
    }
}
