package unnamed;

import android.util.Pair;

import com.wellatro.account.api.request.CreditsLoginRequest;
import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.network.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The callbacks of the app's API tasks, and binding the user's location to the account.
 */
public final class ApiTaskContract {

    private ApiTaskContract() {
    }

    /** A task that keeps the server's raw response. */
    public interface ResponseProvider {
        JSONObject getResponse();
    }

    /** Told whether a task succeeded, with the server's return code. */
    public interface Listener {
        void onSuccess(int retCode);

        void onFailure(int retCode);
    }

    /** Told of a task's outcome: the full response on success, the message on error. */
    public interface TaskCallback {
        void onSuccess(int actionId, JSONObject fullJson);

        void onError(int actionId, String message);
    }

    /**
     * Binds the user's location to the account each time a location fix arrives. With locateNow a
     * fix is asked for at once; otherwise the next fix another caller asks for is used.
     */
    public static void bindLocation(boolean locateNow) {
        LocationUtils.setCallback(new LocationBindListener());
        if (locateNow) {
            LocationUtils.locate(null);
        }
    }

    /**
     * Fetches the signed-in account's details again: a login with the account's stored name and
     * credits, with its data synced, whose answer replaces the stored account. The listener hears
     * the outcome with the server's code (0 on success, -1 without an answer).
     */
    public static void execute(final Listener listener) {
        final HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();
        CreditsLoginRequest request = new CreditsLoginRequest(account.username, account.credits)
                .syncAccountData(true);
        ServiceCache.create(AccountApi.class)
                .loginWithCredits(request, !AppBuildConfig.shouldRunInProductionServer())
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .zipWith(Observable.just(new Pair<>(account.username, account.credits)),
                        new BiFunction<JSONObject, Pair<String, String>, NamedAccountLoader>() {
                            @Override
                            public NamedAccountLoader apply(JSONObject json, Pair<String, String> pair) {
                                return new NamedAccountLoader().load(json, pair.first, pair.second);
                            }
                        })
                .subscribe(new ResponseObserver<NamedAccountLoader>() {
                    @Override
                    public void onSuccess(NamedAccountLoader loader) {
                        listener.onSuccess(0);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        listener.onFailure(e instanceof ApiException ? ((ApiException) e).errorCode : -1);
                    }
                });
    }

    /**
     * Saves a piece of text the user picked from a document as a "text" favorite. On success the
     * favorite callback gets the new favorite's id; the task callback hears the outcome with the
     * server's code.
     */
    public static void addFavorite(FavoriteDraft draft, final FavoriteManager.FavoriteCallback callback,
                                   final TaskCallback taskCallback) {
        Map<String, String> query = new HashMap<>();
        query.put("docid", draft.docId);
        query.put("type", "text");
        query.put("title", draft.title);
        query.put("content", draft.content);
        query.put("image", draft.imageUrl);
        ServiceCache.create(DocInteractApi.class).getLikeNews(query)
                .compose(RxSchedulers.<LikeDocBean>applySchedulers())
                .subscribe(new ResponseObserver<LikeDocBean>() {
                    @Override
                    public void onSuccess(LikeDocBean bean) {
                        if (!bean.isSuccess()) {
                            taskCallback.onError(bean.getCode(), bean.getReason());
                            return;
                        }
                        if (callback != null) {
                            callback.onFavoriteResult(bean.uid, null);
                        }
                        taskCallback.onSuccess(bean.getCode(), null);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        taskCallback.onError(e instanceof ApiException ? ((ApiException) e).errorCode : -1,
                                e.getMessage());
                    }
                });
    }
}
