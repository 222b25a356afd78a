/*
 * Handles the footer buttons of a two-choice restore prompt. Event 11 restores the stored data
 * through the manager with mode 1, and event 12 is only recorded as a cancel. Every event then
 * sends one click record tagged with the page it came from, and clears both the manager's
 * dialog-showing flag and the global shelf-sync flag.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.plugin.GlobalFieldRely;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

class BackupDialogListener implements IDefaultFooterListener {
 private final BookshelfSyncManager manager;
 private final String restoreData;
 private final boolean isAuto;
 private final boolean fromBookshelf;

 BackupDialogListener(BookshelfSyncManager bookshelfSyncManager, String str, boolean z, boolean z2) {
  this.manager = bookshelfSyncManager;
  this.restoreData = str;
  this.isAuto = z;
  this.fromBookshelf = z2;
 }

 @Override
 public void onEvent(int i, Object obj) {
  // Any event other than 11, cancel included, leaves z false, so an automatic sync falls back to
  // calling backup(true) below.
  boolean z = i == 11;
  ArrayMap<String, String> arrayMap = new ArrayMap<>();
  if (z) {
   this.manager.restoreBooks(this.restoreData, 1, this.isAuto, this.fromBookshelf);
   arrayMap.put("cli_res_type", "recovery");
  } else if (i == 12) {
   arrayMap.put("cli_res_type", "cancel");
  }
  if (!z && this.isAuto) {
   this.manager.backup(true);
  }
  boolean z2 = this.fromBookshelf;
  arrayMap.put("page_type", z2 ? "bookshelf-\u4e66\u67b6" : "backup_set-\u4e66\u7c4d\u5907\u4efd\u8bbe\u7f6e\u9875\u9762");
  arrayMap.put("page_name", z2 ? "\u4e66\u67b6" : "\u4e66\u7c4d\u5907\u4efd\u8bbe\u7f6e\u9875\u9762");
  arrayMap.put("block_type", "window");
  arrayMap.put("block_name", "\u540c\u6b65\u4e66\u7c4d\u5907\u4efd\u5f39\u7a972");
  BEvent.clickEvent(arrayMap, true, null);
  this.manager.isDialogShowing = false;
  GlobalFieldRely.isShowShelfSync = false;
 }
}
