/*
 * Dialog for redeeming a voucher code. Confirm submits the trimmed text as a VoucherRequest; a
 * guest is first sent through the login screen, and the submit happens only once that screen
 * returns a result. On success the dialog opens the result web page, posts a sticky
 * WorldCupResultEvent and closes. On failure it reveals the error hint and shakes the input. The
 * rules button opens a rule page in HipuWebViewActivity, and the close icon dismisses.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.nightmode.widget.YdEditText;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventLogger;
import unnamed.GlobalDataCache;
import unnamed.TaskCallback;
import unnamed.TaskResult;
import unnamed.ActivityResultHandler;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import unnamed.VoucherRequest;
import unnamed.WorldCupResultEvent;

@NBSInstrumented
public class WorldCupGetVoucherDialog extends Dialog implements View.OnClickListener {

    private YdEditText inputView;
    private YdTextView confirmButton;
    private YdTextView rulesButton;
    private ImageView closeButton;
    YdTextView wrongTips;

    private Context context;

    public WorldCupGetVoucherDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            // Dim amount 0.8, on a scale where 0 is no dimming and 1 is fully dark, for what lies
            // behind the dialog.
            getWindow().setDimAmount(0.8f);
        }
        // Outside touches do not close it; the close icon does.
        setCanceledOnTouchOutside(false);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_world_cup_get_voucher);

        inputView = findViewById(R.id.etInput);
        confirmButton = findViewById(R.id.tvConfirm);
        rulesButton = findViewById(R.id.tvRules);
        closeButton = findViewById(R.id.ivClose);
        wrongTips = findViewById(R.id.tvWrongTips);

        confirmButton.setOnClickListener(this);
        rulesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps room for the error hint, so showing it after a failed
        // submit does not shift the layout.
        wrongTips.setVisibility(View.INVISIBLE);

        new EventLogger.Builder(2301).setSection(17).setSlot(824).send();
    }

    /**
     * Fills the field and moves the cursor after the last character; for example, a 6-character
     * code puts the selection at 6.
     */
    public void setInputText(String voucher) {
        inputView.setText(voucher);
        inputView.setSelection(inputView.getText().length());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tvConfirm:
                // Guest accounts must log in before a voucher can be submitted.
                if (GlobalDataCache.getInstance().getAccount().isGuest()) {
                    NormalLoginActivity.launchActivityWithListener(context, new ActivityResultHandler() {
                        // onResult submits after the login screen returns a result. onDismiss does
                        // nothing, so leaving login without a result submits nothing and keeps
                        // this dialog open.
                        @Override
                        public void onResult(Intent result) {
                            submitVoucher();
                        }

                        @Override
                        public void onDismiss() {

                        }
                    }, 0, NormalLoginPosition.WORLDCUP_GET_VOUCHER);
                } else {
                    submitVoucher();
                }
                break;

            case R.id.ivClose:
                dismiss();
                break;

            case R.id.tvRules:
                openWebPage("http://worldcup.news.example:7002/worldcup/rule");
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    void openWebPage(String url) {
        Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
        intent.putExtra("url", url);
        getContext().startActivity(intent);
    }

    void submitVoucher() {
        VoucherRequest voucherRequest = new VoucherRequest(new TaskCallback() {
            @Override
            public void onResult(TaskResult response) {
                VoucherRequest request = (VoucherRequest) response;
                // Both the request status and the payload must succeed; any other outcome is
                // treated as a wrong voucher.
                if (request.getStatus().isSuccess() && request.getPayload().isSuccess()) {
                    openWebPage("http://m.news.example/hybrid/main/world_cup_result");
                    // Sticky, so a subscriber that registers after this post still receives the
                    // latest WorldCupResultEvent.
                    EventBus.getDefault().postSticky(new WorldCupResultEvent());
                    dismiss();
                } else {
                    wrongTips.setVisibility(View.VISIBLE);
                    shakeInput();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Leading and trailing whitespace is trimmed; an empty field is still sent.
        voucherRequest.setVoucher(inputView.getText().toString().trim());
        voucherRequest.execute();
    }

    void shakeInput() {
        // Moves the field horizontally between -3 and +3 pixels while the vertical position stays
        // fixed.
        TranslateAnimation translateAnimation = new TranslateAnimation(-3, 3, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        // Each pass takes 50 ms, and repeatCount 3 gives four passes, about 200 ms in all. With
        // REVERSE the passes run -3→3, 3→-3, -3→3, 3→-3. OvershootInterpolator pushes briefly past
        // each end, and the field returns to its place afterwards because fillAfter is not set.
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        inputView.startAnimation(translateAnimation);
    }
}
