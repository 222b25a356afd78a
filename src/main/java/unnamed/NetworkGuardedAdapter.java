package unnamed;

import android.content.Context;

import com.wellatro.ad.R;

/**
 * Adapter that skips refresh and load-more while offline and shows a toast instead. In that case
 * the callback is never called.
 */
public class NetworkGuardedAdapter extends BaseListAdapter {
    public NetworkGuardedAdapter(Context context) {
        setItemFactory(new NetworkListItemFactory(context));
        setErrorItemFactory(new NetworkErrorItemFactory(context));
    }

    @Override
    public void refresh(ListItemData data, ListAdapterCallback.Listener callback) {
        if (!checkNetworkError()) {
            super.refresh(data, callback);
        }
    }

    @Override
    public void loadMore(ListItemData data, ListAdapterCallback.Listener callback) {
        if (!checkNetworkError()) {
            super.loadMore(data, callback);
        }
    }

    // Shows a toast and returns true when there is no network connection.
    private boolean checkNetworkError() {
        if (!NetTypeUtil.isNetworkAvailable()) {
            ToastUtil2.show(ResourceUtils.getStringById(R.string.network_disconnected), false);
            return true;
        } else {
            return false;
        }
    }
}
