/*
 * Base for push-token bind tasks that reports the start and the end of each bind for its channel.
 * The caller's callback is wrapped so that the bind result, with its error code and HTTP code, is
 * reported before the caller is told.
 */
package unnamed;

import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;

import org.json.JSONObject;

public class PushBindTask extends ApiTask {
	private String pushChannel = "unknown";
	
	public PushBindTask(final TaskCallback callback, final String pushChannel) {
		super(new TaskCallback() {
			@Override
			public void onFinished(BaseTask task) {
				// Stays -1 when the finished task is not an ApiTask.
				int httpCode = -1;
				if (task instanceof ApiTask) {
					ApiTask apiTask = (ApiTask) task;
					httpCode = apiTask.getResponseInfo().getCode();
				}

				YdPushUtil.reportBindResult(pushChannel, task.getErrorInfo().getErrorCode(), httpCode);


				if (callback != null) {
					callback.onFinished(task);
				}
			}

			@Override
			public void onCancel() {
				if(callback != null) {
					callback.onCancel();
				}
			}
		});
		
		this.pushChannel = pushChannel;
	}

	@Override
	protected void parseResponse(JSONObject response) {

	}
	
	@Override
	public void execute() {
		// The start report is sent after super.execute returns.
		super.execute();
		
		YdPushUtil.reportBindStart(pushChannel);
	}
}
