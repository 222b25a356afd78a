/*
 * Builds a logged-in POST to the user/binding-location endpoint. Its body joins Wi-Fi identifiers,
 * a shuwei string from the caller and location parameters. Callers set these through setWifi,
 * setShuwei and setLocation before the task runs, and writeRequest joins them at send time.
 * setLocation also reports whether the geo data carries POIs, and adds cell tower details when
 * available. Unlike the version-2 task, coordinates arrive as floats, no retry flag is set here,
 * and the parsed answer is kept so that ResponseProvider callers can read it through getResponse.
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
public class LocationBindingTask extends ApiTask implements ApiTaskContract.ResponseProvider {

    /**
     * 请求发送的数据
     */
    String requestBody;

    /**
     * Each holds a ready key=value fragment, or stays null until its setter runs.
     */
    String shuweiData;
    String wifiData;
    String locationParams;
    /**
     * The last parsed answer, or null before any response.
     */
    private JSONObject response;

    public LocationBindingTask(TaskCallback callback) {
        super(callback);
        this.name = "binding-location";
        request = new ApiRequest("user/binding-location");

        //设为post请求
        request.setMethod("POST");

        //启用缓存
        request.setCacheEnabled(true);

        //需要登录态
        setLoginRequired(true);
    }

    /**
     * Floats print with only float precision, about seven significant digits;
     * String.valueOf(39.9f) gives "39.9". geo_data, locauthstatus=1 and cell_info are appended
     * only when present or allowed.
     */
    public void setLocation(float latitude, float longitude, String geoData) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("latitude=").append(String.valueOf(latitude));
        buffer.append("&longitude=").append(String.valueOf(longitude));
        if (!TextUtils.isEmpty(geoData)) {
            buffer.append("&geo_data=").append(geoData);
            // POI reporting happens only when geo data is non-empty.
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
     * Maps the POI entry to null (absent or not an array), zero or not_zero and tracks it under
     * event Location. Geo data that fails to parse is logged, and no event is sent.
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
            Analytics.trackEvent(AppContext2.getContext(), "Location", hashMap);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }

    /**
     * Produces, for example, wifi_data={"BSSID":"aa","SSID":"home"}; if JSON building fails,
     * wifiData keeps its previous value.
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

    /**
     * The value is appended as given, with no encoding.
     */
    public void setShuwei(String shuweiData) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("shuwei_data=").append(shuweiData);
        this.shuweiData = buffer.toString();
    }

    /**
     * Serializes the serving cell's mcc, mnc, lac, cid and sid, plus a neighbors array when at
     * least one neighbor is listed; null neighbors are skipped. A collection or JSON failure
     * yields null, and setLocation then leaves out cell_info.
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

    //==============implements ResponseProvider start==============
    @Override
    public JSONObject getResponse() {
        // Stays null until onResponse has stored an answer.
        return response;
    }
    //===============implements ResponseProvider end===============

    @Override
    protected int writeRequest(OutputStream out) throws TaskExecuteException {
        this.requestBody = buildRequestBody();
        // getBytes uses the platform default charset.
        return writeBytes(out, requestBody.getBytes());
    }

    @Override
    protected void onResponse(JSONObject response) {
        // Kept so that getResponse can hand it out after the task finishes.
        this.response = response;
    }

    /**
     * Pieces join in the order wifi, shuwei, location with &. A field never set is written as the
     * text null.
     */
    private String buildRequestBody() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(wifiData);
        buffer.append("&").append(shuweiData);
        buffer.append("&").append(locationParams);

        return buffer.toString();
    }
}
