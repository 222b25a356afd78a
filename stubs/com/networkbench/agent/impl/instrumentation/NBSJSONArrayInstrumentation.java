// Stand-in for the NetworkBench APM SDK's NBSJSONArrayInstrumentation: the wrappers build and
// print the JSONArray as org.json does; nothing is traced.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
