package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

/**
 * A page that says the content could not be shown: a network error, or nothing to show. A tap
 * goes to the retry listener.
 */
public class ErrorFragment extends BaseFragment2 {
    private EmptyRefreshView emptyView;
    private View.OnClickListener retryListener;
    private boolean networkError;

    public static ErrorFragment newInstance() {
        return new ErrorFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setOnClickListener(retryListener);
        applyState();
        return emptyView;
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        }
    }

    public void showNetworkError() {
        networkError = true;
        applyState();
    }

    public void showEmpty() {
        networkError = false;
        applyState();
    }

    /**
     * The state may be set before the view exists; the view shows it once created.
     */
    private void applyState() {
        if (emptyView != null) {
            emptyView.setErrorStr(getString(networkError ? R.string.comic_load_failed : R.string.comic_album_empty));
        }
    }
}
