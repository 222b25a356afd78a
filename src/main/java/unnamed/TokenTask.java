/*
 * Fetches a token from user/token by POSTing a JSON object that holds the signing device id and a
 * token from SignUtil.sign, then stores the response's token for getToken.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.tasks.TaskExecuteException;
import com.wellatro.news.util.sign.SignUtil;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TokenTask extends ApiTask {

    private String token;

    public TokenTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("user/token");
        name = "token";
        request.setMethod("POST");
        request.setCacheEnabled(true);
        request.setIncludeAdVersion(true);
        hasBody = true;
    }

    @Override
    protected void handleResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields "" when the key is missing; getToken returns null only until a non-null
        // response arrives.
        token = json.optString("token");
    }

    public String getToken() {
        return token;
    }

    @Override
    protected int writeRequestBody(OutputStream stream) throws TaskExecuteException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", DeviceInfo.getDeviceIdForSign());
            String token;
            // A signing failure is reported and replaced by the literal "error", so the request is
            // still sent.
            try {
                token = SignUtil.sign(AppContext2.getAppContext(), GlobalDataCache.getInstance().getAccount().userId, DeviceInfo.getDeviceIdForSign());
            } catch (Exception e) {
                Analytics.reportError(e);
                e.printStackTrace();
                token = "error";
            }
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the partly filled object is still written.
        return writeBytes(stream, (NBSJSONObjectInstrumentation.toString(jsonObject)).getBytes());
    }
}
