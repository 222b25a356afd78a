/*
 * Keeps one shared set of account-change callbacks, held as weak references, and sends them
 * "before change" and "after change" notices through the app's current Handler. Adding and
 * removing callbacks run under lock, and delivery runs under the same lock on the Handler's
 * thread, so changes from other threads wait until a broadcast ends. Weak references let a
 * callback's owner be collected without unregistering; cleared entries are skipped on delivery and
 * are pruned only by unregisterCallback. Both notify methods return before posting anything when
 * the list is empty, so the event is dropped.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.APP;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 账户变更通知
 */
public class AccountChangeNotifier {

    private static AccountChangeNotifier INSTANCE = new AccountChangeNotifier();
    /**
     * Guards the check-then-add and the index-based removal; the list is copy-on-write, so size
     * checks and iteration outside the lock do not throw.
     */
    Object lock = new Object();
    CopyOnWriteArrayList<WeakReference<IAccountChangeCallback>> listeners = new CopyOnWriteArrayList<WeakReference<IAccountChangeCallback>>();

    public static AccountChangeNotifier getInstance(){
        return INSTANCE;
    }

    /**
     * 注册回调监听
     * @param callback 回调
     */
    public void registerCallback(IAccountChangeCallback callback){
        if(callback == null) {
            return;
        }
        synchronized (lock) {
            // Duplicates are matched by identity (==), so an equal but distinct object is added
            // again; a cleared reference never matches because callback is non-null here.
            if(!this.containsCallback(callback)){
                this.listeners.add(new WeakReference<IAccountChangeCallback>(callback));
            }
        }
    }

    private boolean containsCallback(IAccountChangeCallback callback){
        boolean contain = false;
        for(WeakReference<IAccountChangeCallback> wr : this.listeners){
            if(wr != null && wr.get() == callback){
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * 撤销回调
     * @param callback 回调
     */
    public void unregisterCallback(IAccountChangeCallback callback){
        if(callback == null) {
            return;
        }
        synchronized (lock) {
            int size = this.listeners.size();
            // Walking from the end keeps the indices still to be visited valid after a removal:
            // with [A, cleared B, C] and callback C, i=2 removes C, i=1 removes B and i=0 keeps A.
            for(int i = size - 1; i >= 0; i--) {
                WeakReference<IAccountChangeCallback> wr = this.listeners.get(i);
                // Also prunes null and cleared references, whichever callback is being removed.
                if(wr == null || wr.get() == null || wr.get() == callback) {
                    this.listeners.remove(i);
                }
            }
        }
    }

    /**
     * 通知账户信息即将变更
     * @param oldUser 旧用户名
     * @param newUser 新用户名
     */
    public void notifyBeforeChange(String oldUser, String newUser){
        // Checked on the caller's thread before posting, so callbacks registered afterwards miss
        // this event.
        if (this.listeners.size() == 0) {
            return;
        }
        final String oldUserC = oldUser;
        final String newUserC = newUser;
        APP.getCurrHandler().post(new Runnable(){
            @Override
            public void run() {
                // Runs later on the Handler's thread with the names captured at call time; a
                // callback that registers from inside holds the reentrant lock and does not
                // disturb the copy-on-write iteration.
                synchronized (lock) {
                    for(WeakReference<IAccountChangeCallback> wr : listeners){
                        if(wr != null && wr.get() != null){
                            wr.get().onBeforeAccountChange(oldUserC, newUserC);
                        }
                    }
                }
            }
        });
    }

    /**
     * 通知账户信息已经变更
     * @param oldUser 旧用户名
     * @param newUser 新用户名
     */
    public void notifyAfterChange(String oldUser, String newUser){
        if(this.listeners.size() == 0){
            return;
        }
        // The switch-user flag is set at once on the caller's thread, and only when at least one
        // listener entry exists.
        APP.setSwitchUser(true);
        final String oldUserC = oldUser;
        final String newUserC = newUser;
        APP.getCurrHandler().post(new Runnable(){

            @Override
            public void run() {
                synchronized (lock) {
                    for(WeakReference<IAccountChangeCallback> wr : listeners){
                        if(wr != null && wr.get() != null){
                            wr.get().onAfterAccountChange(oldUserC, newUserC);
                        }
                    }
                }
            }

        });
    }

    /**
     * 清空回调
     */
    public void clearCallbacks() {
        synchronized (lock) {
            if (listeners != null) {
                listeners.clear();
            }
        }
    }
}
