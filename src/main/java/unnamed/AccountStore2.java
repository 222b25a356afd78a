/*
 * Holds the current account and the account listeners, both created lazily with double-checked
 * locking on this object. The volatile fields make the lazily set values visible across threads.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.HipuAccount;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class AccountStore2 {

    private volatile HipuAccount account;
    private volatile List<AccountListener> listeners;

    public void setAccount(HipuAccount account) {
        this.account = account;
    }

    @NonNull
    public HipuAccount getAccount() {
        if (account == null) {
            // Inside the lock the saved account is tried first; if preferences give none, an empty
            // HipuAccount is used, so the getter does not return null.
            synchronized (this) {
                if (account == null)
                    account = HipuAccount.loadFromPreferences();
                if (account == null)
                    account = new HipuAccount();
            }
        }
        return account;
    }

    public void addListener(AccountListener accountListener) {
        if (listeners == null) {
            synchronized (this) {
                if (listeners == null) {
                    listeners = new CopyOnWriteArrayList<>();
                }
            }
        }
        listeners.add(accountListener);
    }

    /**
     * With no listener added, nothing happens. The copy-on-write list lets a listener be added
     * during notification without breaking the loop, and a listener added twice is called twice.
     */
    public void notifyListeners(AccountChange accountChange) {
        if (listeners == null) {
            return;
        }

        for (AccountListener listener : listeners) {
            if (listener != null) {
                listener.onAccountChanged(accountChange);
            }
        }
    }
}
