/*
 * Keeps the user's blacklist in memory and syncs it with AccountApi through ServiceCache.
 * reloadBlacklist replaces the held list when the server reply succeeds. block and unblock return
 * Observables that, once the server call succeeds, add or remove the user in the held list and
 * emit true. Nothing in block or unblock runs until the returned Observable is subscribed.
 */
package unnamed;

import com.wellatro.news.data.blacklist.Blacklist;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

class BlacklistStore {
    private Blacklist blacklist;

    public void reloadBlacklist() {
        // Subscribed here, so the request starts at once; only onSuccess is handled in this class.
        ServiceCache.create(AccountApi.class)
                .queryBlacklist("blocklist")
                .compose(RxSchedulers.<Blacklist>transformer(null))
                .subscribe(new ResponseObserver<Blacklist>() {
                    @Override
                    public void onSuccess(Blacklist loadedBlacklist) {
                        blacklist = loadedBlacklist;
                    }
                });
    }

    public Blacklist getBlacklist() {
        // Lazily supplies an empty list, so callers get a non-null value before any reload.
        if (blacklist == null) {
            blacklist = new Blacklist();
        }
        return blacklist;
    }

    public void setBlacklist(Blacklist loadedBlacklist) {
        this.blacklist = loadedBlacklist;
    }

    public Observable<Boolean> block(final String suid) {
        return ServiceCache.create(AccountApi.class)
                .updateBlacklist("block", suid)
                .compose(RxSchedulers.<Blacklist>transformer(null))
                .zipWith(Observable.just(suid),
                        new BiFunction<Blacklist, String, Boolean>() {
                            @Override
                            public Boolean apply(Blacklist loadedBlacklist, String suid) throws Exception {

                                blacklist.addDirtyUser(suid);
                                return true;
                            }
                        });
    }

    public Observable<Boolean> unblock(final String suid) {
        return ServiceCache.create(AccountApi.class)
                .queryBlacklistWithToken("unblock", suid)
                .compose(RxSchedulers.<Blacklist>transformer(null))
                .zipWith(Observable.just(suid),
                        new BiFunction<Blacklist, String, Boolean>() {
                            @Override
                            public Boolean apply(Blacklist loadedBlacklist, String suid) throws Exception {
                                blacklist.removeUser(suid);
                                return true;
                            }
                        });
    }
}
