/*
 * Wraps the base list adapter's card actions with a network check, and adds tests for card data
 * types and for whether a user's content should be hidden. The constructor installs network-backed
 * item and error factories. Share and negative actions pass straight to the superclass, while like
 * and comment actions run only when a connection is present. JikeCardPresenter and
 * UgcCardPresenter each create one instance and call its handlers and predicates.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.data.blacklist.Blacklist;

public class CardActionFilter extends BaseListAdapter {

    public CardActionFilter(Context context) {
        setItemFactory(new NetworkListItemFactory(context));
        setErrorItemFactory(new NetworkErrorItemFactory(context));
    }

    @Override
    public void handleShareAction(ListItemData data, ListAdapterCallback.Callback callback) {
        super.handleShareAction(data, callback);
    }

    @Override
    public void handleNegativeAction(ListItemData data, ListAdapterCallback.Callback callback) {
        super.handleNegativeAction(data, callback);
    }

    @Override
    public void handleLikeAction(ListItemData data, ListAdapterCallback.Callback callback) {
        // When offline, the toast is shown and the base like action is skipped, so it never sees
        // this callback.
        if (!showOfflineToastIfNeeded()) {
            super.handleLikeAction(data, callback);
        }
    }

    @Override
    public void handleCommentAction(ListItemData data, ListAdapterCallback.Callback callback) {
        if (!showOfflineToastIfNeeded()) {
            super.handleCommentAction(data, callback);
        }
    }

    /**
     * Returns true when the action must be dropped, and shows the toast itself as a side effect.
     */
    private boolean showOfflineToastIfNeeded() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil2.show(ResourceUtils.getStringById(R.string.network_disconnected), false);
            return true;
        }
        return false;
    }

    public boolean isUgcCard(ListItemData data) {
        // A UgcListItem whose UGC info is null counts as not UGC, so callers can cast and read the
        // owner without a null check.
        return data instanceof UgcListItem && ((UgcListItem) data).getUgcInfo() != null;
    }

    public boolean isWeMediaCard(ListItemData data) {
        return data instanceof WeMediaSource && ((WeMediaSource) data).getWeMediaChannel() != null;
    }

    /**
     * 判断用户是否应该屏蔽
     * 1. 如果是自己发表的内容, 或者是黑名单中的用户，需要屏蔽
     */
    public boolean isSelfOrBlocked(String utk) {
        // A null or empty utk counts as blocked, so content with no author id is hidden.
        if (TextUtils.isEmpty(utk)) {
            return true;
        }

        AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
        Blacklist blacklist = accountManager.getBlacklist();
        // Blocked when utk equals the signed-in account's utk or, if a blacklist exists, the
        // blacklist contains it; a null blacklist only turns off the second test.
        return TextUtils.equals(utk, GlobalDataCache.getInstance().getAccount().utk) ||
                (blacklist!=null&&blacklist.containUser(utk));
    }
}
