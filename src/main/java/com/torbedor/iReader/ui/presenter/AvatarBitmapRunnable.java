package com.torbedor.iReader.ui.presenter;

import android.graphics.Bitmap;

/**
 * Runs on the main thread once the avatar bitmap loaded. The mine page shows no avatar image, so
 * the bitmap is not used.
 */
class AvatarBitmapRunnable implements Runnable {
    final MinePresenter.AvatarLoadListener listener;
    final Bitmap bitmap;
    final boolean immediate;

    AvatarBitmapRunnable(MinePresenter.AvatarLoadListener listener, Bitmap bitmap, boolean immediate) {
        this.listener = listener;
        this.bitmap = bitmap;
        this.immediate = immediate;
    }

    @Override
    public void run() {
    }
}
