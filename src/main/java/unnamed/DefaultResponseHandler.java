package unnamed;

import com.wellatro.network.exception.ApiException;

import org.json.JSONObject;

/**
 * Fails an answer that reports a failure: a non-zero code, or a status other than "success". The
 * ApiException carries the code and the whole answer. The field names are the given ones, or with
 * null the network module's.
 */
public class DefaultResponseHandler implements ResponseHandler {

    private final ResponseFieldNames fieldNames;

    public DefaultResponseHandler(ResponseFieldNames fieldNames) {
        this.fieldNames = fieldNames;
    }

    @Override
    public void handle(JSONObject answer, ResponseFieldNames moduleFieldNames) {
        ResponseFieldNames names = fieldNames != null ? fieldNames : moduleFieldNames;
        int code = answer.optInt(names.codeField, 0);
        String status = answer.optString(names.statusField, "success");
        if (code != 0 || !"success".equalsIgnoreCase(status)) {
            throw new ApiException(code, answer.toString());
        }
    }
}
