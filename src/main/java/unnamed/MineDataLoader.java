/*
 * Loads the data for the personal page and its activity menus. load either reads saved JSON from a
 * cache file or posts a signed request with a MineDataRequestListener. parseResponse turns JSON
 * from either source into MineData for the callback, and rewrites the cache only for data that did
 * not come from it. refreshActMenus requests the menu JSON with a network and a cache listener,
 * and parseActMenus turns menu JSON into ActMenuBean lists.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.mine.model.ActMenuBean;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.plugin.MineRely;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.presenter.MinePresenter;
import com.torbedor.net.HttpCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class MineDataLoader {
    MineDataCallback callback;
    MinePresenter presenter;
    /**
     * Shared by all instances; load does nothing at all while it is true.
     */
    static boolean loading = false;
    static Object lock = new Object();

    /**
     * Static bridge that lets other classes call the private parseActMenus.
     */
    static List access$4800(MineDataLoader loader, String result) {
        return loader.parseActMenus(result);
    }

    public interface MineDataCallback {
        void onFailure(HttpCache.FetchType fetchType, Exception e);

        void onSuccess(MineData mineData, HttpCache.FetchType fetchType);
    }

    public MineDataLoader(MineDataCallback callback, MinePresenter presenter) {
        this.callback = callback;
        this.presenter = presenter;
    }

    public void load(HttpCache.FetchType fetchType) {
        if (!loading) {
            // The parameters carry the user name, plugin version 37 and a signature. They are
            // built even on the cache-only path, which does not send them.
            Map<String, String> param = new HashMap();
            param.put("usr", PluginRely.getUserName());
            param.put("pluginVersion", String.valueOf(37));
            PluginRely.addUserSignParam(param);
            String param_encode = Util.getUrledParamStr(param);
            // CACHE_ONLE skips the network. Nothing is reported when the cache file is empty or
            // missing.
            if (fetchType == HttpCache.FetchType.CACHE_ONLE) {
                loadFromCache();
                return;
            }
            MineDataRequestListener httpListener = new MineDataRequestListener(this, fetchType);
            try {
                PluginRely.postUrlString(true, getRequestUrl(), httpListener, null, param_encode);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * The file name is the hash code of the converted URL, so a hash of -12345 gives the cache dir
     * followed by -12345, one file per URL.
     */
    private String getCacheFilePath() {
        String url = MineRely.getConversionUrl(URL.URL_MINE);
        return PluginRely.getCacheDir() + url.hashCode();
    }

    private void loadFromCache() {
        String jsonCache = FILE.read(getCacheFilePath());
        if (!TextUtils.isEmpty(jsonCache)) {
            parseResponse(jsonCache, HttpCache.FetchType.CACHE_ONLE);
        }
    }

    /**
     * Returns false only when the outer JSON cannot be handled. Code errors and body parse errors
     * still report onFailure but return true.
     */
    final boolean parseResponse(String result, HttpCache.FetchType fetchType) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(String.valueOf(result));
            int code = jsonObject.optInt("code", -1);
            String msg = jsonObject.optString("msg", "");
            if (code == 0) {
                JSONObject bodyJson = jsonObject.optJSONObject("body");
                // Data read from the cache is not written back, so a cache load never rewrites the
                // file.
                if (fetchType != HttpCache.FetchType.CACHE_ONLE) {
                    saveCache(jsonObject);
                }
                MineData mineData = null;
                try {
                    mineData = JSON.parseObject(!(bodyJson instanceof JSONObject) ? bodyJson.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) bodyJson), MineData.class);
                    JSONObject cardJson = bodyJson.optJSONObject("card");
                    // A card that is missing, or that prints as an empty string or as {}, is set
                    // to null, so an empty JSON card is never passed to the callback as an object.
                    if (cardJson == null || TextUtils.isEmpty(!(cardJson instanceof JSONObject) ? cardJson.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) cardJson)) || "{}".equals(!(cardJson instanceof JSONObject) ? cardJson.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) cardJson))) {
                        mineData.card = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.callback.onFailure(fetchType, e);
                    return true;
                }
                if (mineData != null) {
                    this.callback.onSuccess(mineData, fetchType);
                } else {
                    this.callback.onFailure(fetchType, null);
                }
            } else if (this.callback != null) {
                // Code 50000 passes the server msg inside a JSONCodeException; every other
                // non-zero code reports a null exception.
                if (code == 50000) {
                    this.callback.onFailure(fetchType, new JSONCodeException(code, msg));
                } else {
                    this.callback.onFailure(fetchType, null);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFailure(fetchType, e);
            }
            return false;
        }
    }

    private void saveCache(JSONObject data) {
        String key = getCacheFilePath();
        String content = !(data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) data);
        // The cache file is written on a new thread, so file IO stays off the caller's thread.
        new Thread(new MineCacheSaveTask(this, key, content)).start();
    }

    private String getRequestUrl() {
        return PluginRely.appendURLParam(URL.URL_MINE);
    }

    /**
     * The page is shown again: its activity menus are asked for again.
     */
    public void onResume() {
        refreshActMenus();
    }

    /**
     * Each call issues a fresh request, which onResume relies on to refresh the menus whenever the
     * page is shown again.
     */
    public void refreshActMenus() {
        PluginRely.getUrlString(true, PluginRely.appendURLParam(URL.URL_USER_ACT_MENU), new ActMenuRequestListener(this), new ActMenuCacheListener(this));
    }

    /**
     * Returns null, not an empty list, when the body array is missing or empty or the JSON is
     * malformed. Null array items are skipped.
     */
    private List<ActMenuBean> parseActMenus(String result) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(result);
            if (json != null) {
                JSONArray array = json.optJSONArray("body");
                if (array != null && array.length() > 0) {
                    List<ActMenuBean> userActMenus = new ArrayList();
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            ActMenuBean bean = new ActMenuBean();
                            bean.hasNew = item.optInt("hasNew");
                            bean.id = item.optInt("id");
                            bean.focusId = item.optInt("focusId");
                            bean.imgUrl = item.optString("imgUrl");
                            bean.subtitle = item.optString("subtitle");
                            bean.title = item.optString("title");
                            bean.url = item.optString("url");
                            // When the platform check on this line holds, an entry whose title
                            // equals the literal is left out.
                            if (!Util.isRunningInOppo() || !"iReader阅读器".equals(bean.title)) {
                                userActMenus.add(bean);
                            }
                        }
                    }
                    return userActMenus;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
