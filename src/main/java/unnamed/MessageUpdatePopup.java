/*
 * Bottom floating popup that shows the latest message-update tip and opens the message list when
 * it is tapped. `create` returns an instance only when a tip exists and no other popup or floating
 * ad blocks it. It also copies the tip text into the static `popupText` and clears the tip.
 * `onCreateDialog` builds a window that does not block touches, and `onResume` and `onPause` set
 * the text and add or remove a night-mode receiver. Any dismissal or cancel tells the home
 * activity to turn its update-tip flag off.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.R;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdImageView;

@NBSInstrumented
public class MessageUpdatePopup extends DialogFragment implements View.OnClickListener {

    private View container;
    private YdImageView closeButton;
    private ShrinkTextView2BackUp messageText;

    /**
     * Static and written only by `loadPopupText`, so every instance shows the text taken by the
     * most recent `create`.
     */
    private static String popupText; //需要展示的文案

    private boolean nightMode;

    private NightModeReceiver receiver = null;
    /**
     * Checked by the receiver so that a broadcast delivered after `onPause` does not restyle the
     * views.
     */
    private boolean receiverRegistered = false;

    /**
     * Returns null when there is no tip or showing is blocked, so callers must check the result.
     * The tip is read and cleared, and the popup manager is told, before the fragment exists, even
     * if the popup is never shown.
     */
    public static MessageUpdatePopup create() {
        if (!hasMessageUpdate() || !canShowPopup()) {
            return null;
        }
        loadPopupText();
        PopupTipsManager.getInstance().onPopupShown();
        MessageUpdatePopup fragment = new MessageUpdatePopup();
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // A touch outside the window, delivered because of `FLAG_WATCH_OUTSIDE_TOUCH`,
                // dismisses the popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return super.onTouchEvent(event);
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                boolean result;
                // Back is passed to the activity instead of only closing the dialog.
                if (getActivity() != null && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    result = true;
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                return result;
            }
        };

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // Non-modal, so touches outside go to the activity underneath, while outside touches
            // are still reported to the dialog. Dimming is turned off, the background is
            // transparent, and the popup is anchored bottom-center, 52dp up.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.format = PixelFormat.TRANSLUCENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            lp.y = DensityUtil.dp2px(52.0F);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.message_update_popup_layout, null);
        dialog.setContentView(view);

        if (window != null) {
            // The width is set after `setContentView` so that it applies to the inflated layout,
            // and it leaves 22dp of total margin across the screen.
            window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px(22.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        initViews(view);
        return dialog;
    }

    private void initViews(ViewGroup container) {
        this.container = container.findViewById(com.wellatro.ad.R.id.container);
        closeButton = (YdImageView) container.findViewById(R.id.close);
        messageText = (ShrinkTextView2BackUp) container.findViewById(com.wellatro.core.R.id.message);
        // The text is held to 2 lines, with a highlighted "详情 >>" trailer drawn in red at 14dp.
        messageText.setMaxLines(2);
        messageText.setHighlightText("详情 >>");
        messageText.setHightlightColor(getResources().getColor(com.wellatro.ad.R.color.red_fc4246));
        messageText.setHightLightTextSize(DensityUtil.dp2px(14.0F));
        container.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        applyNightMode();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs for both cancel and dismiss, so the flag is cleared whichever way the popup closes;
        // it is skipped if the activity is not the home activity or is finishing.
        notifyActivityBadge();
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        notifyActivityBadge();
        super.onDismiss(dialog);
    }

    private void notifyActivityBadge() {
        Activity activity = getActivity();
        if (activity instanceof NavibarHomeActivity) {
            if (!activity.isFinishing()) {
                ((NavibarHomeActivity) activity).setMessageUpdateTipsActive(false);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Reports action 2301 for card 1000 on every show.
        new UserActionReporter.ActionBuilder(2301)
                .setCard(1000)
                .send();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the theme if night mode changed while the popup was paused.
        if (NightModeManager.getInstance().isNightMode() != nightMode) {
            applyNightMode();
        }

        messageText.setText(EmotionManager.replaceEmotionText(popupText, messageText.getTextSize()));

        // 注册夜间模式切换广播
        receiver = new NightModeReceiver();
        receiver.register(getActivity());
        receiverRegistered = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        receiverRegistered = false;
        receiver.unregister(getActivity());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Any click other than the close button, such as on the container, reports action 2502 and
        // opens the message list; every click then dismisses the popup.
        if (v.getId() != R.id.close) {
            new UserActionReporter.ActionBuilder(2502)
                    .setCard(1000)
                    .send();
            openMessageList();
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void applyNightMode() {
        nightMode = NightModeManager.getInstance().isNightMode();
        if (nightMode) {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_rect_radius6_333333));
        } else {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_rect_radius6_ffffff));
        }
    }

    private void openMessageList() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Launches the message list for the type of the current update tip and slides it in
            // from the right.
            activity.startActivity(MessageListActivity.generateLaunchIntent(activity, MessageManager.getInstance().getUpdateTipInfo().type));
            activity.overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);
        }
    }

    class NightModeReceiver extends BroadcastReceiver {
        private NightModeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (receiverRegistered && nightMode != NightModeManager.getInstance().isNightMode()) {
                applyNightMode();
            }
        }

        public void register(Context context) {
            ReceiverHelper.register(context, this, new IntentFilter("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH"));
        }

        public void unregister(Context context) {
            ReceiverHelper.unregister(context, this);
        }
    }

    //region popup helper

    private static boolean hasMessageUpdate() {
        UpdateTipInfo tipInfo = MessageManager.getInstance().getUpdateTipInfo();
        return (tipInfo != null && !TextUtils.isEmpty(tipInfo.tipText));
    }

    private static boolean canShowPopup() {
        // Showing requires that the popup manager allows it and that no floating ad is showing,
        // loading or pending.
        boolean result = PopupTipsManager.getInstance().canShowPopup() &&
                !FloatingAdManager.getInstance().isAdShowing() &&
                !FloatingAdManager.getInstance().isAdLoading() &&
                !FloatingAdManager.getInstance().isAdPending();

        return result;
    }

    private static void loadPopupText() {
        popupText = MessageManager.getInstance().getUpdateTipInfo().tipText;
        MessageManager.getInstance().clearUpdateTip();
    }

    //endregion
}
