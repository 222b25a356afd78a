/*
 * Cancels a running sync by setting the manager's isCanceled flag, which the restore listeners
 * check first, and then cancelling syncTask.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

class SyncCancelListener implements APP.OnDialogCancelListener {
 private final BookshelfSyncManager manager;

 SyncCancelListener(BookshelfSyncManager bookshelfSyncManager) {
  this.manager = bookshelfSyncManager;
 }

 @Override
 public void onCancel(Object obj) {
  this.manager.isCanceled = true;
  this.manager.syncTask.cancel();
 }
}
