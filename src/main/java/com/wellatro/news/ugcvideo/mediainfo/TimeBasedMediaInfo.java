/*
 * Adds a duration to the media record, for media that play over time. Its Parcel layout is the
 * MediaInfo fields followed by the duration as a long.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.support.annotation.Keep;

import java.util.concurrent.TimeUnit;

@Keep
public class TimeBasedMediaInfo extends MediaInfo {
    /**
     * getDurationInSecond treats this value as milliseconds.
     */
    private final long duration;

    public TimeBasedMediaInfo(String filePath, String displayName, long size, long duration) {
        super(filePath, displayName, size);
        this.duration = duration;
    }

    public TimeBasedMediaInfo(String filePath, String displayName, long size, int width, int height, long duration) {
        super(filePath, displayName, size, width, height);
        this.duration = duration;
    }

    public static final Creator<TimeBasedMediaInfo> CREATOR = new Creator<TimeBasedMediaInfo>() {
        @Override
        public TimeBasedMediaInfo createFromParcel(Parcel source) {
            return new TimeBasedMediaInfo(source);
        }

        @Override
        public TimeBasedMediaInfo[] newArray(int size) {
            return new TimeBasedMediaInfo[size];
        }
    };

    public TimeBasedMediaInfo(Parcel source) {
        super(source);
        this.duration = source.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.duration);
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Converts by truncation, not rounding: 1999 ms gives 1 and 999 ms gives 0.
     */
    public long getDurationInSecond() {
        return TimeUnit.MILLISECONDS.toSeconds(duration);
    }
}
