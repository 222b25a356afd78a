/*
 * Checks a favorite draft's title and hands the draft to ApiTaskContract.addFavorite, passing
 * along the FavoriteCallback given at construction. The report call runs before the title checks,
 * so rejected attempts are reported too.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class FavoriteManager {
    private final Context context;
    private final FavoriteCallback callback;

    public void submitFavorite(FavoriteDraft draft) {
        ActionReporter.reportFavorite();

        // A null or empty title, or one over 300 characters, shows an error toast and returns
        // before any request is sent. A title of exactly 300 characters passes.
        if (TextUtils.isEmpty(draft.title)) {
            ToastUtil2.show("\u6536\u85cf\u5931\u8d25", true);
            return;
        }

        if (draft.title.length() > 300) {
            ToastUtil2.show("\u6536\u85cf\u5931\u8d25, \u5b57\u6570\u592a\u591a\u4e86~", true);
            return;
        }

        ApiTaskContract.addFavorite(draft, callback, new ApiTaskContract.TaskCallback() {
            @Override
            public void onSuccess(int actionId, JSONObject fullJson) {
            }

            @Override
            public void onError(int actionId, String message) {
                // On failure only a toast keyed on the action id is shown, using the context from
                // construction.
                ToastHelper.showError(context, actionId);
            }
        });
    }

    public FavoriteManager(Context context, FavoriteCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public interface FavoriteCallback {
        void onFavoriteResult(String favoriteId, FavoriteTarget favoriteTarget);
    }
}
