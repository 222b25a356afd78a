/*
 * Shows a small dark text popup under a card's feedback button, at most once while its preference
 * is kept, in step with PopupTipsManager. It asks canShowTips before showing, reports onPopupShown
 * afterwards and calls dismissTips when the popup closes. A delayed task posted on the anchor
 * closes it after SHOW_MS.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.util.PopupTipsManager;

/**
 * The one-off tip that points the user at a card's feedback button. It shows once, for the first
 * card it is asked for, when PopupTipsManager lets a tip show, and goes after a few seconds.
 */
public final class FeedbackTipHelper {

    private static final String PREFS = "feedback_tip";
    private static final String KEY_SHOWN_FOR = "shown_for_doc";
    private static final long SHOW_MS = 3000L;

    private FeedbackTipHelper() {
    }

    public static void showTip(View rootView, final View anchor, String docId) {
        SharedPreferences prefs = AppContext.getPreferences(PREFS);
        // A null window token means the anchor is not attached to a window, where showing a popup
        // would fail. Any stored key, whatever doc id it holds, stops the tip for good.
        if (rootView == null || anchor == null || anchor.getWindowToken() == null
                || prefs.contains(KEY_SHOWN_FOR) || !PopupTipsManager.getInstance().canShowTips()) {
            return;
        }
        Context context = anchor.getContext();
        TextView text = new TextView(context);
        text.setText(R.string.feedback_tip);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        text.setBackgroundColor(0xCC000000);
        int padding = DensityUtil.dp2px(6);
        text.setPadding(padding, padding, padding, padding);
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupTipsManager.getInstance().dismissTips();
            }
        });
        popup.showAsDropDown(anchor);
        PopupTipsManager.getInstance().onPopupShown();
        // This is written after showing. The doc id is only recorded; the check above looks at the
        // key alone.
        prefs.edit().putString(KEY_SHOWN_FOR, docId).apply();
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips a popup that has already closed.
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, SHOW_MS);
    }
}
