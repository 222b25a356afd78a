package unnamed;

import com.wellatro.network.exception.ApiException;

import org.json.JSONObject;

/**
 * Fails an answer that reports a failure: a non-zero code, or the status "failed" (a service may
 * answer another status on success, as the encyclopedia links answer "true"). The
 * ApiException carries the code, the answer's reason as its message and the whole answer as its
 * content. The field names are the given ones, or with null the network module's.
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
        if (code != 0 || "failed".equalsIgnoreCase(status)) {
            // 33: the session has expired; the account manager logs in again.
            if (code == 33) {
                ModuleRegistry.get(AccountManager.class).setCustomTag(String.valueOf(code));
            }
            throw new ApiException(code, answer.optString(names.reasonField, null), answer.toString());
        }
    }
}
