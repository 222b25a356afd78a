package unnamed;

import org.json.JSONObject;

/**
 * Answers a "ping" push: tells the server ("push/ping") that the push with the given id reached
 * the device.
 */
public class PushPingTask extends ApiTask {

    public PushPingTask(String rid) {
        super(null);
        request = new ApiRequest("push/ping");
        request.putParam("rid", rid);
        apiName = "push/ping";
    }

    @Override
    protected void parseResponse(JSONObject response) {
    }
}
