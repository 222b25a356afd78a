/*
 * Turns HTTP events for a DrmLoader into its success or failure: event 0 records error code -9527
 * and the event object as the message, and events other than 0 and 5 are ignored.
 */
package unnamed;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpCallback;

class DrmLoadCallback implements HttpCallback {
    final DrmLoader owner;

    DrmLoadCallback(DrmLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onHttpEvent(int i, Object obj) {
        switch (i) {
            case 0:
                LOG.E("DRM", obj == null ? "" : (String) obj);
                this.owner.errorCode = -9527;
                String str = obj == null ? null : (String) obj;
                this.owner.errorMessage = str;
                this.owner.onFailure();
                return;
            case 5:
                // An encrypted file that was not cached but already has its DRM file on disk
                // succeeds without checking the response; otherwise the response text must pass
                // verifyDrmData.
                if (this.owner.isEncrypted() && !this.owner.cached && FILE.isExist(com.torbedor.iReader.core.drm.DrmFiles.getDrmFilePath(this.owner.filePath, this.owner.drmKey))) {
                    this.owner.onSuccess();
                    return;
                } else if (this.owner.verifyDrmData((String) obj)) {
                    this.owner.onSuccess();
                    return;
                } else {
                    this.owner.onFailure();
                    return;
                }
            default:
                return;
        }
    }
}
