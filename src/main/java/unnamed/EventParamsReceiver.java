/*
 * Contract for objects that accept a JSON object of event parameters.
 */
package unnamed;

import org.json.JSONObject;

public interface EventParamsReceiver {
    void setEventParmas(JSONObject params);
}
