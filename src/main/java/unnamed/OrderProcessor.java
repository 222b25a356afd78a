/*
 * Turns server order replies into downloads, purchase results and payment launches. handleOrder
 * reads a book order's DownloadInfo and Charging sections and records download and resource data
 * in BuyStateManager. It then either starts a payment or signals completion with message 601.
 * handleVoiceOrder prepares an audio purchase in AudioBuyManager and branches on the action
 * string. handleRecharge picks a payment path by charging type. startPayment serves both the order
 * and recharge paths, which pass result codes 1 and 2.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.media.AudioCacheManager;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderProcessor {

    private long timeoutMillis = 10000L;
    /**
     * Gates the failure message in startPayment: message 602 goes out only while this is true.
     */
    private boolean enabled = true;

    /**
     * Any missing required key or parse error is caught and only logged, so a malformed reply can
     * stop partway after some BuyStateManager calls have already been made.
     */
    public void handleOrder(JSONObject response) {
        try {
            JSONObject dataObj = response.getJSONObject("Data");
            JSONObject bookCatalogObj = dataObj.optJSONObject("bookCatalog");
            JSONObject downloadObj = dataObj.getJSONObject("DownloadInfo");
            int downloadType = downloadObj.getInt("Type");
            // A reply whose catalog bookType is 1 and whose download Type is 2 goes whole to
            // DownloadChargeManager; none of the steps below run for it.
            boolean isVolumeBook = bookCatalogObj != null && bookCatalogObj.optInt("bookType") == 1;
            if (isVolumeBook && downloadType == 2) {
                DownloadChargeManager.getInstance().dispatchJsonAction(response);
                return;
            }

            String resourceUrl = URL.appendURLParam(downloadObj.getString("DownloadUrl"));
            String ebpUrl = downloadObj.getString("Ebk3DownloadUrl");
            String saveFileName = PATH.getBookDir() + Util.getLegalFileName(downloadObj.getString("FileName"));
            int fileId = downloadObj.getInt("FileId");

            int feeUnit = downloadObj.getInt("FeeUnit");
            BuyStateManager.getInstance().setDownloadUrl(resourceUrl);
            // Chapter downloads are queued only for replies with a ChapterId. A non-empty Ebk3 URL
            // is used first; otherwise the main URL is used, but only for an .epub file name.
            if (downloadObj.has("ChapterId")) {
                if (ebpUrl.length() > 0) {
                    BuyStateManager.getInstance().addChapterDownload(fileId, saveFileName, URL.appendURLParam(ebpUrl));
                } else if (saveFileName != null && saveFileName.endsWith(".epub")) {
                    BuyStateManager.getInstance().addChapterDownload(fileId, saveFileName, resourceUrl);
                }
            }

            // Defaults of type 0, an empty name and zero ids apply when the catalog or its data
            // object is absent, so setResourceInfo always receives all four keys.
            int bookType = 0;
            String genreValue = "";
            int genreId = 0;
            int orderId = 0;
            if (bookCatalogObj != null) {
                JSONObject subData = bookCatalogObj.optJSONObject("data");
                bookType = bookCatalogObj.optInt("type");
                if (subData != null) {
                    genreValue = subData.optString("genreName");
                    genreId = subData.optInt("genreId");
                    orderId = subData.optInt("orderId");
                }
            }
            HashMap<String, Object> extraMap = new HashMap<>();
            extraMap.put("resourceName", genreValue);
            extraMap.put("resourceId", genreId);
            extraMap.put("resourceType", bookType);
            extraMap.put("resourceVersion", orderId);
            BuyStateManager.getInstance().setResourceInfo(extraMap);

            JSONObject chargingObj = dataObj.getJSONObject("Charging");
            int feeType = Integer.parseInt(chargingObj.getString("FeeType"));
            // FeeType arrives as a string; a non-numeric value throws into the catch. Values -1
            // and 2 take the completion branch, and 1 starts a payment with SmsInfo under result
            // code 1. Any other value is only logged.
            if (feeType != -1 && feeType != 2) {
                if (feeType == 1) {
                    String vendorName = dataObj.getString("ChargingType");
                    JSONObject smsInfo = dataObj.getJSONObject("SmsInfo");
                    startPayment(vendorName, smsInfo, 1);
                } else {
                    LOG.E("json", "do_order:FeeType" + feeType);
                }
            } else {
                if (chargingObj.has("IsWarn")) {
                    boolean hasWarn = chargingObj.getBoolean("IsWarn");
                    BuyStateManager.getInstance().setWarn(fileId, hasWarn);
                }
                // This switch uses the catalog's "type" field, not the "bookType" checked earlier.
                // For type 2, the chapter URL is downloaded only when feeType is 2 and resolution
                // returned text; message 601 is sent with 1 either way.
                switch (bookType) {
                    case 2: {
                        int chapterId = downloadObj.getInt("ChapterId");
                        ChapterLinkResolver resolver = ChapterLinkResolver.getInstance();
                        String resolvedUrl = resolver.resolve(resourceUrl, String.valueOf(fileId), chapterId, true);
                        if (feeType == 2 && !TextUtils.isEmpty(resolvedUrl)) {
                            resolver = ChapterLinkResolver.getInstance();
                            resolver.download(resolvedUrl);
                        }
                        APP.sendMessage(601, Integer.valueOf(1));
                        break;
                    }
                    default: {
                        // For example, FeeUnit 10 sends (601, 1, 1); any other FeeUnit sends (601,
                        // 1, 0).
                        int notifyType = feeUnit == 10 ? 1 : 0;
                        APP.sendMessage(601, 1, notifyType);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LOG.E("json", "do_order");
        }
    }

    // 判断逗号分隔的列表中是否包含指定项
    private boolean containsItem(String a, String b) {
        // The match is exact and case-sensitive, with no trimming: "3, 5" contains "3" but not
        // "5", because the second entry is " 5". A null list or item gives false.
        String[] items = splitByComma(a);
        if (items == null || b == null) return false;
        for (int i = 0; i < items.length; i++) {
            if (b.equals(items[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Before branching, prepareOrder registers the callback, the application gets an
     * OrderCancelListener wrapping that same callback, and the album's audio cache is cleared. A
     * missing albumId or action throws to the caller.
     */
    public void handleVoiceOrder(JSONObject order) throws Exception {
        JSONObject dataObj = order.getJSONObject("Data");
        int albumId = dataObj.getInt("albumId");
        String authList = dataObj.optString("audioId");
        int reqType = dataObj.optInt("reqType");
        String fromType = dataObj.optString("fromType");
        // A "batch" order only adds the album to the shelf and sends message 601 after 3000 ms;
        // the action string is not examined.
        boolean foreLive = "batch".equals(fromType);
        String resourceKey = dataObj.getString("action");
        OrderCompleteCallback callback = new OrderCompleteCallback(this, dataObj, albumId);
        AudioBuyManager buyMgr = AudioBuyManager.getInstance();

        buyMgr.prepareOrder(albumId, resourceKey, "", "", "", true, callback);
        IreaderApplication app = IreaderApplication.getInstance();
        app.setOrderCancelListener(new OrderCancelListener(this, callback));

        AudioCacheManager cacheManager = AudioCacheManager.getInstance();
        cacheManager.clearAlbumCache(albumId);

        if (foreLive) {// 加入书架
            this.addAlbumToShelf(dataObj, callback);
            APP.sendEmptyMessage(601, 3000L);
        } else { // 非批量
            // The second underscore-separated part of the action is used as an id. For example,
            // "buy_0" splits into ["buy","0"] and, since it contains "buy", goes to
            // handleFreeOrder with reqType 0. Actions with fewer than two parts only send the
            // delayed 601.
            String[] parts = splitByUnderscore(resourceKey);
            if (parts != null && (parts == null || parts.length >= 2)) {
                if (resourceKey.contains("buy")) {
                    this.handleFreeOrder(parts, authList, dataObj, callback, albumId, resourceKey, 0);
                } else {
                    this.requestBatchFee(parts, authList, dataObj, callback, albumId, resourceKey, reqType,
                            fromType);
                }
            } else {
                APP.sendEmptyMessage(601, 3000L);
            }
        }
    }

    /**
     * For example, id "12" with audioId "7,12" calls onSuccess. An id that is neither "0" nor
     * listed puts the album on the shelf and cancels the order. The delayed 601 is sent in every
     * case.
     */
    private void handleFreeOrder(String[] splitAction, String authList, JSONObject dataObj, Runnable callback,
                                 int albumId, String resourceKey, int reqType) {
        // 免费or已购买
        if ("0".equals(splitAction[1]) || this.containsItem(authList, splitAction[1])) {
            AudioBuyManager buyMgr = AudioBuyManager.getInstance();
            buyMgr.onSuccess(resourceKey, "", "", "", true, callback, reqType);
        } else {
            this.addAlbumToShelf(dataObj, callback);
            AudioBuyManager buyMgr = AudioBuyManager.getInstance();
            buyMgr.onCancel(resourceKey);
        }
        APP.sendEmptyMessage(601, 3000L);
    }

    /**
     * When the id is listed, it is parsed as an int; a non-numeric id throws out through
     * handleVoiceOrder. The POST query carries reqType, album id, fromType and the plugin version.
     * The body comes from BatchFeeBodyBuilder, and BatchFeeListener handles the reply.
     */
    private void requestBatchFee(String[] splitAction, String authList, JSONObject dataObj, Runnable callback,
                                 int albumId, String resourceKey, int reqType, String fromType) {
        // 未购买,先加入书架
        if (!this.containsItem(authList, splitAction[1])) {
            this.addAlbumToShelf(dataObj, callback);
            AudioBuyManager buyMgr = AudioBuyManager.getInstance();
            buyMgr.onCancel(resourceKey);
            APP.sendEmptyMessage(601, 3000L);
        } else { // 已购买
            int type = Integer.valueOf(splitAction[1]);
            com.torbedor.net.HttpChannel httpRequester = new com.torbedor.net.HttpChannel();
            httpRequester.setListener(new BatchFeeListener(this, resourceKey, callback));
            StringBuilder urlBuilder = new StringBuilder(URL.appendURLParam(URL.URL_VOICE_BATCH_FEE));
            urlBuilder.append("&reqType=").append(reqType).append("&id=").append(albumId).append("&fromType=")
                    .append(fromType).append("&plug=").append(PluginManager.getBookStoreVersion());
            byte[] payload = BatchFeeBodyBuilder.build(reqType, albumId, type, 0).getBytes();
            httpRequester.postBytes(urlBuilder.toString(), payload);
        }
    }

    /**
     * optString turns missing keys into empty strings, so the map always holds five entries;
     * "type" is filled from reqType. The callback runs right after the shelf add.
     */
    private void addAlbumToShelf(JSONObject dataObj, Runnable callback) {
        HashMap<String, String> albumInfo = new HashMap<>();
        albumInfo.put("type", dataObj.optString("reqType"));
        albumInfo.put("albumId", dataObj.optString("albumId"));
        albumInfo.put("player", dataObj.optString("player"));
        albumInfo.put("albumName", dataObj.optString("albumName"));
        albumInfo.put("pic", dataObj.optString("pic"));
        PluginRely.add2Bookshelf(albumInfo);
        if (callback != null) {
            callback.run();
        }
    }

    // 分割逗号分隔的字符串
    private String[] splitByComma(String a) {
        // Null input yields null, which containsItem treats as no match.
        if (a != null) {
            String[] split = a.split(",");
            return split;
        }
        return null;
    }

    private String[] splitByUnderscore(String a) {
        if (a != null) {
            String[] split = a.split("_");
            return split;
        }
        return null;
    }

    /**
     * ChargingType is compared without case. Four listed types pass the Charging object to
     * startPayment with result code 2. "CommonSDK" broadcasts Charging's key and data inside this
     * app. Other types do nothing, and parse errors are only logged.
     */
    public void handleRecharge(JSONObject response) {
        try {
            String rechargeType = response.getString("ChargingType");
            if (rechargeType != null) {
                if (rechargeType.equalsIgnoreCase("alipay") || rechargeType.equalsIgnoreCase("weixin")
                        || rechargeType.equalsIgnoreCase("sms4") || rechargeType.equalsIgnoreCase("qqwallet")) {
                    JSONObject chargingObj = response.getJSONObject("Charging");
                    this.startPayment(rechargeType, chargingObj, 2);
                } else if (rechargeType.equalsIgnoreCase("CommonSDK")) {
                    // getString throws when Charging is absent, and an empty value skips the
                    // broadcast; getJSONObject then requires Charging to be an object.
                    if (!TextUtils.isEmpty(response.getString("Charging"))) {

                        Intent intent = new Intent();
                        JSONObject chargingObj = response.getJSONObject("Charging");
                        intent.putExtra("key", chargingObj.optString("key"));
                        intent.putExtra("data", chargingObj.optString("data"));
                        ChargeDebugLog.log("jsonCharging " + chargingObj);
                        intent.setPackage(APP.getPackageName());
                        intent.setAction("com.torbedor.pay");
                        APP.getAppContext().sendBroadcast(intent);
                    }
                }
            }
        } catch (Exception e) {
            LOG.E("json", "recharge error");
        }
    }

    /**
     * Only three types build a task, so any other type, or a task whose handleResponse rejects the
     * info, falls to message 602 with the result code and 0. For example, a rejected FeeType-1
     * order sends (602, 1, 0). An accepted task takes the caller's result code and shows a
     * progress dialog unless it is the SMS type.
     */
    private void startPayment(String paymentType, JSONObject paymentInfo, int resultCode) {
        ProgressJsonTask paymentTask = null;
        if (paymentType.equalsIgnoreCase("alipay")) {
            paymentTask = new PayTasks.AlipayPayment();
        } else if (paymentType.equalsIgnoreCase("sms4")) {
            paymentTask = new FeeSmsData();
        } else if (paymentType.equalsIgnoreCase("qqwallet")) {
            paymentTask = new QqPayTask();
        }
        if (paymentTask != null && paymentTask.handleResponse(paymentInfo)) {
            paymentTask.resultCode = resultCode;
            if (!paymentType.equalsIgnoreCase("sms4")) {
                paymentTask.showProgress(APP.getString(R.string.dealing_tip));
            }
            paymentTask.execute();
        } else if (enabled) {
            APP.sendMessage(602, resultCode, 0);
        }
    }
}
