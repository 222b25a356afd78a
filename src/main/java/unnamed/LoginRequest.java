/*
 * Carries the inputs of one login launch as an immutable value. The Builder takes the required
 * activity and position in its constructor, and optional setters add the result callback, the
 * mobile-login flag and a vCode; build() copies these into the private constructor. Callers check
 * isValid() before reading the getters.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.guide.NormalLoginPosition;

import io.reactivex.annotations.NonNull;

public class LoginRequest {
    private final Activity activity;
    private final NormalLoginPosition position;
    private final ActivityResultHandler callback;
    private final boolean mobileLogin;
    private final String vCode;

    private LoginRequest(Builder builder) {
        activity = builder.activity;
        position = builder.position;
        callback = builder.callback;
        mobileLogin = builder.mobileLogin;
        vCode = builder.vCode;
    }

    public Activity getActivity() {
        return activity;
    }

    public NormalLoginPosition getPosition() {
        return position;
    }

    public ActivityResultHandler getCallback() {
        return callback;
    }

    public boolean getMobileLogin() {
        return mobileLogin;
    }

    public String getVCode() {
        return vCode;
    }

    /**
     * A request is usable only while its activity exists and is not finishing and a position is
     * set. Callers return early otherwise, so an activity that finishes after build() turns a
     * later launch into a no-op.
     */
    public boolean isValid() {
        if (activity == null || activity.isFinishing() || position == null) {
            return false;
        }
        return true;
    }

    public final static class Builder {
        private Activity activity;
        private NormalLoginPosition position;
        private boolean mobileLogin;
        private ActivityResultHandler callback;
        /**
         * Unset optional fields keep Java defaults: no callback, mobileLogin false and vCode null.
         */
        private String vCode;

        public Builder(@NonNull Activity activity, @NonNull NormalLoginPosition position) {
            this.activity = activity;
            this.position = position;
        }

        public Builder setCallback(ActivityResultHandler callback) {
            this.callback = callback;
            return this;
        }

        public Builder setMobileLogin(boolean mobileLogin) {
            this.mobileLogin = mobileLogin;
            return this;
        }

        public Builder setVCode(String vCode) {
            this.vCode = vCode;
            return this;
        }

        public LoginRequest build() {
            return new LoginRequest(this);
        }
    }
}
