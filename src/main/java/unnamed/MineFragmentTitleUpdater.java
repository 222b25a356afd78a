/*
 * Applies activity-menu JSON to the personal page, but only when the presenter's view is attached
 * and the text differs from presenter.actMenuJson. The text is stored as actMenuJson before
 * parsing, so a later reply with identical text is skipped. The parsed list, which may be null,
 * goes to updateActMenus.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.ui.fragment.MineHostFragment;

class MineFragmentTitleUpdater implements Runnable {
    final ActMenuRequestListener owner;
    final Object response;

    MineFragmentTitleUpdater(ActMenuRequestListener owner, Object response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.owner.loader.presenter != null && this.owner.loader.presenter.isViewAttached() && !TextUtils.equals((String) this.response, this.owner.loader.presenter.actMenuJson)) {
            this.owner.loader.presenter.actMenuJson = (String) this.response;
            ((MineHostFragment) this.owner.loader.presenter.getView()).updateActMenus(MineDataLoader.access$4800(this.owner.loader, this.owner.loader.presenter.actMenuJson));
        }
    }
}
