package unnamed;

import org.json.JSONObject;

/**
 * The server's switch of the super-like effect (many likes flying up on repeated taps):
 * enableFlag "1" turns it on.
 */
public class SuperLikeConfig implements JsonConfig {
    public String enableFlag = "0";

    @Override
    public String getKey() {
        return "super_like";
    }

    @Override
    public void parseJson(JSONObject json) {
        enableFlag = json.optString("enable", "0");
    }
}
