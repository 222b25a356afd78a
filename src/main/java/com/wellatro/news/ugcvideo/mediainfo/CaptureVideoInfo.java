/*
 * Describes one recorded video clip: the copied base video fields plus a playback speed and two
 * optional effect records, a filter and a prop. Instances come either from an existing VideoInfo,
 * whose fields are copied, or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must keep the same field order: base fields first, then speed, filter and prop.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.support.annotation.Keep;

import com.qihoo360.replugin.RePlugin;

import unnamed.ParcelUtils;

@Keep
public class CaptureVideoInfo extends VideoInfo {

    /**
     * Defaults to 1.0, but every constructor assigns it, either from the argument or from the
     * Parcel.
     */
    private float speed = 1.0f;
    private final EffectInfo filterEffectInfo;
    private final EffectInfo propEffectInfo;

    public CaptureVideoInfo(VideoInfo baseVideoInfo, EffectInfo filter, EffectInfo prop, float speed) {
        super(baseVideoInfo);
        this.speed = speed;
        this.filterEffectInfo = filter;
        this.propEffectInfo = prop;
    }

    public float getSpeed() {
        return speed;
    }

    public EffectInfo getFilterEffectInfo() {
        return filterEffectInfo;
    }

    public EffectInfo getPropEffectInfo() {
        return propEffectInfo;
    }

    public static final Creator<CaptureVideoInfo> CREATOR = new Creator<CaptureVideoInfo>() {
        @Override
        public CaptureVideoInfo createFromParcel(Parcel source) {
            return new CaptureVideoInfo(source);
        }

        @Override
        public CaptureVideoInfo[] newArray(int size) {
            return new CaptureVideoInfo[size];
        }
    };

    protected CaptureVideoInfo(Parcel source) {
        super(source);
        this.speed = source.readFloat();
        // Each effect is read with the RePlugin class loader for "ugcplug2" so its class resolves.
        // It is then converted to a Parcel for the EffectInfo constructor, and that Parcel is
        // recycled once read. When no Parcel results, the effect stays null.
        Parcel filterParcel = ParcelUtils.toParcel(source.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        this.filterEffectInfo = filterParcel != null ? new EffectInfo(filterParcel) : null;
        if (filterParcel != null) {
            filterParcel.recycle();
        }
        Parcel propParcel = ParcelUtils.toParcel(source.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        this.propEffectInfo = propParcel != null ? new EffectInfo(propParcel) : null;
        if (propParcel != null) {
            propParcel.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.speed);
        dest.writeParcelable(filterEffectInfo, flags);
        dest.writeParcelable(propEffectInfo, flags);
    }
}
