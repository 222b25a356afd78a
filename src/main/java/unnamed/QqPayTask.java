/*
 * Runs a mobile QQ payment from a server order response. handleResponse reads the token and the
 * Others object into fields and builds the payment API client. execute then checks the client and
 * QQ support, fills a PayApi request from those fields and sends it. execute therefore needs a
 * successful handleResponse first; otherwise it only hides the progress dialog. appId is static,
 * so the latest parsed value is shared by every instance.
 */
package unnamed;

import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class QqPayTask  extends ProgressJsonTask
{
    public static String appId;
    private String bargainorId;
    private int serialCounter; //流水号计数器
    private String serialNumber;
    private String tokenId; //交易对应的跟此笔交易唯一的字符串
    private String pubAcc; // 公众帐号
    private String pubAccHint; // 公众帐号缩写
    private String nonce; // 随机字符串
    private String timeStamp; // 时间戳
    private String sig; // 请求参数的签名串
    private String sigType; // 签名函数
    private String callbackScheme; // 回调的URL scheme
    private IOpenApi openApi;

    public QqPayTask()
    {
        super();
        // Random starting point for this task's serial counter.
        serialCounter = new Random().nextInt(); //超过最大值后会变成负数
    }

    @Override
    public boolean handleResponse(JSONObject obj)
    {
        // Any missing key throws JSONException and returns false; fields read before the missing
        // one keep their new values.
        try
        {
            tokenId = obj.getString("TokenId");

            JSONObject temp = obj.getJSONObject("Others");
            appId = temp.getString("appId");
            pubAcc = temp.getString("pubAcc");
            pubAccHint = temp.getString("pubAccHint");
            nonce = temp.getString("nonce");
            bargainorId = temp.getString("bargainorId");
            timeStamp = temp.getString("timeStamp");
            sig = temp.getString("sig");
            sigType = temp.getString("sigType");
            // Taken only after every field has parsed; e.g. a counter at 41 gives serial "41" and
            // moves on to 42.
            serialNumber = String.valueOf(serialCounter++); //直接转成字符串

            callbackScheme = "qwalletpaycom.chaozh.iReaderFree";
            openApi = OpenApiFactory.getInstance(APP.getAppContext(), appId);
            return true;
        } catch (JSONException e)
        {
        }
        return false;
    }


    @Override
    public void execute()
    {
        // Each early return hides the progress dialog, as does the end of the method.
        if ((TextUtils.isEmpty(tokenId)) || (TextUtils.isEmpty(appId)) || openApi == null)
        {
            APP.hideProgressDialog();
            return;
        }
        boolean installed = openApi.isMobileQQInstalled();
        boolean supportApi = openApi.isMobileQQSupportApi("pay");
        if(!installed){
            APP.showToast(R.string.can_not_support_qq_pay2);
            APP.hideProgressDialog();
            return;
        }
        if (!supportApi)
        {
            APP.showToast(R.string.can_not_support_qq_pay1);
            APP.hideProgressDialog();
            return;
        }
        try
        {
            // A timeStamp that is not a number throws NumberFormatException, which the catch below
            // logs, and the request is not sent.
            PayApi req = new PayApi();
            // 传入订单的appid
            req.appId = appId;
            req.serialNumber = serialNumber;
            // 传入该订单的接口回调的app的URL scheme
            req.callbackScheme = callbackScheme;
            req.tokenId = tokenId;
            // 公众帐号
            req.pubAcc = pubAcc;
            // 公众帐号缩写
            req.pubAccHint = pubAccHint;
            // 随机字符串
            req.nonce = nonce;
            // 时间戳
            req.timeStamp = Long.parseLong(timeStamp);
            //支付分配的商户号:bargainorId
            req.bargainorId = bargainorId;
            req.sig = sig;
            req.sigType = sigType;
            // 校验请求参数是否合法
            if (req.checkParams())
            {
                // Message 631 is posted just before the request goes out, and only when the
                // parameters pass checkParams.
                APP.sendEmptyMessage(631);
                openApi.execApi(req);
            }
        } catch (Exception e)
        {
            LOG.e(e);
        }
        APP.hideProgressDialog();
    }
}
