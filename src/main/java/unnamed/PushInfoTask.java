/*
 * Fetches back-button bubble settings for a push and exposes them through getters backed by one
 * BubbleInfo, whose type starts as "numbers".
 */
package unnamed;

import org.json.JSONObject;

public class PushInfoTask extends ApiTask {
	private final BubbleInfo pushInfo;

	public PushInfoTask(TaskCallback callback) {
		super(callback);
		request = new ApiRequest("push/info");
		apiName = "push/info";

		pushInfo = new BubbleInfo().setBubbleType("numbers");
	}

	@Override
	protected void parseResponse(JSONObject response) {
		// Each flag is true only for the value 1, and optInt gives 0 for a missing key. A missing
		// bubble type replaces the "numbers" default with an empty string.
		if (response != null) {
			pushInfo
					.setValid(true)
					.setBackBtnShowBubble(response.optInt("back_btn_show_bubble") == 1)
					.setBubbleNum(response.optString("back_btn_bubble_num"))
					.setBackBtnBucket(response.optInt("back_btn_bucket") == 1)
					.setBubbleType(response.optString("back_btn_bubble_type"))
					.setShowTips(response.optInt("show_tips"));
		}
	}

	public boolean isBackBtnShow() {
		return pushInfo.isBackBtnShow();
	}

	public String getBubbleNum() {
		return pushInfo.getBubbleNum();
	}

	public boolean isBackBtnBucket() {
		return pushInfo.isBackBtnBucket();
	}

	public String getBubbleType() {
		return pushInfo.getBubbleType();
	}

	public int getShowTips() {
		return pushInfo.getShowTips();
	}

	/**
	 * Only sent if called before the task runs.
	 */
	public void setPushId(String pushId) {
		request.putParam("push_id", pushId);
	}
}
