// Stand-in for the Ximalaya open SDK's PlayHistory: a plain bean for one entry of the listening
// history.
package com.ximalaya.ting.android.opensdk.model.history;

public class PlayHistory {
    private PlayHistoryAlbum historyAlbum;

    public PlayHistoryAlbum getHistoryAlbum() {
        return historyAlbum;
    }
}
