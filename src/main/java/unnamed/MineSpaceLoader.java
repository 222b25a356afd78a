package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

/**
 * Loads the user's space of the reader's "mine" page; ListRequestCallback hands the answer to the
 * listener.
 */
public class MineSpaceLoader {

    /** Told the space, or that it could not be loaded. */
    public interface Listener {
        void onLoaded(MineBeans.SpaceInfo spaceInfo);

        void onLoadFailed();
    }

    Listener listener;

    /**
     * The space of an answer whose code is 0: its "body" (null when the answer has none).
     */
    MineBeans.SpaceInfo parseSpaceInfo(String response) throws JSONException {
        return new MineBeans.SpaceInfo(NBSJSONObjectInstrumentation.init(response).optJSONObject("body"));
    }
}
