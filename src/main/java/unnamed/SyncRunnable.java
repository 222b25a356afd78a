/*
 * Runnable that runs a sync later by calling the manager's doSync with the stored automatic flag.
 */
package unnamed;

class SyncRunnable implements Runnable {
 private final BookshelfSyncManager manager;
 private final boolean isAuto;

 SyncRunnable(BookshelfSyncManager bookshelfSyncManager, boolean isAuto) {
  this.manager = bookshelfSyncManager;
  this.isAuto = isAuto;
 }

 @Override
 public void run() {
  this.manager.doSync(this.isAuto);
 }
}
