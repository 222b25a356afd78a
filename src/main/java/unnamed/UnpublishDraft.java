/*
 * Models a draft that has not been published yet: its text, emoji ranges, a type, a location and a
 * list of picture-text items. save and restore hand the work to UnpublishStore, and restore also
 * deletes the draft it loads. Builder gathers values and copies them into a new draft.
 * TuWenDraftItem converts a TuWenPublishData into a Parcelable whose marshalled bytes
 * UnpublishStore stores once per item, and converts it back on load.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Model used for persist draft data before publish.
 */
public class UnpublishDraft {
    public String content;
    public List<EmojiRange> emojiRanges = new ArrayList<>();
    public String type;
    public LocationInfo location;
    public List<TuWenPublishData> tuWenList;

    public boolean save() {
        // Returns true only when all three DAOs opened and the rows were written.
        return UnpublishStore.saveDraft(this);
    }

    public static UnpublishDraft restore(String type) {
        // Passes consume as true, so the newest draft of this type is deleted once read and a
        // second call returns the next older draft, or null. An empty type also returns null.
        return UnpublishStore.loadDraft(type, true);
    }

    /**
     * Each range is stored as its own row, linked to the draft by the draft's timestamp.
     */
    public static class EmojiRange {
        public int start;
        public int end;

        public EmojiRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    @NBSInstrumented
    public static class TuWenDraftItem implements Parcelable {
        /**
         * Upload status, 0 for uploaded and 1 otherwise.
         */
        public int status;
        public String content;
        /**
         * Json string of {@link TuWenPublishData#extraJson}.
         */
        public String json;
        public String locationJson;
        public int source;
        public String text = "";
        public Uri uri;
        public long timestamp;
        /**
         * Stores {@link TuWenPublishData#filePath}.
         */
        public String extra;

        /**
         * The fields are read in the order writeToParcel writes them. A zero length means no uri
         * was written. Otherwise readByteArray reads the array's own length prefix, which must
         * match the array allocated here.
         */
        public TuWenDraftItem(Parcel in) {
            status = in.readInt();
            content = in.readString();
            json = in.readString();
            locationJson = in.readString();
            source = in.readInt();
            text = in.readString();
            timestamp = in.readLong();
            extra = in.readString();
            int length = in.readInt();
            if (length != 0) {
                byte[] data = new byte[length];
                in.readByteArray(data);
                uri = ParcelUtil.unmarshall(data, Uri.CREATOR);
            } else {
                uri = null;
            }
        }

        public TuWenDraftItem(TuWenPublishData data) {
            // Only STATUS_UPLOAD_SUCC maps to 0. Every other status, including undefined, becomes
            // 1, which toPublishData restores as STATUS_UPLOAD_ERR.
            if (data.status == TuWenPublishData.Status.STATUS_UPLOAD_SUCC) {
                status = 0;
            } else {
                status = 1;
            }
            content = data.content;
            if (data.extraJson != null) {
                json = NBSJSONObjectInstrumentation.toString(data.extraJson);
            } else {
                json = null;
            }
            // Fields are stored under different names: title in locationJson, index in source,
            // caption in text and filePath in extra. toPublishData maps them back the same way.
            locationJson = data.title;
            source = data.index;
            text = data.caption;
            uri = data.uri;
            timestamp = data.timestamp;
            extra = data.filePath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(content);
            dest.writeString(json);
            dest.writeString(locationJson);
            dest.writeInt(source);
            dest.writeString(text);
            dest.writeLong(timestamp);
            dest.writeString(extra);
            // The int written first tells the reader whether uri bytes follow. A null uri, or a
            // null or empty marshalled result, writes 0, so the uri reads back as null.
            if (uri != null) {
                byte[] data = ParcelUtil.marshall(uri);
                if (data != null && data.length != 0) {
                    dest.writeInt(data.length);
                    dest.writeByteArray(data);
                } else {
                    dest.writeInt(0);
                }
            } else {
                dest.writeInt(0);
            }
        }

        public static final Creator<TuWenDraftItem> CREATOR = new Creator<TuWenDraftItem>() {
            @Override
            public TuWenDraftItem createFromParcel(Parcel source) {
                return new TuWenDraftItem(source);
            }

            @Override
            public TuWenDraftItem[] newArray(int size) {
                return new TuWenDraftItem[size];
            }
        };

        public TuWenPublishData toPublishData() {
            TuWenPublishData dst = new TuWenPublishData();
            // The type is not stored, so every restored item is NORMAL.
            dst.type = TuWenPublishData.Type.NORMAL;
            TuWenPublishData.Status status = TuWenPublishData.Status.STATUS_UNDEFINED;
            // A stored status other than 0 or 1 leaves STATUS_UNDEFINED.
            switch (this.status) {
                case 0:
                    status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
                    break;
                case 1:
                    status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
                    break;
                default:
                    break;
            }
            dst.status = status;
            dst.content = content;
            // An empty or unparsable json string gives a null extraJson, so one bad string does
            // not fail the whole item.
            if (TextUtils.isEmpty(json)) {
                dst.extraJson = null;
            } else {
                try {
                    dst.extraJson = NBSJSONObjectInstrumentation.init(json);
                } catch (JSONException e) {
                    dst.extraJson = null;
                }
            }
            dst.title = locationJson;
            dst.index = source;
            dst.caption = text;
            dst.uri = uri;
            dst.timestamp = timestamp;
            dst.filePath = extra;
            return dst;
        }
    }

    public static class Builder {
        private String content;
        private List<EmojiRange> emojiRanges = new ArrayList<>();
        private String type;
        private LocationInfo location;
        private List<TuWenPublishData> tuWenList = new ArrayList<>();

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLocation(LocationInfo location) {
            this.location = location;
            return this;
        }

        public Builder addTuWen(TuWenPublishData tuWen) {
            tuWenList.add(tuWen);
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Replaces earlier ranges with a copy of the given list, so later changes to the caller's
         * list do not reach the builder.
         */
        public Builder setEmojiRanges(ArrayList<EmojiRange> emojiRanges) {
            this.emojiRanges.clear();
            this.emojiRanges.addAll(emojiRanges);
            return this;
        }

        public UnpublishDraft build() {
            UnpublishDraft draft = new UnpublishDraft();
            draft.content = this.content;
            // The draft gets its own copy of the ranges, so a builder reused after build does not
            // change drafts already built.
            draft.emojiRanges.addAll(this.emojiRanges);
            draft.type = this.type;
            draft.location = this.location;
            // An empty picture-text list leaves draft.tuWenList null, the same as loadDraft
            // returns when no items are stored.
            if (tuWenList != null && tuWenList.size() != 0) {
                draft.tuWenList = new ArrayList<>();
                draft.tuWenList.addAll(tuWenList);
            }
            return draft;
        }
    }
}
