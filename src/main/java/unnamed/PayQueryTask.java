/*
 * Queries the result of a payment for one order number and payment method, sent with platform 1 on
 * the shared pay/order request. The response's "info" object is mapped with Gson into a
 * PayOrderResult. The outcome then goes to the PayCallback through onSuccess or onError, as the
 * base class decides.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.data.payfm.PayOrderResult;

import org.json.JSONObject;

/**
 * 目标支付结果
 */
public class PayQueryTask extends PayOrderTask {
    private final PayCallback<PayQueryTask> callback;
    private PayOrderResult result;

    public PayQueryTask(String orderNumber, int lastPayment, PayCallback<PayQueryTask> callback) {
        super(PayAction.PAY_QUERY);
        this.callback = callback;
        request.putParam("platform", 1);
        request.putParam("payment", lastPayment);
        request.putParam("order_no", orderNumber);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        super.parseResponse(response);
        JSONObject info = response.optJSONObject("info");
        if (info != null) {
            Gson gson = new Gson();
            // result stays null when "info" is absent, even if the request succeeded.
            result = gson.fromJson(info.toString(), PayOrderResult.class);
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

    public PayOrderResult getResult() {
        return result;
    }
}
