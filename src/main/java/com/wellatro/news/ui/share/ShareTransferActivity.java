/*
 * Opens a share sheet from anywhere in the app through an invisible activity with no open or close
 * animation. A caller passes a Bundle and a card type to share(), which starts the activity in a
 * new task. onCreate reads the card type back from the intent. Once the window is attached, the
 * extras go to showShareDialog, which picks a share data adapter by card type and shows a
 * ShareBottomSheetDialogFragment. The dialog's dismiss listener sets shareDismissed, and a delayed
 * check on regained window focus then finishes the activity, so the dialog and the activity close
 * together.
 */
package com.wellatro.news.ui.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share2.TuwenShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.AppShareDataAdapter;

import unnamed.AppContext2;
import unnamed.BackgroundExecutor;
import unnamed.ShareBottomSheetDialogFragment;

@NBSInstrumented
public class ShareTransferActivity extends HipuBaseAppCompatActivity {
    /**
     * These card type values are matched in showShareDialog; UNKNOWN is also the card type passed
     * for the default adapter.
     */
    public static final int UNKNOWN = 0;
    public static final int NEWS_ZHIBO = 1;
    public static final int IMAGETXT_ZHiBO = 3;
    int unusedMode = 0;
    int cardType = 0;
    ShareBottomSheetDialogFragment shareDialog;
    private boolean shareDismissed;
    /**
     * Static copy of the last card type given to share(), shared by every instance of the
     * activity.
     */
    private static int shareCardType = 0;
    public NBSTraceUnit _nbs_trace;

    public static void share(Bundle params, int cardType) {
        Context context = AppContext2.getContext();
        Intent i = new Intent(context, ShareTransferActivity.class);
        // The application context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(params);
        shareCardType = cardType;
        // All params are copied into the intent first, so a "cardtype" key already in params wins
        // over the argument: params with cardtype 3 and argument 1 give cardType 3 in onCreate.
        if (!params.containsKey("cardtype")) {
            i.putExtra("cardtype", cardType);
        }
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Zero window animations, overridePendingTransition(0, 0) and a transparent background
        // keep the activity itself unseen, so only the dialog appears.
        getWindow().setWindowAnimations(0);
        overridePendingTransition(0, 0);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_share_transfer);
        // A missing "cardtype" extra yields 0, which falls into the default adapter branch of
        // showShareDialog.
        cardType = getIntent().getIntExtra("cardtype", 0);
        NBSTraceEngine.exitMethod();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dialog is built only after the window is attached, from a runnable posted through
        // BackgroundExecutor that reads the intent extras when it runs.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                loadShareData(getIntent().getExtras());
            }
        });
    }

    /**
     * With null extras no dialog is shown and shareDismissed stays false, so onWindowFocusChanged
     * never finishes the activity by itself.
     */
    private void loadShareData(Bundle params) {
        if (null != params) {
            showShareDialog(params, 0);
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isNightModeSupported() {
        return false;
    }

    /**
     * Only posNight 0 builds a dialog; loadShareData always passes 0, so every shown dialog takes
     * this path.
     */
    private void showShareDialog(Bundle bundle, int posNight) {
        if (posNight == 0) {
            // Both live types share TuwenShareDataAdapter, but only NEWS_ZHIBO sets card type
            // 1050. Any other value uses AppShareDataAdapter and ignores the bundle.
            switch (cardType) {
                case NEWS_ZHIBO:  //新闻直播
                    shareDialog = ShareBottomSheetDialogFragment.newInstance(
                            new ShareBottomSheetDialogFragment.ShareArgsBuilder().setShareDataAdapter(new TuwenShareDataAdapter(bundle)).setCardType(1050));
                    break;
                case IMAGETXT_ZHiBO:  //图文直播
                    shareDialog = ShareBottomSheetDialogFragment.newInstance(
                            new ShareBottomSheetDialogFragment.ShareArgsBuilder().setShareDataAdapter(new TuwenShareDataAdapter(bundle)));
                    break;
                default:
                    shareDialog = ShareBottomSheetDialogFragment.newInstance(
                            new ShareBottomSheetDialogFragment.ShareArgsBuilder().setShareDataAdapter(new AppShareDataAdapter()).setCardType(UNKNOWN));
                    break;
            }
            // shareDismissed is set false right before showing and becomes true only in the
            // dismiss listener, which is the signal onWindowFocusChanged waits for.
            if (null != shareDialog) {
                shareDismissed = false;
                shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        shareDismissed = true;
                    }
                });
                shareDialog.show(getSupportFragmentManager(), null);
            }
        }

    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When the dialog closes, focus returns to this window. 200 ms later the runnable finishes
        // the activity without animation if that event was a gain and the dialog is dismissed.
        // hasFocus is captured from the event, while shareDismissed is read when the runnable
        // runs, so a dismissal within the delay still counts.
        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasFocus && shareDismissed) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still attached when the activity is destroyed is dismissed before the
        // base teardown.
        if (null != shareDialog) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * This override and the lifecycle overrides after it report each stage, by class name, to the
     * tracing library before or around the base call.
     */
    @Override protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
