/*
 * Holds one picked gallery image and passes it between components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them (uri, title,
 * caption, timestamp, index, type), so any field added or removed must be changed in both places.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class GalleryImage implements Parcelable {
    public Uri uri;
    public String title;
    public String caption;
    public long timestamp;
    public int index;
    public int type;

    public GalleryImage(Uri uri, String title, String caption, long timestamp, int type) {
        this.uri = uri;
        this.title = title;
        this.caption = caption;
        this.type = type;
        // Starts at -1 for images created here and travels through the parcel unchanged.
        this.index = -1;
        this.timestamp = timestamp;
    }

    private GalleryImage(Parcel in) {
        // Read with this class's class loader. A null uri written by writeParcelable reads back as
        // null.
        uri = in.readParcelable(getClass().getClassLoader());
        title = in.readString();
        caption = in.readString();
        timestamp = in.readLong();
        index = in.readInt();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeLong(timestamp);
        dest.writeInt(index);
        dest.writeInt(type);
    }

    /**
     * Android uses this static CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel source) {
            return new GalleryImage(source);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
}
