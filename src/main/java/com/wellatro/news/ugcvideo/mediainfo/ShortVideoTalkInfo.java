/*
 * Pairs a talk id with a name and exposes the name both through NamedItem and through its own
 * getter. It is Parcelable: it writes the id and then the name, and the Parcel constructor reads
 * them back in that order.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import unnamed.NamedItem;

@Keep
public class ShortVideoTalkInfo implements Parcelable, NamedItem {
    private final int talkId;
    private final String name;

    public ShortVideoTalkInfo(int talkId, String name) {
        this.talkId =talkId;
        this.name = name;
    }

    protected ShortVideoTalkInfo(Parcel in) {
        this.talkId = in.readInt();
        this.name = in.readString();
    }

    public int getTalkId() {
        return talkId;
    }

    public String getTalkName() {
        return name;
    }

    public static final Creator<ShortVideoTalkInfo> CREATOR = new Creator<ShortVideoTalkInfo>() {
        @Override
        public ShortVideoTalkInfo createFromParcel(Parcel source) {
            return new ShortVideoTalkInfo(source);
        }

        @Override
        public ShortVideoTalkInfo[] newArray(int size) {
            return new ShortVideoTalkInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.talkId);
        dest.writeString(this.name);
    }

    /**
     * Returns the same field as getTalkName, so the two getters always agree.
     */
    @Override
    public String getName() {
        return name;
    }
}
