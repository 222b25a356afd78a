/*
 * Sets or dismisses a channel as the home page from the home-setting card, and reports each action
 * to the user-action reporter and to analytics. setHomeChannel issues a ChannelApi.setAsHome
 * request through RxJava and relays its lifecycle to an optional SetHomeChannelCallback. On
 * success it refreshes ChannelManager and stores the channel id in
 * HomePageSettingPref.settingsPrefix. closeHomeChannel works only locally: it writes an expire
 * time of -1 for the channel and notifies an optional CloseHomeChannelCallback, with no network
 * request.
 */
package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SettingHomeCardHelper {

    /**
     * Callbacks follow the RxJava observer order: onSubscribed first, onSuccess once per emitted
     * item, then either onFinished on completion or onFailure on error, never both.
     */
    public interface SetHomeChannelCallback {
        void onSubscribed(Disposable d);

        void onSuccess(EmptyBean result);

        void onFailure(Throwable e);

        void onFinished();
    }

    public interface CloseHomeChannelCallback {
        void onClose();
    }

    /**
     * The callback may be null, since every call on it is guarded. The Disposable passed to
     * onSubscribed is the caller's only handle for cancelling the request, because this method
     * returns nothing.
     */
    public static void setHomeChannel(final String channelId, final String channelName, final SetHomeChannelCallback callback) {
        ServiceCache.create(ChannelApi.class)
                .setAsHome(channelId, channelName)
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new Observer<EmptyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (callback != null) {
                            callback.onSubscribed(d);
                        }
                    }

                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        handleSetSuccess(emptyBean);
                    }

                    private void handleSetSuccess(EmptyBean emptyBean) {
                        ToastUtil2.show("设置成功", true);
                        ChannelManager.getInstance().refresh();
                        // This static field is written only on success, so a failed request leaves
                        // the previously stored home channel id in place.
                        HomePageSettingPref.settingsPrefix = channelId;
                        if (callback != null) {
                            callback.onSuccess(emptyBean);
                        }
                        new UserActionReporter.ActionBuilder(4003)
                                .setPage(17)
                                .setCard(1059)
                                .setChannelFromId(channelId)
                                .send();
                        HashMap<String, String> attrs = new HashMap<>();
                        attrs.put("channelFromId", channelId);
                        attrs.put("success", "true");
                        Analytics.track(AppContext2.getContext(), "click_HomeSettingCard", attrs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error onFinished is not called, so a caller that needs to clean up
                        // must also do so in onFailure.
                        ToastUtil2.show("设置失败，请重试", true);
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                        HashMap<String, String> attrs = new HashMap<>();
                        attrs.put("channelFromId", channelId);
                        attrs.put("success", "false");
                        Analytics.track(AppContext2.getContext(), "click_HomeSettingCard", attrs);
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });

        // This report is sent right after subscribe() is called, so the Set action is recorded
        // whether or not the request later succeeds.
        new UserActionReporter.ActionBuilder(801)
                .setPage(17)
                .setCard(1059)
                .setActionId("Set")
                .setChannelFromId(channelId)
                .send();
    }

    public static void closeHomeChannel(final String channelId, CloseHomeChannelCallback callback) {
        HomePageSettingPref.getInstance().putExpireTime(channelId, -1L);
        if (callback != null) {
            callback.onClose();
        }
        new UserActionReporter.ActionBuilder(801)
                .setPage(17)
                .setCard(1059)
                .setActionId("Shut")
                .setChannelFromId(channelId)
                .send();
        Analytics.track(AppContext2.getContext(), "close_HomeSettingCard", "channelFromId", channelId);
    }

}
