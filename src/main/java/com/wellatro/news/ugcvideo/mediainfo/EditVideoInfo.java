/*
 * Holds the state of the edit step: the composed output as base video fields, the list of source
 * segments it was built from, an optional filter effect and a cover image path. Each segment goes
 * into the Parcel behind its simple class name, and the Parcel constructor uses that name to pick
 * the CutVideoInfo or CaptureVideoInfo reader, so the write and read loops must stay in step.
 * PublishVideoInfo extends this class and appends its own fields after these.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.qihoo360.replugin.RePlugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelUtils;

/**
 * <p>
 * 编辑页面video信息先关
 */
@Keep
public class EditVideoInfo extends VideoInfo {
    /**
     * getVideoInfoList returns this list as is, so changes made through the getter change this
     * object.
     */
    private final List<VideoInfo> videoInfoList = new ArrayList<>();
    private final EffectInfo filterEffectInfo;
    private final String coverPath;

    public EditVideoInfo(VideoInfo baseVideoInfo, List<? extends VideoInfo> videoInfos, EffectInfo filterEffect,
                         String coverPath) {
        super(baseVideoInfo);
        this.coverPath = coverPath;
        if (videoInfos != null && !videoInfos.isEmpty()) {
            videoInfoList.addAll(videoInfos);
        }
        this.filterEffectInfo = filterEffect;
    }

    /**
     * Copies through the main constructor, so the new object gets its own list holding the same
     * segment objects.
     */
    public EditVideoInfo(EditVideoInfo editVideoInfo) {
        this(editVideoInfo, editVideoInfo.videoInfoList, editVideoInfo.filterEffectInfo, editVideoInfo.coverPath);
    }

    public EffectInfo getFilterEffectInfo() {
        return filterEffectInfo;
    }

    public List<VideoInfo> getVideoInfoList() {
        return videoInfoList;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public static final Creator<EditVideoInfo> CREATOR = new Creator<EditVideoInfo>() {
        @Override
        public EditVideoInfo createFromParcel(Parcel source) {
            return new EditVideoInfo(source);
        }

        @Override
        public EditVideoInfo[] newArray(int size) {
            return new EditVideoInfo[size];
        }
    };

    public EditVideoInfo(Parcel source) {
        super(source);

        int size = source.readInt();
        // Reads exactly size entries. An entry whose Parcel conversion yields nothing is skipped.
        // An entry whose class name is neither "CutVideoInfo" nor "CaptureVideoInfo" is read and
        // discarded, so the list can end up shorter than size.
        while (size > 0) {
            String className = source.readString();
            Parcelable finalParcelable = source.readParcelable(RePlugin.fetchClassLoader("ugcplug2"));
            Parcel infoParcel = ParcelUtils.toParcel(finalParcelable);
            if (infoParcel == null) {
                size--;
                continue;
            }

            if ("CutVideoInfo".equals(className)) {
                videoInfoList.add(new CutVideoInfo(infoParcel));
            } else if ("CaptureVideoInfo".equals(className)) {
                videoInfoList.add(new CaptureVideoInfo(infoParcel));
            }
            infoParcel.recycle();

            size--;
        }
        Parcel filterParcel = ParcelUtils.toParcel(source.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        this.filterEffectInfo = filterParcel != null ? new EffectInfo(filterParcel) : null;
        if (filterParcel != null) {
            filterParcel.recycle();
        }

        this.coverPath = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.videoInfoList.size());
        for (VideoInfo info : this.videoInfoList) {
            dest.writeString(info.getClass().getSimpleName());
            dest.writeParcelable(info, flags);
        }
        dest.writeParcelable(filterEffectInfo, flags);
        dest.writeString(coverPath);
    }
}
