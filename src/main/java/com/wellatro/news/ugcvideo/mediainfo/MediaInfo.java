/*
 * Base record for a media file: path, display name, size, and optional width and height. It is
 * Parcelable so it can travel between components. Subclasses call the Parcel constructor first and
 * then read their own fields, which works only because writeToParcel writes filePath, displayName,
 * size, width and height in exactly the order the constructor reads them.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class MediaInfo implements Parcelable {
    private final String filePath;
    private final String displayName;
    private final long size;
    /**
     * The three-argument constructor leaves width and height at 0.
     */
    private int width;
    private int height;

    public MediaInfo(String filePath, String displayName, long size) {
        this.filePath = filePath;
        this.displayName = displayName;
        this.size = size;
    }

    public MediaInfo(String filePath, String displayName, long size, int width, int height) {
        this(filePath, displayName, size);
        this.width = width;
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them. Reordering one side alone misreads
     * every later field, including subclass fields.
     */
    protected MediaInfo(Parcel source) {
        this.filePath = source.readString();
        this.displayName = source.readString();
        this.size = source.readLong();
        this.width = source.readInt();
        this.height = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeString(this.displayName);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }
}
