package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the reader's book classifications. Answers are handed to the listener on the main thread
 * through handler; loadTimes records when each item last loaded.
 */
public class ClassifyLoader {

    /**
     * Told how a classification load ended.
     */
    public interface Listener {
        void onClassifyLoaded(ClassifyInfo classifyInfo);

        /**
         * @param reason 0 for a failed request, 1 for an error code in the answer, 2 for an answer
         *               that is not JSON
         */
        void onClassifyFailed(int reason);
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    final Map<String, Long> loadTimes = new HashMap<>();
}
