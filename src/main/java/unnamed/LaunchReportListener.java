package unnamed;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * Logs a failed launch report of the reader; a successful one needs nothing more.
 */
class LaunchReportListener implements HttpEventListener {

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object obj) {
        if (event == 0) {
            LOG.E("launch_report", obj == null ? "" : String.valueOf(obj));
        }
    }
}
