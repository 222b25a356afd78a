package com.torbedor.iReader.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The reader's app-wide facade: its context and resources, the activity in front, the main
 * handler that carries its messages, and the toasts and dialogs shown over the front activity.
 * The context is set when IreaderApplication is created; until then getAppContext is null.
 */
public class APP {

    /** Told when the user cancels a progress dialog; gets the tag the dialog was shown with. */
    public interface OnCancelListener {
        void onCancel(Object obj);
    }

    /** Told when the user cancels a progress dialog; gets the tag the dialog was shown with. */
    public interface ProgressDialogListener {
        void onCancel(Object obj);
    }

    /** Told when the user cancels a dialog; gets the tag the dialog was shown with. */
    public interface OnDialogCancelListener {
        void onCancel(Object obj);
    }

    static Context sAppContext;
    static WeakReference<Activity> sCurrActivity;

    private static ProgressDialog sProgressDialog;
    private static Object sProgressListener;

    private static boolean sSwitchUser;
    private static boolean sEnableScrollToLeft = true;
    private static boolean sEnableScrollToRight = true;

    public static Context getAppContext() {
        return sAppContext;
    }

    public static String getPackageName() {
        return sAppContext.getPackageName();
    }

    public static Resources getResources() {
        return sAppContext.getResources();
    }

    public static String getString(int resId) {
        return sAppContext.getString(resId);
    }

    /** The reader activity last resumed and not yet destroyed, or null. */
    public static Activity getCurrActivity() {
        return sCurrActivity == null ? null : sCurrActivity.get();
    }

    /** The reader fragment showing in the front activity (the innermost, as pages nest), or null. */
    public static BaseFragment getBaseFragment() {
        Activity activity = getCurrActivity();
        return activity instanceof FragmentActivity
                ? visibleBaseFragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments()) : null;
    }

    private static BaseFragment visibleBaseFragment(List<Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible()) {
                BaseFragment inner = visibleBaseFragment(fragment.getChildFragmentManager().getFragments());
                if (inner != null || fragment instanceof BaseFragment) {
                    return inner != null ? inner : (BaseFragment) fragment;
                }
            }
        }
        return null;
    }

    /** The main-thread handler that the reader's messages and posts go through. */
    public static Handler getCurrHandler() {
        return IreaderApplication.getInstance().getHandler();
    }

    public static void sendEmptyMessage(int what) {
        getCurrHandler().sendEmptyMessage(what);
    }

    public static void sendEmptyMessage(int what, long delayMillis) {
        getCurrHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    public static void sendMessage(Message msg) {
        getCurrHandler().sendMessage(msg);
    }

    public static void sendMessage(int what, Object obj) {
        getCurrHandler().obtainMessage(what, obj).sendToTarget();
    }

    public static void sendMessage(int what, int arg1, int arg2) {
        getCurrHandler().obtainMessage(what, arg1, arg2).sendToTarget();
    }

    public static void removeMessage(int what) {
        getCurrHandler().removeMessages(what);
    }

    /** Marks that the account has been switched. */
    public static void setSwitchUser(boolean switchUser) {
        sSwitchUser = switchUser;
    }

    /** Whether a left swipe may move the reader's pages. */
    public static void setEnableScrollToLeft(boolean enable) {
        sEnableScrollToLeft = enable;
    }

    /** Whether a right swipe may move the reader's pages. */
    public static void setEnableScrollToRight(boolean enable) {
        sEnableScrollToRight = enable;
    }

    public static void showToast(final String msg) {
        if (sAppContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sAppContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        if (sAppContext != null) {
            showToast(sAppContext.getString(resId));
        }
    }

    /**
     * Shows a dialog over the front activity with one button per label of the string array
     * btnArrayId (at most three). Button i gives the listener event 11 + i, cancelling gives
     * event 1; either way with tag.
     */
    public static void showDialog(final String title, final String msg, final int btnArrayId,
            final IDefaultFooterListener listener, final Object tag) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                String[] labels = activity.getResources().getStringArray(btnArrayId);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title);
                }
                builder.setMessage(msg);
                int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                        DialogInterface.BUTTON_NEUTRAL};
                for (int i = 0; i < labels.length && i < which.length; i++) {
                    final int event = 11 + i;
                    DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int w) {
                            if (listener != null) {
                                listener.onEvent(event, tag);
                            }
                        }
                    };
                    if (i == 0) {
                        builder.setPositiveButton(labels[i], click);
                    } else if (i == 1) {
                        builder.setNegativeButton(labels[i], click);
                    } else {
                        builder.setNeutralButton(labels[i], click);
                    }
                }
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onEvent(1, tag);
                        }
                    }
                });
                builder.show();
            }
        });
    }

    public static void showProgressDialog(String msg) {
        showProgress(msg, null, null);
    }

    public static void showProgressDialog(String msg, ProgressDialogListener listener) {
        showProgress(msg, listener, null);
    }

    public static void showProgressDialog(String msg, OnCancelListener listener, Object tag) {
        showProgress(msg, listener, tag);
    }

    /** Dismisses the progress dialog, if one is showing. */
    public static void hideProgressDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sProgressDialog != null) {
                    Dialog dialog = sProgressDialog;
                    sProgressDialog = null;
                    sProgressListener = null;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /** Whether the progress dialog is showing over activity. */
    public static boolean isProgressDialogShown(Activity activity) {
        return sProgressDialog != null && sProgressDialog.isShowing()
                && sProgressDialog.getOwnerActivity() == activity;
    }

    /** The cancel listener of the progress dialog showing over activity, or null. */
    public static Object getProgressDialogListener(Activity activity) {
        return isProgressDialogShown(activity) ? sProgressListener : null;
    }

    /**
     * One progress dialog at a time, over the front activity: showing another replaces the
     * message and listener. Cancelling it tells the listener, with tag.
     */
    private static void showProgress(final String msg, final Object listener, final Object tag) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (sProgressDialog == null || sProgressDialog.getOwnerActivity() != activity) {
                    if (sProgressDialog != null && sProgressDialog.isShowing()) {
                        sProgressDialog.dismiss();
                    }
                    final ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setOwnerActivity(activity);
                    dialog.setCanceledOnTouchOutside(false);
                    sProgressDialog = dialog;
                }
                final ProgressDialog dialog = sProgressDialog;
                sProgressListener = listener;
                dialog.setMessage(msg);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (sProgressDialog == dialog) {
                            sProgressDialog = null;
                            sProgressListener = null;
                        }
                        if (listener instanceof OnCancelListener) {
                            ((OnCancelListener) listener).onCancel(tag);
                        } else if (listener instanceof ProgressDialogListener) {
                            ((ProgressDialogListener) listener).onCancel(tag);
                        }
                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
