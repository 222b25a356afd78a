package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place a post is tagged with: its id and name. Parcels as id, then name.
 */
public class LocationInfo implements Parcelable {
    private final String id;
    private final String locationName;

    /** Reads id, then name, matching writeToParcel. */
    public LocationInfo(Parcel in) {
        this.id = in.readString();
        this.locationName = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getLocationName() {
        return locationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(locationName);
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
