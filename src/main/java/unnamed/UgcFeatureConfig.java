package unnamed;

import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

/**
 * Switches of the video publishing features. Whether the user may mark a video original is asked
 * of the server (ugc/is-original-media, field "is_original"); each check answers with what the
 * last answer said (off until one arrives) and asks again.
 */
public class UgcFeatureConfig {
    private static volatile boolean originalEnabled;

    public static boolean isOriginalEnabled() {
        ServiceCache.create(OriginalMediaApi.class).isOriginalMedia()
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        originalEnabled = json != null && json.optBoolean("is_original");
                    }
                });
        return originalEnabled;
    }
}
