/*
 * Keeps static flags for overlays shown over the bookshelf and folds them, with two other dialog
 * states, into a single check of whether any such dialog is up.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.reject.VersionCode;

import unnamed.BookshelfDialogState;

@VersionCode(750)
public class GlobalFieldRely {

    @VersionCode(750)
    public static boolean isShowingGlobalDialog;//全局弹窗是否显示

    @VersionCode(760)
    public static boolean isShowShelfSync;//是否显示书架同步dialog

    @VersionCode(710000)
    public static boolean isShowingFolderGuide;//是否正在显示文件夹引导

    @VersionCode(7100300)
    public static boolean isShowingFreeModeAnimation;//是否正在显示免费模式的动画

    @VersionCode(760)
    public static boolean isShowingDialogOnBookshelf() {
        // True as soon as any one of the six sources is set, and later sources are then not read;
        // the bookshelf counts as free of dialogs only when all six are false.
        return isShowingGlobalDialog || BookshelfDialogState.getInstance().isShowing() || com.torbedor.iReader.globalDialog.ReaderGlobalDialog.isShowing || isShowShelfSync || isShowingFolderGuide || isShowingFreeModeAnimation;
    }
}
