/*
 * Describes a video segment cut from a source video: the copied base fields plus trim-in and
 * trim-out positions and a requested rotation. The Parcel layout appends trimIn, trimOut and
 * desiredRotation (long, long, int) after the base fields, and the Parcel constructor reads them
 * back in that order.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.support.annotation.Keep;

@Keep
public class CutVideoInfo extends VideoInfo {
    private final long trimIn;
    private final long trimOut;
    /**
     * Not final because only the four-argument constructor sets it; the three-argument one leaves
     * it at 0.
     */
    private int desiredRotation;

    public CutVideoInfo(VideoInfo baseVideoInfo, long trimIn, long trimOut) {
        super(baseVideoInfo);
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public CutVideoInfo(VideoInfo baseVideoInfo, long trimIn, long trimOut, int desiredRotation){
        this(baseVideoInfo, trimIn, trimOut);
        this.desiredRotation = desiredRotation;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public int getDesiredRotation() {
        return desiredRotation;
    }

    public static final Creator<CutVideoInfo> CREATOR = new Creator<CutVideoInfo>() {
        @Override
        public CutVideoInfo createFromParcel(Parcel source) {
            return new CutVideoInfo(source);
        }

        @Override
        public CutVideoInfo[] newArray(int size) {
            return new CutVideoInfo[size];
        }
    };

    protected CutVideoInfo(Parcel source) {
        super(source);
        this.trimIn = source.readLong();
        this.trimOut = source.readLong();
        this.desiredRotation = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.trimIn);
        dest.writeLong(this.trimOut);
        dest.writeInt(this.desiredRotation);
    }
}
