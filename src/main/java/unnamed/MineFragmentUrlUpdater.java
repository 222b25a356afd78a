/*
 * Applies activity-menu JSON under the same checks as MineFragmentTitleUpdater but never stores
 * the text in presenter.actMenuJson. A later reply with the same text is therefore still compared
 * with the old stored value and can update the page again.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.ui.fragment.MineHostFragment;

class MineFragmentUrlUpdater implements Runnable {
    final ActMenuCacheListener owner;
    final String response;

    MineFragmentUrlUpdater(ActMenuCacheListener owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.owner.loader.presenter != null && this.owner.loader.presenter.isViewAttached() && !TextUtils.equals(this.response, this.owner.loader.presenter.actMenuJson)) {
            ((MineHostFragment) this.owner.loader.presenter.getView()).updateActMenus(MineDataLoader.access$4800(this.owner.loader, this.response));
        }
    }
}
