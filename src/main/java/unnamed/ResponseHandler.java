package unnamed;

import org.json.JSONObject;

/**
 * A handler the app's HTTP client is given for the responses it receives: it sees each answer of
 * the API, with the names of its code, reason and status fields, and fails the call by throwing.
 */
public interface ResponseHandler {
    void handle(JSONObject answer, ResponseFieldNames fieldNames);
}
