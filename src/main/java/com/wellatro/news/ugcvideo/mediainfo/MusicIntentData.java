/*
 * Carries a music title between components as a Parcelable; the title is its only field and the
 * only value written to or read from the Parcel.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * 传递music数据的parcelable
 *
 */
@Keep
public class MusicIntentData implements Parcelable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only constructor reads from a Parcel, so new instances come through CREATOR or a
     * subclass. setTitle can change the value afterward.
     */
    protected MusicIntentData(Parcel in) {
        this.title = in.readString();
    }

    public static final Creator<MusicIntentData> CREATOR = new Creator<MusicIntentData>() {
        @Override
        public MusicIntentData createFromParcel(Parcel source) {
            return new MusicIntentData(source);
        }

        @Override
        public MusicIntentData[] newArray(int size) {
            return new MusicIntentData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
