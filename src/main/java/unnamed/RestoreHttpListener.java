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

/**
 * Handles the restore query. Only events 0 and 5 are acted on, and nothing runs once the manager
 * is cancelled.
 */
@NBSInstrumented
class RestoreHttpListener implements HttpEventListener {
 private final BookshelfSyncManager manager;
 private final boolean isAuto;

 RestoreHttpListener(BookshelfSyncManager bookshelfSyncManager, boolean z) {
  this.manager = bookshelfSyncManager;
  this.isAuto = z;
 }

 @Override
 public void onHttpEvent(HttpRequest httpRequest, int i, Object obj) {
  if (this.manager.isCanceled) {
   return;
  }
  switch (i) {
   case 0:
    APP.hideProgressDialog();
    if (!this.isAuto) {
     APP.showToast(R.string.online_net_error_tip);
    }
    break;
   case 5:
    String strOptString = null;
    APP.hideProgressDialog();
    String strOptString2 = null;
    // -1 stays when the body fails to parse, so it falls into the failure toast branch.
    int iOptInt = -1;
    try {
     JSONObject jSONObjectInit = NBSJSONObjectInstrumentation.init((String) obj);
     iOptInt = jSONObjectInit.optInt("code");
     strOptString = jSONObjectInit.optString("body");
     strOptString2 = jSONObjectInit.optString("msg");
    } catch (JSONException e) {
     LOG.E("log", e.getMessage());
    }
    // 20711 is treated as nothing to restore. Only a manual user sees a toast.
    if (iOptInt == 20711) {
     if (!this.isAuto) {
      APP.showToast(R.string.bookshelf_sync_restore_book_empty);
     }
    } else {
     if (iOptInt != 0) {
      if (!this.isAuto) {
       APP.showToast(APP.getString(R.string.bookshelf_sync_restore_fail));
      }
      break;
     }
     // An automatic restore while the bookshelf is not showing is parked in pendingState instead
     // of being handled now.
     if (this.isAuto && !this.manager.isOnBookshelf) {
      this.manager.pendingState = new BookshelfSyncManager.SyncState();
      this.manager.pendingState.body = strOptString;
      this.manager.pendingState.msg = strOptString2;
      this.manager.showPendingRestore();
      return;
     }
     // Note the argument order: msg comes first, then body.
     this.manager.handleRestoreData(strOptString2, strOptString, false, this.isAuto);
    }
    break;
   default:
    return;
  }
 }
}
