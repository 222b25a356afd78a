/*
 * Extends the edit state with what the publish step adds: a title, an optional location, a list of
 * topics and an originality flag. The Parcel layout is the EditVideoInfo layout followed by the
 * title, the location and a counted list of topics. CREATOR reads that full layout, while
 * CREATOR_PRE_107 reads a shorter one holding only the edit fields and a title. cleanTempFiles
 * deletes files this object refers to.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.support.annotation.Keep;

import com.qihoo360.replugin.RePlugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileNameUtils;
import unnamed.ParcelUtils;

/**
 * video发布页面信息注释
 */
@Keep
public class PublishVideoInfo extends EditVideoInfo {
    private final List<TopicInfo> topicInfoList = new ArrayList<>();
    private final String title;
    private final LocationInfo locationInfo;
    /**
     * Not written to the Parcel, so an instance read back from one always reports false.
     */
    private boolean isOriginal;

    public PublishVideoInfo(EditVideoInfo editVideoInfo, LocationInfo locationInfo, List<TopicInfo> topicInfo,
                            String title, boolean isOriginal) {
        super(editVideoInfo);
        this.locationInfo = locationInfo;

        if (topicInfo != null && !topicInfo.isEmpty()) {
            topicInfoList.addAll(topicInfo);
        }

        this.title = title;
        this.isOriginal = isOriginal;
    }

    /**
     * Used by CREATOR_PRE_107: no location, no topics, and not marked original.
     */
    public PublishVideoInfo(EditVideoInfo editVideoInfo, String title) {
        super(editVideoInfo);

        this.title = title;
        this.locationInfo = null;
        this.isOriginal = false;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public List<TopicInfo> getTopicInfoList() {
        return topicInfoList;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<PublishVideoInfo> CREATOR = new Creator<PublishVideoInfo>() {
        @Override
        public PublishVideoInfo createFromParcel(Parcel source) {
            return new PublishVideoInfo(source);
        }

        @Override
        public PublishVideoInfo[] newArray(int size) {
            return new PublishVideoInfo[size];
        }
    };

    public static final Creator<PublishVideoInfo> CREATOR_PRE_107 = new Creator<PublishVideoInfo>() {
        @Override
        public PublishVideoInfo createFromParcel(Parcel source) {
            EditVideoInfo editVideoInfo = new EditVideoInfo(source);
            String title = source.readString();
            return new PublishVideoInfo(editVideoInfo, title);
        }

        @Override
        public PublishVideoInfo[] newArray(int size) {
            return new PublishVideoInfo[size];
        }
    };

    public PublishVideoInfo(Parcel source) {
        super(source);

        this.title = source.readString();

        // One Parcel variable is reused. The location Parcel is recycled at the start of the first
        // loop pass, or after the loop when there are no topics. Each topic Parcel is recycled
        // before the next one is read, or after the loop for the last one.
        Parcel infoParcel = ParcelUtils.toParcel(source.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        this.locationInfo = infoParcel != null ? new LocationInfo(infoParcel) : null;

        int size = source.readInt();
        // Reads exactly size topic entries. Entries whose conversion yields no Parcel are skipped,
        // so the list may hold fewer than size topics.
        while (size > 0) {
            if (infoParcel != null) {
                infoParcel.recycle();
            }
            infoParcel = ParcelUtils.toParcel(source.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
            if (infoParcel == null) {
                size--;
                continue;
            }
            topicInfoList.add(new TopicInfo(infoParcel));
            size--;
        }
        if (infoParcel != null) {
            infoParcel.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeParcelable(locationInfo, flags);
        int size = topicInfoList.size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeParcelable(topicInfoList.get(i), flags);
        }
    }

    /**
     * Deletes the file of each CaptureVideoInfo segment and then the composed output file at
     * getFilePath; segments of any other type are left in place.
     */
    public void cleanTempFiles() {
        List<VideoInfo> videoInfos = getVideoInfoList();
        if (videoInfos != null && !videoInfos.isEmpty()) {
            for (int i = 0; i < videoInfos.size(); i++) {
                VideoInfo videoInfo = videoInfos.get(i);
                if (videoInfo instanceof CaptureVideoInfo) {
                    FileNameUtils.deleteFile(videoInfo.getFilePath());
                }
            }
        }

        FileNameUtils.deleteFile(getFilePath());
    }
}
