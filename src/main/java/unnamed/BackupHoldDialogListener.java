/*
 * Handles the footer buttons of the three-choice restore prompt. Event 11 restores with mode 0 and
 * event 13 restores with mode 1. The choice is logged in the same kind of click record as the
 * two-choice listener, and the same two showing flags are cleared.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.plugin.GlobalFieldRely;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

class BackupHoldDialogListener implements IDefaultFooterListener {
 private final BookshelfSyncManager manager;
 private final String restoreData;
 private final boolean isAuto;
 private final boolean fromBookshelf;

 BackupHoldDialogListener(BookshelfSyncManager bookshelfSyncManager, String str, boolean z, boolean z2) {
  this.manager = bookshelfSyncManager;
  this.restoreData = str;
  this.isAuto = z;
  this.fromBookshelf = z2;
 }

 @Override
 public void onEvent(int i, Object obj) {
  // z records whether a restore was started. When it stays false, for event 12 or any unknown
  // code, and the sync was automatic, backup(true) runs instead, so an automatic sync here starts
  // either a restore or a backup.
  boolean z;
  ArrayMap<String, String> arrayMap = new ArrayMap<>();
  if (i == 11) {
   this.manager.restoreBooks(this.restoreData, 0, this.isAuto, this.fromBookshelf);
   arrayMap.put("cli_res_type", "hold");
   z = true;
  } else if (i == 13) {
   this.manager.restoreBooks(this.restoreData, 1, this.isAuto, this.fromBookshelf);
   arrayMap.put("cli_res_type", "empty");
   z = true;
  } else if (i == 12) {
   z = false;
   arrayMap.put("cli_res_type", "cancel");
  } else {
   z = false;
  }
  if (!z && this.isAuto) {
   this.manager.backup(true);
  }
  // Only the page fields depend on fromBookshelf; block_name tells this prompt apart from the
  // two-choice one.
  boolean z2 = this.fromBookshelf;
  arrayMap.put("page_type", z2 ? "bookshelf-\u4e66\u67b6" : "backup_set-\u4e66\u7c4d\u5907\u4efd\u8bbe\u7f6e\u9875\u9762");
  arrayMap.put("page_name", z2 ? "\u4e66\u67b6" : "\u4e66\u7c4d\u5907\u4efd\u8bbe\u7f6e\u9875\u9762");
  arrayMap.put("block_type", "window");
  arrayMap.put("block_name", "\u540c\u6b65\u4e66\u7c4d\u5907\u4efd\u5f39\u7a971");
  BEvent.clickEvent(arrayMap, true, null);
  this.manager.isDialogShowing = false;
  GlobalFieldRely.isShowShelfSync = false;
 }
}
