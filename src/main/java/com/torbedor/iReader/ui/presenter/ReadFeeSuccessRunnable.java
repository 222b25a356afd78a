package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;

/**
 * Runs on the main thread once a read fee was paid: the payment's progress dialog closes.
 */
class ReadFeeSuccessRunnable implements Runnable {
    final ReadFeeHttpListener listener;

    ReadFeeSuccessRunnable(ReadFeeHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        APP.hideProgressDialog();
    }
}
