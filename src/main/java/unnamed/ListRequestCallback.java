/*
 * Reports the space list request to owner.listener. Event 0, a non-zero code or malformed JSON
 * call onLoadFailed. Code 0 parses the text with owner.parseSpaceInfo and passes the result to
 * onLoaded. Other events are ignored, and every branch checks the listener for null first.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONException;

@NBSInstrumented
class ListRequestCallback implements HttpEventListener {
    final MineSpaceLoader owner;

    ListRequestCallback(MineSpaceLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int type, Object obj) {
        switch (type) {
            case 0:
                if (this.owner.listener != null) {
                    this.owner.listener.onLoadFailed();
                    return;
                }
                return;
            case 5:
                String response = (String) obj;
                try {
                    // The text is parsed once here to read the code and again inside
                    // parseSpaceInfo. A code missing from the JSON reads as -1 and counts as a
                    // failure.
                    if (NBSJSONObjectInstrumentation.init(response).optInt("code", -1) == 0) {
                        MineBeans.SpaceInfo mineSpaceInfo = this.owner.parseSpaceInfo(response);
                        if (this.owner.listener != null) {
                            this.owner.listener.onLoaded(mineSpaceInfo);
                            return;
                        }
                        return;
                    }
                    if (this.owner.listener != null) {
                        this.owner.listener.onLoadFailed();
                    }
                } catch (JSONException e) {
                    LOG.e(e);
                    if (this.owner.listener != null) {
                        this.owner.listener.onLoadFailed();
                    }
                }
            default:
        }
    }
}
