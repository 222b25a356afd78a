/*
 * Base for pay/order requests: each subclass passes its action, which is sent as the action
 * parameter on a cached GET request. The base installs its own TaskCallback. That callback calls
 * onSuccess only when both the task's error info and its response info report success, and
 * otherwise calls onError with the response's code and message.
 */
package unnamed;

import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.tasks.BaseTask;

import org.json.JSONObject;

public abstract class PayOrderTask extends ApiTask {
    protected JSONObject response;

    public PayOrderTask(PayAction action) {
        super(new TaskCallback() {
            @Override
            public void onFinished(BaseTask task) {
                PayOrderTask payOrderTask = (PayOrderTask) task;
                if (payOrderTask.getErrorInfo().isSuccess() && payOrderTask.getResponseInfo().isSuccess()) {
                    payOrderTask.onSuccess();
                } else {
                    payOrderTask.onError(payOrderTask.getResponseInfo().getCode(), payOrderTask.getResponseInfo().getMessage());
                }
            }

            @Override
            public void onCancel() {
            }
        });
        request = new ApiRequest("pay/order");
        request.setMethod("GET");
        apiName = "pay-order";
        shouldCache = true;

        // action in url
        request.putParam("action", action.action);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        // Subclasses call this first so that response is set before onSuccess hands it on.
        this.response = response;
    }

    protected abstract void onSuccess();

    protected abstract void onError(int responseCode, String failedReason);
}
