/*
 * Shows a centred status message in a full-width text row and maps an integer error type to that
 * message, firing the inherited action listener for the two types it handles.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

public class ErrorTextHolder extends VineBaseViewHolder<Integer> {
    private final TextView textView;

    public ErrorTextHolder(View itemView) {
        super(itemView);
        // The item view must itself be a TextView, or this cast throws ClassCastException.
        this.textView = (TextView) itemView;
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, DensityUtil.dp2px(100.0F)));
        textView.setTextColor(textView.getResources().getColor(R.color.reply_text));
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public void bind(Integer errorType) {
        int resId = -1;
        // A null errorType throws NullPointerException here; for example 0 shows the network error
        // text, 2 shows the load-more text, and both call onAction on every bind.
        switch (errorType.intValue()) {
            case 0:
                resId = R.string.immerse_video_net_error;
                if (actionListener != null) {
                    actionListener.onAction();
                }
                break;

            case 2:
                resId = R.string.immerse_video_load_more;
                if (actionListener != null) {
                    actionListener.onAction();
                }
                break;
        }
        // Any other type keeps resId at -1 and leaves the earlier text in place, which a recycled
        // holder may still be showing.
        if (resId != -1) {
            this.textView.setText(resId);
        }
    }
}
