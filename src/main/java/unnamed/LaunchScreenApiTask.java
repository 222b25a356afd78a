package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the ad service for the splash ads of the coming starts ("contents/launch-screen"); the
 * answer's "splash" list becomes the configs the caller stores, its "floating" list the floating
 * ads of the home page. A mode (the debug command's "test") asks for the service's test ads
 * instead.
 */
public class LaunchScreenApiTask extends ApiTask {
    private final List<SplashScreenConfig> splashConfigs = new ArrayList<>();
    private final List<AdvertisementCard> floatingAds = new ArrayList<>();

    public LaunchScreenApiTask(TaskCallback callback) {
        super(callback);
        name = "launch-screen";
    }

    /** Builds the request; call before execute. */
    public void init() {
        request = new ApiRequest("contents/launch-screen");
    }

    public void setMode(String mode) {
        request.putParam("mode", mode);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray array = response.optJSONArray("splash");
        for (int i = 0; array != null && i < array.length(); i++) {
            SplashScreenConfig config = SplashScreenConfig.fromJSON(array.optJSONObject(i));
            if (config != null) {
                splashConfigs.add(config);
            }
        }
        array = response.optJSONArray("floating");
        for (int i = 0; array != null && i < array.length(); i++) {
            AdvertisementCard ad = AdvertisementCard.fromJSON(array.optJSONObject(i));
            if (ad != null) {
                floatingAds.add(ad);
            }
        }
    }

    public List<SplashScreenConfig> getSplashConfigs() {
        return splashConfigs;
    }

    public List<AdvertisementCard> getFloatingAds() {
        return floatingAds;
    }
}
