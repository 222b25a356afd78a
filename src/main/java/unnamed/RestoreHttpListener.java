/*
 * Handles the server reply to a restore query. Code 20711 and any other nonzero code end with a
 * toast, shown only for manual syncs. Code 0 hands msg and body to handleRestoreData, unless the
 * sync is automatic and the shelf is off screen. In that case the reply is parked in pendingState
 * and showPendingRestore is called.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class RestoreHttpListener implements HttpEventListener {
 private final BookshelfSyncManager manager;
 private final boolean isAuto;

 RestoreHttpListener(BookshelfSyncManager bookshelfSyncManager, boolean isAuto) {
  this.manager = bookshelfSyncManager;
  this.isAuto = isAuto;
 }

 @Override
 public void onHttpEvent(HttpRequest httpRequest, int event, Object obj) {
  if (this.manager.isCanceled) {
   return;
  }
  switch (event) {
   case 0:
    APP.hideProgressDialog();
    if (!this.isAuto) {
     APP.showToast(R.string.online_net_error_tip);
    }
    break;
   case 5:
    String body = null;
    APP.hideProgressDialog();
    String msg = null;
    // Starting at -1 sends an unparsable reply into the nonzero-code failure branch.
    int code = -1;
    try {
     JSONObject json = NBSJSONObjectInstrumentation.init((String) obj);
     code = json.optInt("code");
     body = json.optString("body");
     msg = json.optString("msg");
    } catch (JSONException e) {
     LOG.E("log", e.getMessage());
    }
    if (code == 20711) {
     if (!this.isAuto) {
      APP.showToast(R.string.bookshelf_sync_restore_book_empty);
     }
    } else {
     if (code != 0) {
      if (!this.isAuto) {
       APP.showToast(APP.getString(R.string.bookshelf_sync_restore_fail));
      }
      break;
     }
     // Parking the reply defers the restore until showPendingRestore acts on it; the return skips
     // the immediate handling.
     if (this.isAuto && !this.manager.isOnBookshelf) {
      this.manager.pendingState = new BookshelfSyncManager.SyncState();
      this.manager.pendingState.body = body;
      this.manager.pendingState.msg = msg;
      this.manager.showPendingRestore();
      return;
     }
     this.manager.handleRestoreData(msg, body, false, this.isAuto);
    }
    break;
   default:
    return;
  }
 }
}
