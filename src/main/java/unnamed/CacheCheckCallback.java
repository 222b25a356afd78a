/*
 * Decides whether a cached classify response can be used. The JSON must have code 0 and a body
 * that parses into a ClassifyInfo with a positive numeric count and non-empty content. An accepted
 * cache is passed to the listener right away, before true is returned.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.net.CacheChecker;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class CacheCheckCallback implements CacheChecker {
    final ClassifyLoader owner;
    final ClassifyLoader.Listener listener;

    CacheCheckCallback(ClassifyLoader owner, ClassifyLoader.Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean isCacheAvailable(String response) {
        try {
            JSONObject jsonData = NBSJSONObjectInstrumentation.init(response);
            // A missing code reads as -1 and rejects the cache.
            if (jsonData.optInt("code", -1) != 0) {
                return false;
            }
            ClassifyInfo classifyInfo = JSON.parseObject(jsonData.optString("body"), ClassifyInfo.class);
            // A count of 0 fails here. A non-numeric count such as abc throws
            // NumberFormatException, which is caught below and gives false.
            if (classifyInfo == null || TextUtils.isEmpty(classifyInfo.count) || Integer.valueOf(classifyInfo.count).intValue() <= 0 || StringUtil.isEmpty(classifyInfo.content)) {
                return false;
            }
            if (this.listener != null) {
                this.listener.onClassifyLoaded(classifyInfo);
            }
            return true;
        } catch (JSONException e) {
            return false;
        } catch (NumberFormatException e2) {
            return false;
        }
    }
}
