/*
 * OkHttp callback for a backup upload. For a manual backup it hides the progress dialog and
 * reports the outcome by toast and by a click record. For an automatic backup it shows nothing and
 * only stores today's date under a per-user key.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.LOG;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class BackupResponseCallback implements Callback {
 private final BookshelfSyncManager manager;
 private final boolean isAuto;

 BackupResponseCallback(BookshelfSyncManager bookshelfSyncManager, boolean z) {
  this.manager = bookshelfSyncManager;
  this.isAuto = z;
 }

 @Override
 public void onFailure(Call call, IOException iOException) {
  // Automatic backups swallow network errors, so no dialog or toast appears for them.
  if (!this.isAuto) {
   APP.hideProgressDialog();
   APP.showToast(R.string.online_net_error_tip);
  }
 }

 @Override
 public void onResponse(Call call, Response response) throws IOException {
  if (!this.isAuto) {
   try {
    APP.hideProgressDialog();
    JSONObject jSONObjectInit = NBSJSONObjectInstrumentation.init(response.body().string());
    // Code 0 shows the success toast; any other code shows the server's msg text, which is empty
    // when the key is missing.
    if (jSONObjectInit.optInt("code") == 0) {
     APP.showToast(R.string.bookshelf_sync_backup_success);
    } else {
     APP.showToast(jSONObjectInit.optString("msg"));
    }
   } catch (JSONException e) {
    // A body that is not JSON is only logged; the click record below is still sent.
    LOG.E("log", e.getMessage());
   }
   ArrayMap<String, String> arrayMap = new ArrayMap<>();
   arrayMap.put("page_type", "backup");
   arrayMap.put("cli_res_type", "backup");
   arrayMap.put("status", "finish");
   BEvent.clickEvent(arrayMap, true, null);
  } else {
   // The key is the user name plus a fixed suffix, so each account keeps its own last-auto-sync
   // date. The body is never read on this path, so the response is closed explicitly.
   SPHelper.getInstance().setString(Account.getInstance().getUserName() + "_KEY_AUTO_SYNC_BOOK_DATE", DATE.getDateYMD());
   response.close();
  }
 }
}
