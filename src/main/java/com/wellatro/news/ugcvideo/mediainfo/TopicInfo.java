/*
 * Pairs a topic's source id with its display name and exposes the name through NamedItem. It is
 * Parcelable and writes fromId then name. PublishVideoInfo reads a list of these from its own
 * Parcel and builds each one with the Parcel constructor.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import unnamed.NamedItem;

@Keep
public class TopicInfo implements Parcelable,NamedItem {

    private final String fromId;
    private final String name;

    public TopicInfo(String fromId,String name){
        this.fromId = fromId;
        this.name = name;
    }

    public String getFromId() {
        return fromId;
    }

    @Override
    public String getName(){
        return name;
    }

    public static final Creator<TopicInfo> CREATOR = new Creator<TopicInfo>() {
        @Override
        public TopicInfo createFromParcel(Parcel source) {
            return new TopicInfo(source);
        }

        @Override
        public TopicInfo[] newArray(int size) {
            return new TopicInfo[size];
        }
    };

    /**
     * Reads fromId before name to match writeToParcel; swapping the order on one side swaps the
     * two values.
     */
    protected TopicInfo(Parcel source) {
        this.fromId = source.readString();
        this.name = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromId);
        dest.writeString(name);
    }
}
