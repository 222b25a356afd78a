/*
 * Builds a signed GET request for a payment pre-order and holds the fields the server returns for
 * it. The constructor signs the bare base url. buildUrl then appends the order's query parameters
 * to that same base and signs the full url again, so it has to be called before the task runs for
 * those parameters to be sent. parseResponse copies the strings from the response's "data" object
 * into fields, and the getters read them back after the task finishes.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * 阿里支付接口
 */
public class AliPrePayTask extends ApiTask {
    /**
     * The base url is kept so that buildUrl always starts from it rather than from a url that
     * already carries a query.
     */
    private final String url;
    private String service;
    private String partner;
    private String inputCharset;
    private String signType;
    private String sign;
    private String notifyUrl;
    private String outTradeNo;
    private String subject;
    private String paymentType;
    private String sellerId;
    private String totalFee;
    private String body;
    private String itBPay;
    private String rnCheck;

    public AliPrePayTask(String url, TaskCallback callback) {
        super(callback);
        request = new ApiRequest("");
        request.signUrl(url);
        this.url = url;
        apiName = "ali-pre-pay";
        request.setMethod("GET");
    }

    public String getSign() {
        return sign;
    }

    public String getPartner() {
        return partner;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSubject() {
        return subject;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    /**
     * Fields are set only when both the response and its "data" object exist; otherwise they keep
     * their earlier values, which are null on a new task. optString yields an empty string for a
     * missing key.
     */
    @Override
    protected void parseResponse(JSONObject response) {
        if (response != null) {
            JSONObject object = response.optJSONObject("data");
            if (object != null) {
                service = object.optString("service");
                partner = object.optString("partner");
                inputCharset = object.optString("inputCharset");
                signType = object.optString("signType");
                sign = object.optString("sign");
                notifyUrl = object.optString("notifyUrl");
                outTradeNo = object.optString("outTradeNo");
                subject = object.optString("subject");
                paymentType = object.optString("paymentType");
                sellerId = object.optString("sellerId");
                totalFee = object.optString("totalFee");
                body = object.optString("body");
                itBPay = object.optString("itBPay");
                rnCheck = object.optString("rn_check");
            }
        }
    }

    /**
     * 设置请求参数
     *
     * @param userUid     pay_uid
     * @param category    media_id
     * @param feed        doc_id
     * @param feedTitle   title
     * @param totalFee    fee
     * @param payname     pay_name
     * @param isAnonymous is_anonymous
     * @param date        date
     */
    public void buildUrl(long userUid, long category, @NonNull String feed, @NonNull String feedTitle, int totalFee, String payname, int isAnonymous, String date) {
        // Values are appended as given, in a fixed order. For example, base "U" with uid 7, media
        // 3, doc "d1", title "t", fee 100, name "n", anonymous 0 and date "x" on the primary app
        // gives
        // "U?pay_uid=7&media_id=3&doc_id=d1&title=t&fee=100&pay_name=n&app=1&is_anonymous=0&date=x".
        StringBuilder urlStringBuilder = new StringBuilder(url);
        urlStringBuilder.append("?pay_uid=").append(userUid);
        urlStringBuilder.append("&media_id=").append(category);
        urlStringBuilder.append("&doc_id=").append(feed);
        urlStringBuilder.append("&title=").append(feedTitle);
        urlStringBuilder.append("&fee=").append(totalFee);
        urlStringBuilder.append("&pay_name=").append(payname);
        // app is 2 when AppConfig.isSecondaryApp is set and 1 otherwise.
        int app = AppConfig.isSecondaryApp ? 2 : 1;
        urlStringBuilder.append("&app=").append(app);
        urlStringBuilder.append("&is_anonymous=").append(isAnonymous);
        urlStringBuilder.append("&date=").append(date);
        request.signUrl(urlStringBuilder.toString());
    }

    public String getBody() {
        return body;
    }

    public String getItBPay() {
        return itBPay;
    }
}
