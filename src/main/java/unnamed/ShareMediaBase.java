/*
 * Base for share targets. share records the listener and media and signals start. It then rejects
 * an unusable activity, any null argument, or data failing isValidData with error code 1, and only
 * after that calls doShare. Every notify method delivers to the listener on the main thread,
 * calling it directly when already there and posting otherwise. The listener and media fields are
 * per-instance state overwritten by each share call, so one instance serves one share at a time.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.wellatro.share2.YdSocialMedia;

public abstract class ShareMediaBase implements ShareMedia {
    private ShareCallback listener;
    private YdSocialMedia media;

    @Override
    public void share(Activity activity,
                      ShareConfig configuration,
                      ShareData shareData,
                      YdSocialMedia socialMedia,
                      ShareCallback listener) {
        // Stored before notifyStart so that start and every later callback, including the
        // validation errors below, reach this listener with this media.
        this.listener = listener;
        media = socialMedia;

        notifyStart();
        // Checks run in this order and the first failure wins. Each sends onError with code 1
        // after onStart, so a listener sees start, then error. A finishing activity is treated the
        // same as a null one.
        if (activity == null || activity.isFinishing()) {
            notifyFailureWithCode(1, "activity is null or finishing");
            return;
        }
        if (configuration == null) {
            notifyFailureWithCode(1, "configuration cannot be null");
            return;
        }
        if (shareData == null) {
            notifyFailureWithCode(1, "shareData cannot be null");
            return;
        }
        if (socialMedia == null) {
            notifyFailureWithCode(1, "socialMedia cannot be null");
            return;
        }
        if (!isValidData(shareData)) {
            notifyFailureWithCode(1, "invalid shareData");
            return;
        }
        doShare(activity, configuration, shareData);
    }

    /**
     * A null listener makes this and every other notify method a no-op. When a callback is posted,
     * the runnable reads the listener and media fields at run time, while the message and error
     * code are captured at the moment of posting.
     */
    private void notifyStart() {
        if (listener != null) {
            if (BackgroundExecutor.isMainThread()) {
                listener.onStart(media);
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(media);
                    }
                });
            }
        }
    }

    protected void notifySuccess(final String message) {
        if (listener != null) {
            if (BackgroundExecutor.isMainThread()) {
                listener.onSuccess(media, message);
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(media, message);
                    }
                });
            }
        }
    }

    protected void notifyFailure(final String message) {
        if (listener != null) {
            if (BackgroundExecutor.isMainThread()) {
                listener.onFail(media, message);
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(media, message);
                    }
                });
            }
        }
    }

    protected void notifyFailureWithCode(final int errorCode, final String message) {
        if (listener != null) {
            if (BackgroundExecutor.isMainThread()) {
                listener.onError(media, errorCode, message);
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(media, errorCode, message);
                    }
                });
            }
        }
    }

    protected void notifyCancelled() {
        if (listener != null) {
            if (BackgroundExecutor.isMainThread()) {
                listener.onCancel(media);
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel(media);
                    }
                });
            }
        }
    }

    /**
     * Called only after the null checks pass, so shareData is non-null here. Returning false ends
     * the share with error code 1.
     */
    protected abstract boolean isValidData(ShareData shareData);

    /**
     * Reached only when all checks pass. Implementations report their outcome through the
     * protected notify methods, which route it to the stored listener on the main thread.
     */
    protected abstract void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData);
}
