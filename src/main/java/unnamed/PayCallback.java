/*
 * Receives the outcome of a PayOrderTask subclass, typed to that subclass; the failure reason may
 * be null.
 */
package unnamed;

import android.support.annotation.Nullable;

import org.json.JSONObject;

public interface PayCallback<T extends PayOrderTask> {
    void onSuccess(T task, JSONObject response);

    void onError(T task, int responseCode, @Nullable String failedReason);
}
