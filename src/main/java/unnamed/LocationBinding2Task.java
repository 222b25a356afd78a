/*
 * Builds a logged-in POST to the user/binding-location2 endpoint. Its body joins three form-style
 * pieces: Wi-Fi identifiers, a shuwei string from the caller, and location parameters. Callers
 * fill these through setWifi, setShuwei and setLocation before the task runs, and writeRequest
 * later joins them in a fixed order. setLocation also sends an analytics event about the POI list
 * in the geo data, and appends cell tower details when they can be collected. Failed requests are
 * retried, and the server's answer is not kept.
 */
package unnamed;

import android.telephony.NeighboringCellInfo;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LocationBinding2Task extends ApiTask {

    /**
     * 请求发送的数据
     */
    String requestBody;

    /**
     * Each of these holds a ready key=value fragment, or null until its setter runs.
     */
    String shuweiData;
    String wifiData;
    String locationParams;

    public LocationBinding2Task(TaskCallback callback) {
        super(callback);
        this.name = "binding-location2";
        request = new ApiRequest("user/binding-location2");

        //设为post请求
        request.setMethod("POST");

        //启用缓存
        request.setCacheEnabled(true);

        //需要登录态
        setLoginRequired(true);

        //请求失败重试
        this.retryOnFailure = true;
    }

    /**
     * Wraps both identifiers in one JSON object, giving for example
     * wifi_data={"BSSID":"aa","SSID":"home"}; on a JSON error wifiData keeps its previous value.
     */
    public void setWifi(String bssid, String ssid) {
        try {
            StringBuilder buffer = new StringBuilder();
            JSONObject object = new JSONObject();
            object.put("BSSID", bssid);
            object.put("SSID", ssid);
            buffer.append("wifi_data=").append(object);
            wifiData = buffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setShuwei(String shuweiData) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("shuwei_data=").append(shuweiData);
        this.shuweiData = buffer.toString();
    }

    /**
     * Doubles keep full precision in the text, so 39.9 and 116.4 give
     * latitude=39.9&longitude=116.4. geo_data, locauthstatus=1 and cell_info are added only when
     * their own condition holds.
     */
    public void setLocation(double latitude, double longitude, String geoData) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("latitude=").append(String.valueOf(latitude));
        buffer.append("&longitude=").append(String.valueOf(longitude));
        if (!TextUtils.isEmpty(geoData)) {
            buffer.append("&geo_data=").append(geoData);
            // The analytics report runs only when geo data is present.
            reportPoi(geoData);
        }
        if (PermissionUtil.hasLocationPermission()) {
            buffer.append("&locauthstatus=1");
        }
        String cellInfo = buildCellInfo();
        if (!TextUtils.isEmpty(cellInfo)) {
            buffer.append("&cell_info=").append(cellInfo);
        }
        this.locationParams = buffer.toString();
    }

    /**
     * Classifies the POI entry as null (missing or not an array), zero or not_zero and tracks it
     * under event Location2. Geo data that cannot be parsed is logged, and no event is sent.
     */
    private void reportPoi(String geoData) {
        String poiState = "null";
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(geoData);
            JSONArray poiArray = json.optJSONArray("POI");
            if (poiArray == null) {
                poiState = "null";
            } else if (poiArray.length() == 0) {
                poiState = "zero";
            } else {
                poiState = "not_zero";
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("poiCount", poiState);
            Analytics.trackEvent(AppContext2.getContext(), "Location2", hashMap);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }


    /**
     * Returns the serving cell as JSON, adding a neighbors array only when the neighbor list is
     * non-empty and skipping null entries. Any failure while collecting or building gives null,
     * which setLocation treats as no cell info.
     */
    private String buildCellInfo() {
        CellInfoCollector.CellInfo cellInfo = null;
        try {
            cellInfo = CellInfoCollector.collectCellInfo(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cellInfo != null) {
            try {
                JSONObject cellInfoJson = new JSONObject();
                cellInfoJson.put("mcc", cellInfo.getMcc());
                cellInfoJson.put("mnc", cellInfo.getMnc());
                cellInfoJson.put("lac", cellInfo.getLac());
                cellInfoJson.put("cid", cellInfo.getCid());
                cellInfoJson.put("sid", cellInfo.getSid());

                List<NeighboringCellInfo> neighborCells = cellInfo.getNeighbors();
                if (neighborCells != null && !neighborCells.isEmpty()) {
                    JSONArray neighborsJson = new JSONArray();
                    for (NeighboringCellInfo neighbor : neighborCells) {
                        if (neighbor != null) {
                            JSONObject neighborJson = new JSONObject();
                            neighborJson.put("lac", neighbor.getLac());
                            neighborJson.put("cid", neighbor.getCid());
                            neighborJson.put("rssi", neighbor.getRssi());
                            neighborsJson.put(neighborJson);
                        }
                    }
                    cellInfoJson.put("neighbors", neighborsJson);
                }

                return NBSJSONObjectInstrumentation.toString(cellInfoJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    protected int writeRequest(OutputStream out) throws TaskExecuteException {
        this.requestBody = buildRequestBody();
        // getBytes encodes with the platform default charset.
        return writeBytes(out, requestBody.getBytes());
    }

    /**
     * The answer is dropped, so this task keeps no response for callers.
     */
    @Override
    protected void onResponse(JSONObject response) {

    }

    /**
     * The order is wifi, shuwei, then location, joined by &. A field whose setter never ran is
     * appended as the text null, because StringBuilder writes a null reference that way.
     */
    private String buildRequestBody() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(wifiData);
        buffer.append("&").append(shuweiData);
        buffer.append("&").append(locationParams);

        return buffer.toString();
    }
}
