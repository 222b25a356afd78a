/*
 * Parses picture bounds from JSON given either as an object with a pics array or as a bare array,
 * and returns null when neither form parses.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PicInfoList {
  public List<PicBounds> pics = new ArrayList<>();

  public static PicInfoList parse(String json) {
    try {
      try {
        JSONObject obj = NBSJSONObjectInstrumentation.init(json);
        // A missing or non-array pics gives null here, and the bare-array fallback is not tried,
        // because no exception was thrown.
        JSONArray arr = obj.optJSONArray("pics");
        return parseArray(arr);
      } catch (JSONException e) {
        // not an object, try a plain array
        try {
          JSONArray arr = NBSJSONArrayInstrumentation.init(json);
          return parseArray(arr);
        } catch (JSONException e1) {
          //
        }
      }
    } catch (Exception e) {
      //
    }
    return null;
  }

  private static PicInfoList parseArray(JSONArray arr) {
    if (arr != null) {
      PicInfoList picList = new PicInfoList();
      for (int i = 0; i < arr.length(); i++) {
        PicBounds obj = new PicBounds();
        // Entries that are not JSON objects are skipped, so the list can be shorter than the
        // array.
        if (obj.fromJson(arr.optJSONObject(i))) {
          picList.pics.add(obj);
        }
      }
      return picList;
    }
    return null;
  }

  public static class PicBounds {
    public double left;
    public double top;
    public double width;
    public double height;

    public boolean fromJson(JSONObject object) {
      boolean ok = false;
      if (object != null) {
        // Each missing or non-numeric field keeps its current value, which is 0.0 on a fresh
        // object.
        left = object.optDouble("left", left);
        top = object.optDouble("top", top);
        width = object.optDouble("width", width);
        height = object.optDouble("height", height);
        ok = true;
      }
      return ok;
    }
  }
}
