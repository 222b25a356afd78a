package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;

/**
 * The popup where the user tells why an ad is not wanted: one of the reasons, or just "not
 * interested". The listener hears the choice, and the popup closes.
 */
public class FeedbackPopup extends PopupWindow {

    /**
     * The user's choice: selected when a reason was picked, with its id and text.
     */
    public static class Result {
        public final boolean selected;
        public final int reasonId;
        public final String reasonText;

        Result(boolean selected, int reasonId, String reasonText) {
            this.selected = selected;
            this.reasonId = reasonId;
            this.reasonText = reasonText;
        }
    }

    public interface Listener {
        void onFeedbackSubmitted(Result result);
    }

    private Listener listener;

    /**
     * @param card the ad the feedback is about; the listener's host keeps it
     */
    public FeedbackPopup(Context context, AdvertisementCard card) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        content.addView(createItem(context, context.getString(R.string.ad_feedback_not_interested), padding,
                new Result(false, 0, null)));
        String[] reasons = context.getResources().getStringArray(R.array.ad_feedback_reasons);
        for (int i = 0; i < reasons.length; i++) {
            content.addView(createItem(context, reasons[i], padding, new Result(true, i + 1, reasons[i])));
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView createItem(Context context, String text, int padding, final Result result) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSubmitted(result);
                }
                dismiss();
            }
        });
        return item;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows the popup below arrowView, for the ad card anchor.
     */
    public void show(View anchor, View arrowView) {
        FeedbackPopupHolder.setCurrentPopup(this);
        showAsDropDown(arrowView != null ? arrowView : anchor);
    }
}
