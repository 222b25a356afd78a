package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.guide.NormalLoginPosition;

import io.reactivex.annotations.NonNull;

/**
 * Immutable parameters for one mobile bind attempt, built only through LoginDialogBuilderV2Builder.
 */
public class LoginDialogBuilderV2 {
    private final Activity activity;
    private final NormalLoginPosition position;
    private final BindMobileLoadingView loadingView;

    private LoginDialogBuilderV2(LoginDialogBuilderV2Builder builder) {
        activity = builder.activity;
        position = builder.position;
        loadingView = builder.loadingView;
    }

    public Activity getActivity() {
        return activity;
    }

    public NormalLoginPosition getPosition() {
        return position;
    }

    /** Shown when the bind succeeds, hidden when it does not; may be null. */
    public BindMobileLoadingView getLoadingView() {
        return loadingView;
    }

    /**
     * Nothing launches on a finishing activity or without a position.
     */
    public boolean isValid() {
        return activity != null && !activity.isFinishing() && position != null;
    }

    public final static class LoginDialogBuilderV2Builder {
        private final Activity activity;
        private final NormalLoginPosition position;
        private BindMobileLoadingView loadingView;

        public LoginDialogBuilderV2Builder(@NonNull Activity activity, @NonNull NormalLoginPosition position) {
            this.activity = activity;
            this.position = position;
        }

        public LoginDialogBuilderV2Builder setLoadingView(BindMobileLoadingView loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public LoginDialogBuilderV2 build() {
            return new LoginDialogBuilderV2(this);
        }
    }
}
