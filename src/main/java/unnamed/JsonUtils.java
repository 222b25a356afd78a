package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One deep-link action, its name and its parameters as JSON text, handed to the home screen in
 * an Intent; and the static helpers that turn JSON text into objects.
 */
public class JsonUtils implements Parcelable {

    public String action;
    public String params;

    public JsonUtils() {
    }

    protected JsonUtils(Parcel in) {
        action = in.readString();
        params = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonUtils> CREATOR = new Creator<JsonUtils>() {
        @Override
        public JsonUtils createFromParcel(Parcel in) {
            return new JsonUtils(in);
        }

        @Override
        public JsonUtils[] newArray(int size) {
            return new JsonUtils[size];
        }
    };

    /** The JSON object in the text, or null when the text is empty or not an object. */
    public static JSONObject parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject parseJsonObject(String text) {
        return parse(text);
    }

    /**
     * The value to put in a JSON object for the text: the object it holds, or the text itself
     * when it holds none.
     */
    public static Object toJson(String text) {
        JSONObject obj = parse(text);
        return obj != null ? obj : text;
    }
}
