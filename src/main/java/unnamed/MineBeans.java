package unnamed;

import org.json.JSONObject;

/**
 * The beans of the reader's "mine" page.
 */
public final class MineBeans {

    private MineBeans() {
    }

    /**
     * The user's space, as the space request's answer gives it in its "body".
     */
    public static class SpaceInfo {
        public final JSONObject body;

        public SpaceInfo(JSONObject body) {
            this.body = body;
        }
    }
}
