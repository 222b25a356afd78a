// Stand-in for the Ximalaya open SDK's PlayableModel: the base of what the player plays, a plain
// bean holding its id.
package com.ximalaya.ting.android.opensdk.model;

public class PlayableModel {
    private long dataId;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }
}
