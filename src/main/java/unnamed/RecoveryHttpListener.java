/*
 * Applies a downloaded shelf backup. The bytes are decoded, parsed into SyncBook entries, merged
 * in the given mode, and passed to the sync listener, and then the shelf is refreshed. A failed
 * request, or a failure in any of these steps, shows a failure toast and closes the progress
 * dialog. Once the sync is cancelled, every event is ignored.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.List;

class RecoveryHttpListener implements HttpEventListener {
 private final BookshelfSyncManager manager;
 /**
  * Selects the bookshelf-specific or the general toast texts, for success and failure alike.
  */
 private final boolean isShelfRestore;
 private final int mode;
 /**
  * When set, backup(true) runs after a successful restore.
  */
 private final boolean backupAfterRestore;

 RecoveryHttpListener(BookshelfSyncManager bookshelfSyncManager, int mode, boolean isShelfRestore, boolean backupAfterRestore) {
  this.manager = bookshelfSyncManager;
  this.mode = mode;
  this.isShelfRestore = isShelfRestore;
  this.backupAfterRestore = backupAfterRestore;
 }

 @Override
 public void onHttpEvent(HttpRequest httpRequest, int event, Object obj) {
  if (this.manager.isCanceled) {
   return;
  }
  switch (event) {
   case 0:
    APP.showToast(this.isShelfRestore ? R.string.bookshelf_sync_restore_bookshelf_fail : R.string.bookshelf_sync_restore_fail);
    APP.hideProgressDialog();
    break;
   // Event 6 carries the body as bytes. The steps run in a fixed order, ByteCodec.decode, then
   // UTF-8 text, then Util.encrypt, then a JSON array, because each step takes the previous step's
   // output.
   case 6:
    try {
     byte[] decoded = ByteCodec.decode((byte[]) obj);
     List books = this.manager.mergeBooks(JSON.parseArray(Util.encrypt(new String(decoded, "UTF-8")), BookshelfSyncManager.SyncBook.class), this.mode);
     this.manager.syncListener.onRestored(books);
     this.manager.refreshShelf();
     APP.hideProgressDialog();
     APP.showToast(this.isShelfRestore ? R.string.bookshelf_sync_restore_success_tip2 : R.string.bookshelf_sync_restore_success);
     // Message 10112 reaches the current fragment's handler only while the shelf is on screen.
     if (this.manager.isOnBookshelf) {
      APP.getBaseFragment().getHandler().sendEmptyMessage(10112);
     }
     ArrayMap<String, String> arrayMap = new ArrayMap<>();
     arrayMap.put("page_type", "recovery");
     arrayMap.put("cli_res_type", "recovery");
     arrayMap.put("status", "finish");
     BEvent.clickEvent(arrayMap, true, null);
     if (this.backupAfterRestore) {
      this.manager.backup(true);
     }
    } catch (Exception e) {
     LOG.E("log", e.getMessage());
     APP.showToast(this.isShelfRestore ? R.string.bookshelf_sync_restore_bookshelf_fail : R.string.bookshelf_sync_restore_fail);
     APP.hideProgressDialog();
    }
    break;
  }
 }
}
