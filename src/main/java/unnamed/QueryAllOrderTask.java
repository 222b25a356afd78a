/*
 * Lists the current user's purchase records from the pay/order request, using the query-all
 * action, and turns the usable ones into FMPayAudioCard items. Each entry of the response's "info"
 * array is copied into a card, priced, and filled from its "detail_info" object. A card is kept
 * only if it is complete and in state 2. onSuccess and onError pass this task to the caller's
 * PayCallback, and getCards returns the collected list.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.api.payfm.PayAction;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询全部订单
 */
public class QueryAllOrderTask extends PayOrderTask {
    private final String tag = QueryAllOrderTask.class.getSimpleName();
    private final PayCallback<QueryAllOrderTask> callback;
    private String cpNumber = "ximalaya";
    /**
     * Parsed records accumulate here; nothing in this class clears the list, so a second parse
     * appends to it.
     */
    List<FMPayAudioCard> mPurchaseRecordCard = new ArrayList<FMPayAudioCard>();

    public QueryAllOrderTask(PayCallback<QueryAllOrderTask> callback) {
        super(PayAction.QUERY_ALL_ORDER);
        this.callback = callback;
        request.putParam("userid", GlobalDataCache.getInstance().getAccount().userId);
        request.putParam("cp_number", cpNumber);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        // A null response returns before super.parseResponse, so the stored response stays unset.
        if (response == null) return;
        super.parseResponse(response);

        try {
            // getJSONArray throws when "info" is missing or is not an array; the catch logs this
            // and keeps any cards added before the failure.
            JSONArray result = response.getJSONArray("info");
            for (int i = 0; i < result.length(); i++) {
                JSONObject json = result.optJSONObject(i);
                if (json != null) {
                    FMPayAudioCard item = new FMPayAudioCard();

                    item.id = json.optString("docid");
                    item.purchaseDate = json.optString("update_time");
                    item.audioSrc = cpNumber;
                    item.orderNumber = json.optString("order_no");
                    item.state = json.optInt("state");
                    double tmpPrice = json.optDouble("price");
                    // A positive price gets the yuan suffix, so 9.9 becomes "9.9元"; zero or a
                    // negative price becomes empty, which the check below then rejects.
                    if (tmpPrice <= 0) {
                        item.price = "";
                    } else {
                        item.price = tmpPrice + "元";
                    }
                    JSONObject detailInfo = json.optJSONObject("detail_info");
                    if (detailInfo != null) {
                        item.image = detailInfo.optString("img180_240");
                        item.title = detailInfo.optString("programName");
                        item.briefInfo = detailInfo.optString("programDetails");
                    }

                    // An entry is kept only when every text field is non-empty, its state is 2,
                    // and its update_time is not the literal string "null".
                    if (!TextUtils.isEmpty(item.id)
                            && !TextUtils.isEmpty(item.audioSrc)
                            && !TextUtils.isEmpty(item.purchaseDate)
                            && !TextUtils.isEmpty(item.price)
                            && !TextUtils.isEmpty(item.title)
                            && !TextUtils.isEmpty(item.briefInfo)
                            && !TextUtils.isEmpty(item.image)
                            && item.state == 2
                            && !TextUtils.equals(item.purchaseDate, "null")) {
                        mPurchaseRecordCard.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogWrapper.logInfo(tag, "parse get purchase record list json result failed");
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

    /**
     * Returns the live list, so records from later parses show up in it.
     */
    public List<FMPayAudioCard> getCards() {
        return mPurchaseRecordCard;
    }
}
