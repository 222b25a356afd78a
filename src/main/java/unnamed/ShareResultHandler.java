/*
 * Share callback that turns each outcome into user feedback and notifications. On start it logs an
 * analytics event for media that have a package name. On success or failure it shows a toast
 * chosen per medium, and forwards to an optional delegate. It then notifies the static
 * shareListener, and success also posts a ShareSuccessEvent on EventBus. The callbacks switch on
 * their media argument and never read the media field.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

import org.greenrobot.eventbus.EventBus;

public class ShareResultHandler implements ShareCallback {
    private final ShareCallback delegate;
    private final boolean directLaunch;
    private final YdSocialMedia media;
    private final IShareDataAdapter adapter;
    private final Context context;
    /**
     * Static and shared by every instance, so whoever sets it receives the results of all shares.
     * A null value means no listener.
     */
    public static ShareResultListener shareListener;

    public ShareResultHandler(Context context, IShareDataAdapter adapter, YdSocialMedia media,
                              boolean directLaunch) {
        this(context, adapter, media, directLaunch, null);
    }

    public ShareResultHandler(Context context, IShareDataAdapter adapter, YdSocialMedia media,
                              boolean directLaunch, ShareCallback delegate) {
        this.context = context;
        this.adapter = adapter;
        this.media = media;
        this.directLaunch = directLaunch;
        this.delegate = delegate;
    }

    @Override
    public void onStart(YdSocialMedia media) {
        // Only five media map to a package name. Every other medium leaves shareTo null, and no
        // start event is logged.
        final String shareTo;
        switch (media) {
            case WEIXIN:
                shareTo = ShareItem.WECHAT.getPackageName();
                break;
            case SMS:
                shareTo = ShareItem.SMS.getPackageName();
                break;
            case PENGYOUQUAN:
                shareTo = ShareItem.MOMENTS.getPackageName();
                break;
            case QQ:
                shareTo = ShareItem.QQ.getPackageName();
                break;
            case YOUDAO:
                shareTo = ShareItem.YOUDAO.getPackageName();
                break;
            default:
                shareTo = null;
        }

        if (!TextUtils.isEmpty(shareTo)) {
            // directLaunch chooses between the direct-share start event and the normal one.
            if (directLaunch) {
                Analytics.onDirectShareStart(context, shareTo);
            } else {
                Analytics.onShareStart(context, shareTo);
            }
        }

        // The delegate hears onStart for every medium, after any analytics call.
        if (delegate != null) {
            delegate.onStart(media);
        }
    }

    @Override
    public void onSuccess(YdSocialMedia media, String text) {
        // Only QQ and Qzone gate the text toast on ReadTracker's silent flag. The default branch
        // shows the text whenever it is non-empty.
        switch (media) {
            case QQ:
            case QZONE:
                if (!new ReadTracker().isSilent()) {
                    if (!TextUtils.isEmpty(text)) {
                        ToastUtil2.show(text, true);
                    }
                }

                if (delegate != null) {
                    delegate.onSuccess(media, text);
                }
                break;
            case SINA_WEIBO:
            case TENCENT_WEIBO:
                // For Weibo a delegate takes over entirely, and no toast is shown.
                if (delegate != null) {
                    delegate.onSuccess(media, text);
                } else {
                    // A pending bind shows the bind-success toast once and clears the flag, so the
                    // next Weibo success shows the normal share toast.
                    if (AppContextProvider.bindPending) {
                        ToastUtil2.show(R.string.bind_success,
                                true);
                        AppContextProvider.bindPending = false;
                    } else {
                        if (!new ReadTracker().isSilent()) {
                            ToastUtil2.show(R.string.share_success,
                                    true);
                        }
                    }
                }
                break;
            default:
                if (!TextUtils.isEmpty(text)) {
                    ToastUtil2.show(text, true);
                }

                if (delegate != null) {
                    delegate.onSuccess(media, text);
                }
                break;
        }

        // Runs for every medium, after the per-medium handling above.
        EventBus.getDefault().post(new ShareSuccessEvent());
        if (shareListener != null) {
            shareListener.onSuccess(media);
        }
    }

    @Override
    public void onFailure(YdSocialMedia media, int err, @Nullable String msg) {
        switch (media) {
            case WEIXIN:
                // The article id is logged only when the adapter also implements ShareArticleInfo;
                // otherwise the event carries null.
                final String articleId =
                        adapter instanceof ShareArticleInfo ?
                                ((ShareArticleInfo) adapter).getId() : null;
                Analytics.onEvent(context, "shareFail", articleId);
                showFailure(media, err, msg);
                break;
            case SINA_WEIBO:
                // Error code 5 sets the account helper state to 0 before anything else. Without a
                // delegate, the helper is also reset after the failure toast.
                if (err == 5) {
                    GlobalDataCache.getInstance().getAccountHelper().setState(0);
                }
                if (delegate != null) {
                    delegate.onFailure(media, err, msg);
                } else {
                    ToastUtil2.show(R.string.share_fail, false);
                    if (err == 5) {
                        GlobalDataCache.getInstance().getAccountHelper().reset();
                    }
                }

                break;
            case TENCENT_WEIBO:
                // The delegate handles the failure if present. Otherwise the message is shown, or
                // the generic failure text when the message is empty.
                if (delegate != null) {
                    delegate.onFailure(media, err, msg);
                } else if (!TextUtils.isEmpty(msg)) {
                    ToastUtil2.show(msg, false);
                } else {
                    ToastUtil2.show(R.string.share_fail, false);
                }

                break;
            default:
                showFailure(media, err, msg);
                break;
        }

        // Notified after every failure branch, including delegated ones.
        if (shareListener != null) {
            shareListener.onFailure(media);
        }
    }

    /**
     * Shows the message, or the generic failure text when it is empty, and then forwards to the
     * delegate.
     */
    private void showFailure(YdSocialMedia media, int err, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(msg, false);
        } else {
            ToastUtil2.show(R.string.share_fail, false);
        }

        if (delegate != null) {
            delegate.onFailure(media, err, msg);
        }
    }

    @Override
    public void onCancel(YdSocialMedia media) {
        // No toast on cancel; the delegate and then the shared listener are told.
        if (delegate != null) {
            delegate.onCancel(media);
        }
        if (shareListener != null) {
            shareListener.onCancel(media);
        }
    }
}
