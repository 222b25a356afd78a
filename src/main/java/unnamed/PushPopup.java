package unnamed;

import android.content.Context;

/**
 * Callers set data and duration (seconds) before show, because createView reads the data at show
 * time.
 */
public interface PushPopup {
    void show(Context context);

    boolean isShowing();

    void setDuration(int seconds);

    void setData(PushNewsData pushData);
}
