/*
 * A full-width centred text row announcing that there are no updates, which also shows the same
 * message as a toast.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

public class NoUpdateHolder extends VineBaseViewHolder<Object> {
    public NoUpdateHolder(View itemView) {
        super(itemView);
        TextView textView = (TextView) itemView;
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, DensityUtil.dp2px(100.0F)));
        textView.setTextColor(textView.getResources().getColor(R.color.reply_text));
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.no_update_have_a_rest);
        // The toast fires when the holder is created, not in bind, so a recycled holder shows no
        // further toast.
        ToastUtil2.show(itemView.getContext(), R.string.no_update_have_a_rest);
    }

    @Override
    public void bind(Object data) {

    }
}
