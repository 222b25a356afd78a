/*
 * Decides whether to show a non-cancelable update popup for a VersionInfo; when it does, it shows
 * the popup, records the showing in GlobalPrefs and reports it. showIfNeeded checks the title, a
 * start/end window in seconds measured from GlobalDataCache's timestamp, and the per-type repeat
 * rule in checkCondition. It then sets shown, builds the CardActionDispatcher2 used by the jump
 * button and calls showDialog, which clears shown if show throws. onViewCreated loads the title as
 * the background image only while shown is true, and both buttons dismiss and report which one was
 * tapped.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

@NBSInstrumented
public class NewVersionDialogFragment extends DialogFragment implements View.OnClickListener {
    private VersionInfo versionInfo;
    /**
     * True only after showIfNeeded passed its checks and show did not throw. It gates the image
     * load in onViewCreated and the recording after showDialog.
     */
    private boolean shown;
    private YdNetworkImageView bgImage;

    public void showIfNeeded(VersionInfo versionInfo, FragmentActivity activity) {
        this.versionInfo = versionInfo;
        // Relative time: with the clock 5000 ms past GlobalDataCache's timestamp,
        // relativeTimeInSecond is 5, and the popup passes this check only if startTime <= 5 <=
        // endTime.
        long offsetIn = System.currentTimeMillis() - GlobalDataCache.getInstance().timestamp;
        long relativeTimeInSecond = offsetIn / 1000L;
        if (versionInfo == null || TextUtils.isEmpty(versionInfo.getTitle())
                || relativeTimeInSecond < versionInfo.getStartTime() || relativeTimeInSecond > versionInfo.getEndTime()
                || checkCondition(versionInfo.getType())) {
            shown = false;
            return;
        }
        shown = true;
        // The dispatcher is bound to an AdCardPresenter built with empty refresh data for TAG and
        // the given activity. onClick uses it for the jump action, so an instance shown another
        // way has no adapter.
        adapter = new CardActionDispatcher2<>();
        adapter.bind(new AdCardPresenter(RefreshData.emptyData(TAG), activity));
        showDialog(activity);
        if (!shown) {
            return;
        }
        // Recording and reporting run only if showDialog left shown true.
        recordShown();
        new UserActionReporter.ActionBuilder(2501)
                .setPage(17)
                .setCard(1069)
                .send();
    }

    private void recordShown() {
        // Stores the version id under the update-popup image-URL pref, along with the show time
        // measured from GlobalDataCache's timestamp. isSameVersion and checkCondition read both
        // back.
        GlobalPrefs.getInstance().setUpdatePopupImageUrl(versionInfo.getId());
        GlobalPrefs.getInstance().setUpdatePopupLatestShowTime(System.currentTimeMillis() - GlobalDataCache.getInstance().timestamp);
    }

    private boolean isSameVersion() {
        return TextUtils.equals(GlobalPrefs.getInstance().getUpdatePopupImageUrl(), versionInfo.getId());
    }

    // 返回true时不展示弹窗
    private boolean checkCondition(int type) {
        // Type 1 blocks an id that is already recorded with a positive show time. Type 2 blocks it
        // only if TimeUtils.isSameDay matches the last show time to now, which allows one show per
        // day. Any other type always blocks.
        switch (type) {
            case 1:
                return isSameVersion() && GlobalPrefs.getInstance().getUpdatePopupLatestShowTime() > 0;
            case 2:
                return isSameVersion() && TimeUtils.isSameDay(GlobalPrefs.getInstance().getUpdatePopupLatestShowTime(), System.currentTimeMillis() - GlobalDataCache.getInstance().timestamp);
            default:
                return true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_version_updated_guide, container, false);
        NBSTraceEngine.exitMethod();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.jump).setOnClickListener(this);
        // bgImage is always looked up, but the title string is passed as a direct image URL only
        // when shown is true.
        bgImage = (YdNetworkImageView) view.findViewById(R.id.bg);
        if (shown) {
            bgImage.withImageUrl(versionInfo.getTitle()).withDirectUrl(true).build();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.7f);
            dialog.setCanceledOnTouchOutside(false);
        }
        // With setCancelable(false) and no cancel on outside touch, back presses and outside
        // touches do not close the dialog; the close and jump buttons do.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.close:
                // dismissAllowingStateLoss avoids the state-loss exception when the click arrives
                // after the activity has saved its state.
                dismissAllowingStateLoss();
                reportClick(true);
                break;
            case R.id.jump:
                // adapter is created in showIfNeeded, so the jump action runs only on an instance
                // shown through that method.
                if (adapter != null && versionInfo != null) {
                    adapter.dispatchAction(null, versionInfo.getUrl(), versionInfo.getExtras());
                }
                dismissAllowingStateLoss();
                reportClick(false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Passing true (close button) sends "no" as click_widget_name, and false (jump button) sends
     * "yes".
     */
    private void reportClick(boolean click) {
        new UserActionReporter.ActionBuilder(2502)
                .setPage(17)
                .setCard(1069)
                .addContextString("click_widget_name", click ? "no" : "yes")
                .send();
    }

    private CardActionDispatcher2 adapter;

    public void showDialog(FragmentActivity context) {
        // Shows only when no fragment tagged TAG is in the support manager, which keeps a single
        // popup. A throw from show clears shown, so showIfNeeded skips recording and reporting.
        if (context != null && context.getSupportFragmentManager() != null && context.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            try {
                show(context.getSupportFragmentManager(), TAG);
            } catch (Throwable e) {
                shown = false;
                LogUtils.logThrowable(e);
            }
        }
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

    private final static String TAG = "NewVersionUpdatedDialog";

}
