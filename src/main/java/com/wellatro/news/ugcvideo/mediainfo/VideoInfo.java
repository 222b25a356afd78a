/*
 * Marks a media record as video without adding fields, so its Parcel layout is exactly that of
 * TimeBasedMediaInfo. The copy constructor is how CutVideoInfo, CaptureVideoInfo and EditVideoInfo
 * take over the six base fields of an existing video.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.support.annotation.Keep;

import java.io.File;

@Keep
public class VideoInfo extends TimeBasedMediaInfo {

    public VideoInfo(String filePath, String displayName, long size, long duration) {
        super(filePath, displayName, size, duration);
    }

    public VideoInfo(String filePath, String displayName, long size, int width, int height, long duration) {
        super(filePath, displayName, size, width, height, duration);
    }

    /**
     * Size, duration, width and height all start at 0, since nothing is read from the file itself.
     */
    public VideoInfo(File file) {
        // From a local file: absolute path as file path, file name as display name.
        super(file.getAbsolutePath(), file.getName(), 0, 0);
    }

    /**
     * Copies only the base fields; subclass fields of the argument, such as trim points or
     * effects, are not carried over.
     */
    public VideoInfo(VideoInfo baseVideoInfo) {
        this(baseVideoInfo.getFilePath(), baseVideoInfo.getDisplayName(), baseVideoInfo.getSize(),
                baseVideoInfo.getWidth(), baseVideoInfo.getHeight(), baseVideoInfo.getDuration());
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    protected VideoInfo(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
