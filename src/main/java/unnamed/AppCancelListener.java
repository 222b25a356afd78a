/*
 * On cancel, stops SmsSender, removes any pending APP message 606, then sends empty message 603.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SmsSender;

class AppCancelListener implements APP.OnCancelListener {
    final ProgressJsonTask host;

    AppCancelListener(ProgressJsonTask host) {
        this.host = host;
    }

    @Override
    public void onCancel(Object arg) {
        SmsSender.cancel();
        APP.removeMessage(606);
        APP.sendEmptyMessage(603);
    }
}
