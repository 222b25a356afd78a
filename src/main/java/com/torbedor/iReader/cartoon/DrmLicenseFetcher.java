package com.torbedor.iReader.cartoon;

/**
 * Fetches the licence of a downloaded comic episode. The reader's licence server is not part of
 * this app, so every fetch reports that no licence came.
 */
public class DrmLicenseFetcher {

    /**
     * Told whether the licence was fetched; does nothing unless overridden.
     */
    public static class Callback {
        public void onFetched(boolean success) {
        }
    }

    private final Callback callback;

    public DrmLicenseFetcher(String bookId, int paintId, boolean renew, Callback callback) {
        this.callback = callback;
    }

    public void fetch() {
        if (callback != null) {
            callback.onFetched(false);
        }
    }
}
