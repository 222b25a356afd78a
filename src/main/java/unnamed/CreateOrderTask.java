/*
 * Creates a pay order for a list of resources through the shared pay/order request, using the
 * create action. parseResponse keeps the raw response through the base class and maps its "info"
 * object into an OrderResult with Gson. The base class's callback then calls onSuccess or onError,
 * which pass this task on to the caller's PayCallback.
 */
package unnamed;

import android.net.Uri;

import com.google.gson.Gson;
import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.data.payfm.OrderResult;

import java.util.List;

import org.json.JSONObject;

/**
 * 创建订单
 */
public class CreateOrderTask extends PayOrderTask {
    private final PayCallback<CreateOrderTask> callback;
    private OrderResult result;

    public CreateOrderTask(List<? extends ResourceCount> resources, PayCallback<CreateOrderTask> callback) {
        super(PayAction.CREATE_ORDER);
        this.callback = callback;
        request.putParam("cp_number", "ximalaya");
        request.putParam("userid", GlobalDataCache.getInstance().getAccount().userId);
        // The resource list is turned into a JSON array string and URL-encoded as the detail
        // parameter.
        request.putParam("detail", Uri.encode(ResourceCount.toJsonArray(resources)));
    }

    @Override
    protected void parseResponse(JSONObject response) {
        super.parseResponse(response);
        JSONObject info = response.optJSONObject("info");
        // result stays null when the response has no "info" object.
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
