/*
 * Fetches fake push data for the current user and keeps the whole response as returned; getData
 * returns null until a response arrives.
 */
package unnamed;

import org.json.JSONObject;

public class FakePushTask extends ApiTask {
	private JSONObject fakePushData;

	public FakePushTask(TaskCallback callback) {
		super(callback);
		request = new ApiRequest("push/get-fake-push");
		apiName = "get-fake-push";

		request.putParam("appid", "yddk");
		request.putParam("platform", 1);
		request.putParam("userid", GlobalDataCache.getInstance().getAccount().userId);
	}

	/**
	 * This adds a request parameter, so it only has an effect if called before the task runs.
	 */
	public void setNewsLayerType() {
		request.putParam("type", "newsLayer");
	}

	@Override
	protected void parseResponse(JSONObject response) {
		fakePushData = response;
	}

	public JSONObject getData() {
		return fakePushData;
	}
}
