// Stand-in for the NetworkBench APM SDK's NBSJSONObjectInstrumentation: the wrappers build and
// print the JSONObject as org.json does; nothing is traced.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
