package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Non-modal strip near the bottom of the host activity. Tapping anywhere but the close button
 * opens HistoryActivity. Its text and logged time come from statics that shouldShow fills, so call
 * shouldShow first.
 */
@NBSInstrumented
public class PushGuideDialog extends DialogFragment
        implements View.OnClickListener {
    public YdImageView closeButton;

    private YdTextView titleView;
    private static String pushText;
    private static String validTime;

    public static PushGuideDialog newInstance() {
        return new PushGuideDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back goes to the activity instead of cancelling the dialog, so the activity decides what
        // back does while the strip is up.
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                getActivity().onBackPressed();
            }
        };
        final Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();

            // Must come before setContentView below, because requesting a window feature after
            // content is added throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // Touches outside the dialog reach the activity underneath instead of being consumed.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            attributes.format = PixelFormat.TRANSLUCENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // With bottom gravity, y is the distance from the bottom edge.
            attributes.y = DensityUtil.dp2px(52.0F);

            window.setAttributes(attributes);

            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        View mainView = getActivity().getLayoutInflater().inflate(R.layout.push_guide_layout, null);

        dialog.setContentView(mainView);

        if (window != null) {
            // Set after setContentView. Width is the screen minus 30dp, e.g. 1080px - 90px = 990px
            // at density 3. Height is 39dp.
            window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px(30.0F), DensityUtil.dp2px(39.0F));
        }

        bindViews((ViewGroup) mainView);

        new UserActionReporter.ActionBuilder(2501)
                .setPage(17)
                .setCard(1072)
                .addContextString("valid_time", validTime)
                .send();
        return dialog;
    }

    private void bindViews(ViewGroup root) {
        root.setOnClickListener(this);
        closeButton = root.findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        titleView = root.findViewById(com.wellatro.core.R.id.title);
        if (!TextUtils.isEmpty(pushText)) {
            titleView.setText(pushText);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // getActivity() is null after detachment. Every exit path calls onClickEventExit so
        // instrumentation enter and exit stay paired.
        if (!isAdded()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            // Any other view, including the root, counts as a tap on the strip.
            default:
                new UserActionReporter.ActionBuilder(2502)
                        .setPage(17)
                        .setCard(1072)
                        .addContextString("valid_time", validTime)
                        .send();
                Intent intent = new Intent(getActivity(), HistoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity host = getActivity();
        if (host instanceof NavibarHomeActivity) {
            if (!host.isFinishing()) {
                ((NavibarHomeActivity) host).setPushGuideDialogShowing(false);
            }
        }
    }

    /**
     * Uses the first array entry with non-empty start_time, end_time and text whose window holds
     * the current time. It sets pushText and validTime and records the day. Returns false on empty
     * config, bad JSON or no match.
     */
    public static boolean shouldShow() {
        String valid = BookShelfPrefs.getInstance().getPushGuideConfig();
        if (TextUtils.isEmpty(valid)) {
            return false;
        }
        String startTime, endTime, text;
        JSONArray validArr;
        try {
            validArr = NBSJSONArrayInstrumentation.init(valid);
        } catch (JSONException ignored) {
            return false;
        }

        long curTime = System.currentTimeMillis();
        Date date = new Date(curTime);
        // %tF gives yyyy-MM-dd and %tR gives 24-hour HH:mm, e.g. "09:05".
        String today = String.format("%tF", date);
        String now = String.format("%tR", date);

        int length = validArr.length();
        for (int i = 0; i < length; i++) {
            startTime = "";
            endTime = "";
            JSONObject timeRange = validArr.optJSONObject(i).optJSONObject("valid_time");
            if (timeRange != null) {
                startTime = timeRange.optString("start_time");
                endTime = timeRange.optString("end_time");
            }
            text = validArr.optJSONObject(i).optString("text");
            // This is a plain string comparison with both ends inclusive. Bounds must be
            // zero-padded: "9:00" sorts after "10:00", so that window would never match at 10:00.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(text) && now.compareTo(startTime) >= 0 && now.compareTo(endTime) <= 0) {
                pushText = text;
                validTime = startTime;
                String shownAtDay = BookShelfPrefs.getInstance().getPushGuideShownDay();
                // The key is today's date plus the end time, so each window shows at most once a
                // day. A window already shown returns false without checking later entries.
                if (!TextUtils.isEmpty(shownAtDay) && TextUtils.equals(shownAtDay, today + endTime)) {
                    return false;
                } else {
                    BookShelfPrefs.getInstance().setPushGuideShownDay(today + endTime);
                    return true;
                }
            }
        }
        return false;
    }
}
