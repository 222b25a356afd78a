/*
 * Updates the payment state of one order, by order number, through the pay/order request with the
 * update action. The response's "info" object is mapped with Gson into an OrderResult, which stays
 * null when "info" is absent. The base class's callback then reports success or failure to the
 * PayCallback along with this task.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.data.payfm.OrderResult;

import org.json.JSONObject;

/**
 * 更新支付状态
 */
public class UpdateOrderTask extends PayOrderTask {
    private final PayCallback<UpdateOrderTask> callback;
    private OrderResult result;

    public UpdateOrderTask(String orderNumber, PayCallback<UpdateOrderTask> callback) {
        super(PayAction.UPDATE_ORDER);
        this.callback = callback;
        request.putParam("order_no", orderNumber);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        super.parseResponse(response);
        JSONObject info = response.optJSONObject("info");
        if (info != null) {
            Gson gson = new Gson();
            result = gson.fromJson(info.toString(), OrderResult.class);
        }
    }

    @Override
    protected void onError(int responseCode, String failedReason) {
        if (callback != null) callback.onError(this, responseCode, failedReason);
    }

    @Override
    protected void onSuccess() {
        if (callback != null) callback.onSuccess(this, response);
    }

    public OrderResult getResult() {
        return result;
    }
}
