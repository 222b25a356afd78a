package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * A filter or prop effect of the video capture plug-in. Its fields belong to the plug-in, so it
 * is kept as the bytes the plug-in wrote, and parcels as that byte array.
 */
@Keep
public class EffectInfo implements Parcelable {
    private final byte[] data;

    /**
     * Takes the whole content of a parcel holding one effect.
     */
    public EffectInfo(Parcel source) {
        data = source.marshall();
    }

    private EffectInfo(byte[] data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EffectInfo> CREATOR = new Creator<EffectInfo>() {
        @Override
        public EffectInfo createFromParcel(Parcel source) {
            return new EffectInfo(source.createByteArray());
        }

        @Override
        public EffectInfo[] newArray(int size) {
            return new EffectInfo[size];
        }
    };
}
