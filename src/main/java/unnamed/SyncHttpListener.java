package unnamed;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records, once the reader's init report got through, that it was sent today (SYS_INIT_DATE, as
 * yyyyMMdd), so SyncReporter sends it at most once a day.
 */
class SyncHttpListener implements HttpEventListener {

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object obj) {
        if (event == 5) {
            int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
            SPHelper.getInstance().setInt("SYS_INIT_DATE", today);
        }
    }
}
