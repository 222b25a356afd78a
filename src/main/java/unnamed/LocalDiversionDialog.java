/*
 * Decides whether to promote the local companion app when the user opens a local channel or a
 * local document, and shows the promotion as a dialog fragment. showForChannel and showForCard
 * filter their input. showIfEligible then applies the global gates and shows a new instance:
 * floating ad, platform level, ongoing download, pop count and consecutive closes. Once visible,
 * the dialog loads a pop config for its entry point and picks the install UI or the open UI from
 * whether the app is present. It also counts and reports the showing, and on dismissal records
 * whether the user tapped go or closed it. Tapping go either opens the content in the installed
 * app or starts LocalApkDownloader with the configured APK URL.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wellatro.localapp.config.PopConfig;
import com.wellatro.localapp.config.PopUiConfig;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.util.SchemeUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * 本地频道导流
 */
@NBSInstrumented
public class LocalDiversionDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = LocalDiversionDialog.class.getName();
    private PopConfig popConfig;
    private PopUiConfig uiConfig;
    private TextView goText;
    /**
     * Install state the current uiConfig was chosen for; updateUi compares against it to swap the
     * UI when the state changes.
     */
    private boolean appInstalled;
    private YdNetworkImageView imageView;
    private Serializable data;
    private int from;

    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Set when go is tapped; onDismiss uses it to tell an acceptance from a close.
     */
    private boolean clicked;

    public static LocalDiversionDialog showForChannel(Context context, Channel channel) {
        if (channel == null) {
            return null;
        }
        // Only channels of type local are handled, and excluded channel ids never get the dialog.
        if (!"local".equals(channel.type)) {
            return null;
        }
        if (AppInstallConfig.getInstance().isExcludedChannel(channel.fromId)) {
            return null;
        }

        // If the experiment does not hide the popup and the app is already installed, no dialog is
        // shown. The channel is opened in the app directly, up to the pop limit, and each jump
        // counts toward the same counter the dialog uses. For example, with limit 3 and count 3 it
        // returns null without opening anything.
        if (!ExperimentManager.getInstance().getExperiment(DiversionPopupExperiment.class).isPopupHidden() && AppInfoUtils.isPackageInstalled("com.wellatro.local")) {
            if (GlobalPrefs.getInstance().getLocalDaoliuPopNum() >= AppInstallConfig.getInstance().getLocalPopLimit()) {
                return null;
            }
            openChannel(channel);
            GlobalPrefs.getInstance().incrementLocalDaoliuPopNum();
            return null;
        }
        // Otherwise, when the popup is hidden or the app is missing, the normal eligibility checks
        // decide.
        return showIfEligible(context, channel, from_app_not_found_in_local_channel);
    }

    public static LocalDiversionDialog showForCard(Context context, Card card) {
        if (card == null) {
            return null;
        }
        if (!card.isLocalDoc) {
            return null;
        }

        return showIfEligible(context, card, from_app_not_found_in_local_doc);
    }

    /**
     * Entry-point codes stored in the arguments; onViewCreated, both reports and onGoClicked
     * switch on them.
     */
    private static final int from_app_not_found_in_local_channel = 0;
    private static final int from_app_not_found_in_local_doc = 1;

    /**
     * Returns null whenever no dialog is shown, otherwise the instance that was just passed to
     * show.
     */
    private static LocalDiversionDialog showIfEligible(Context context, Serializable data, int from) {
        LocalDiversionDialog fragment = null;

        //悬浮广告显示时不弹框
        if (FloatingAdManager2.isFloatingAdShowing()) {
            return fragment;
        }

        // Below API 21 nothing is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return fragment;
        }
        // 正在下载时不再弹框
        if (LocalApkDownloader.getInstance().isDownloading()) {
            return fragment;
        }

        // A FragmentActivity is needed for its support fragment manager.
        if (!(context instanceof FragmentActivity)) {
            return fragment;
        }
        FragmentActivity activity = (FragmentActivity) context;

        AppInstallConfig config = AppInstallConfig.getInstance();
        if (config.isEnabled()) {
            GlobalPrefs.getInstance().isLocalDaoliuPopClickClose();
            //设置了连续关闭停止弹框机制
            if (config.isContinuousCloseLimitEnabled()) {
                int num = GlobalPrefs.getInstance().getLocalDaoliuMaxContinuousCloseNum();
                // A zero count never blocks. With a maximum of 3, three closes in a row stop the
                // dialog until a go tap resets the count.
                if (num > 0 && num >= config.getMaxContinuousCloseCount()) {
                    return fragment;
                }
            }

            // The pop count is compared here but only incremented in onViewCreated, once the
            // dialog really appears.
            if (GlobalPrefs.getInstance().getLocalDaoliuPopNum() < config.getLocalPopLimit()) {
                fragment = LocalDiversionDialog.newInstance(data, from);
                fragment.show(activity.getSupportFragmentManager(), TAG);
            }
        }
        return fragment;
    }

    /**
     * Data and entry point travel in the arguments bundle, so they are still there when the
     * fragment is recreated.
     */
    private static LocalDiversionDialog newInstance(Serializable data, int from) {
        LocalDiversionDialog fragment = new LocalDiversionDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back dismisses the dialog and outside taps do not; the window background is made
        // transparent so only the layout draws.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View root = inflater.inflate(R.layout.dialog_local_daoliu, container, false);
        NBSTraceEngine.exitMethod();
        return root;
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //悬浮广告显示时直接关闭
        if (FloatingAdManager2.isFloatingAdShowing()) {
            dismissAllowingStateLoss();
            return;
        }

        // Registered here and removed in onDestroyView, so a FloatingAdShownEvent arriving while
        // the view exists dismisses the dialog.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View close = view.findViewById(R.id.close);
        close.setOnClickListener(this);
        imageView = (YdNetworkImageView) view.findViewById(com.wellatro.core.R.id.image);
        goText = (TextView) view.findViewById(R.id.go);
        TimeUtils.setOnClickListener(goText, this);

        Bundle bundle = getArguments();
        // Missing arguments or an unknown entry code throw instead of showing an empty dialog.
        if (bundle == null) {
            throw new NullPointerException("参数不能为空");
        }

        data = bundle.getSerializable("data");
        from = bundle.getInt("from", 0);
        switch (from) {
            case from_app_not_found_in_local_channel:
                popConfig = AppInstallConfig.getInstance().getChannelPopConfig();
                break;
            case from_app_not_found_in_local_doc:
                popConfig = AppInstallConfig.getInstance().getDocPopConfig();
                break;
            default:
                throw new IllegalArgumentException("未知的入口：" + from);
        }

        // Without a pop config for this entry there is nothing to draw, so the dialog closes
        // itself before it is counted or reported.
        if (popConfig == null) {
            dismissAllowingStateLoss();
            return;
        }

        updateUi();

        //统计已发生算是展示了
        GlobalPrefs.getInstance().incrementLocalDaoliuPopNum();
        reportShown();
    }

    /**
     * 更新数据，新数据须与原数据类型相同
     */
    public void setData(Serializable data) {
        // Null is ignored. Otherwise data is replaced only by the same kind, Card for Card or
        // Channel for Channel, unless none was set yet; a different kind throws. The bundle is
        // updated too, so a recreated fragment sees the new data.
        if (data == null) return;

        if (this.data == null) {
            this.data = data;
        } else if (data instanceof Card && this.data instanceof Card) {//都是card，但是数据已修改
            this.data = data;
        } else if (data instanceof Channel && this.data instanceof Channel) {//都是channel，但是数据已修改
            this.data = data;
        } else {
            throw new IllegalArgumentException("数据类型不同");
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        bundle.putSerializable("data", data);
    }

    private void reportShown() {
        String widgetFrom;
        // Entry codes other than the two known ones send no report.
        switch (from) {
            case from_app_not_found_in_local_channel:
                widgetFrom = "local_channel";
                break;
            case from_app_not_found_in_local_doc:
                widgetFrom = "local_doc";
                break;
            default:
                return;
        }
        OnlineUserActionReport report = new OnlineUserActionReport();
        report.action = 2;
        report.type = 9;
        report.widgetName = "diversion_window";
        report.widgetFrom = widgetFrom;
        new OnlineReportBuilder.ExposeLogBuilder(17)
                .setReport(report)
                .build();
    }

    private void reportChoice() {
        String widgetFrom;
        switch (from) {
            case from_app_not_found_in_local_channel:
                widgetFrom = "local_channel";
                break;
            case from_app_not_found_in_local_doc:
                widgetFrom = "local_doc";
                break;
            default:
                return;
        }
        OnlineUserActionReport report = new OnlineUserActionReport();
        report.action = 3;
        report.type = 9;
        report.widgetName = "diversion_window";
        report.widgetFrom = widgetFrom;
        // Records yes if go was tapped before dismissal, otherwise no.
        report.widgetChoose = clicked ? "yes" : "no";
        new OnlineReportBuilder.ExposeLogBuilder(17)
                .setReport(report)
                .build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //实现半透明背景
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the activity behind the dialog to 80 percent.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.8f;
        window.setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on resume, so returning after installing the app switches the dialog to its
        // open-app UI.
        if (popConfig != null) {
            updateUi();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FloatingAdShownEvent event) {
        dismissAllowingStateLoss();
    }

    private void updateUi() {
        boolean installed = AppInfoUtils.isPackageInstalled("com.wellatro.local");
        // The UI is rebuilt only on the first call or when the install state changed; a missing
        // config for the chosen state throws.
        if (uiConfig == null || installed != appInstalled) {
            appInstalled = installed;
            if (appInstalled) {
                uiConfig = popConfig.getActiveConfig();
            } else {
                uiConfig = popConfig.getDownloadConfig();
            }
            if (uiConfig == null) {
                throw new NullPointerException("ui配置不能为空");
            }
            imageView.withImageUrl(uiConfig.getImage()).withCache(true).load();
            goText.setText(uiConfig.getText());
        }
    }

    @Override
    @CallSuper
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.go:
                //点击后就不再算连续限制
                GlobalPrefs.getInstance().resetLocalDaoliuMaxContinuousCloseNum();

                // The button's meaning follows the install state captured in the last updateUi.
                if (appInstalled) {
                    onGoClicked();
                } else {
                    downloadApk();
                }
                clicked = true;
                break;
            default:
                break;
        }
        // Every click dismisses the dialog, the close button included; onDismiss then does the
        // bookkeeping.
        dismissAllowingStateLoss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show can throw IllegalStateException after the activity has saved its state; that
        // case is logged and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            LogUtils.logThrowable(e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

        // A dismissal without a go tap counts as a close and raises the consecutive-close counter
        // that showIfEligible checks; both outcomes are reported.
        if (!clicked) {
            GlobalPrefs.getInstance().markLocalDaoliuPopClickClose();
            GlobalPrefs.getInstance().incrementLocalDaoliuMaxContinuousCloseNum();
        }
        reportChoice();
    }

    /**
     * Casts data by entry code, so the channel entry needs a Channel and the doc entry a Card.
     */
    private void onGoClicked() {
        switch (from) {
            case from_app_not_found_in_local_channel:
                openChannel((Channel) data);
                break;
            case from_app_not_found_in_local_doc:
                openDoc((Card) data);
                break;
            default:
                break;
        }
    }

    private static void openChannel(Channel channel) {
        DiversionDataHolder.set("");
        SchemeUtil.openLocalChannel(AppContext2.getContext(), channel);
    }

    /**
     * Falls back to card.id when docid is empty.
     */
    static void openDoc(Card card) {
        DiversionDataHolder.set("");
        String docId = card.docid;
        if (TextUtils.isEmpty(docId)) {
            docId = card.id;
        }
        SchemeUtil.openLocalDoc(AppContext2.getContext(), docId);
    }

    private void downloadApk() {
        // uiConfig here is the download config, because this runs only when the app was missing at
        // the last updateUi.
        LocalApkDownloader.getInstance().start(uiConfig.getApkUrl(), data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }
}
