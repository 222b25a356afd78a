/*
 * Handles the network result for one classify item and reports it by posting tasks to
 * owner.handler. Event 0 posts an error task. Event 5 parses the JSON text; on code 0 with a
 * parsed body, it records the current time in owner.loadTimes under clfItemId before posting the
 * loaded task. Other events are ignored.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class ConfigRequestCallback implements HttpEventListener {
    final ClassifyLoader owner;
    final String clfItemId;
    final ClassifyLoader.Listener listener;

    ConfigRequestCallback(ClassifyLoader owner, ClassifyLoader.Listener listener, String clfItemId) {
        this.owner = owner;
        this.listener = listener;
        this.clfItemId = clfItemId;
    }

    @Override
    public void onHttpEvent(HttpRequest _request, int _event, Object _obj1) {
        // With no listener, nothing is posted or recorded, not even the load time.
        if (this.listener != null) {
            switch (_event) {
                case 0:
                    this.owner.handler.post(new ClassifyErrorTask(this));
                    break;
                case 5:
                    final String json = (String) _obj1;
                    try {
                        JSONObject jsonData = NBSJSONObjectInstrumentation.init(json);
                        if (jsonData.optInt("code", -1) == 0) {
                            ClassifyInfo classifyInfo = JSON.parseObject(jsonData.optString("body"), ClassifyInfo.class);
                            if (classifyInfo != null) {
                                // The time is stored only on a successful parse, so a failed load
                                // leaves the previous time for this item in place.
                                this.owner.loadTimes.put(this.clfItemId, System.currentTimeMillis());
                                this.owner.handler.post(new ClassifyLoadedTask(this, classifyInfo));
                                return;
                            }
                            // A code 0 reply whose body fastjson turns into null counts as a parse
                            // error, like malformed JSON below. A non-zero code posts the separate
                            // code-error task.
                            this.owner.handler.post(new ClassifyParseErrorTask(this));
                            return;
                        }
                        this.owner.handler.post(new ClassifyCodeErrorTask(this));
                    } catch (JSONException e) {
                        this.owner.handler.post(new ClassifyParseErrorTask(this));
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
