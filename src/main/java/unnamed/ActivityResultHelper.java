package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

/**
 * Starts an activity for a result from anywhere that has the FragmentActivity, and hands the
 * result to a listener instead of the activity's onActivityResult. A small fragment without a
 * view, added to the activity once, does the starting and receives the results.
 */
public class ActivityResultHelper {
    private static final String TAG = "ActivityResultHelper";

    /**
     * The result of one started activity.
     */
    public interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    private final ResultFragment fragment;

    private ActivityResultHelper(ResultFragment fragment) {
        this.fragment = fragment;
    }

    public static ActivityResultHelper with(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return new ActivityResultHelper(fragment);
    }

    /**
     * Starts the intent; listener (may be null) gets its result.
     */
    public void startForResult(Intent intent, ResultListener listener) {
        fragment.start(intent, listener);
    }

    /**
     * Keeps a listener per request code until its result arrives.
     */
    public static class ResultFragment extends Fragment {
        private final SparseArray<ResultListener> listeners = new SparseArray<>();
        private int nextRequestCode = 1;

        void start(Intent intent, ResultListener listener) {
            int requestCode = nextRequestCode++ & 0xffff;
            listeners.put(requestCode, listener);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ResultListener listener = listeners.get(requestCode);
            listeners.remove(requestCode);
            if (listener != null) {
                listener.onResult(resultCode, data);
            }
        }
    }
}
