/*
 * Finds its one text view in the constructor and rewrites it each time a reply count is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * The header of the replies under a comment: their number.
 */
public class ReplySummaryViewHolder extends BaseViewHolder2 {
    private final TextView countView;

    public ReplySummaryViewHolder(View itemView) {
        super(itemView);
        countView = findViewById(R.id.reply_summary_text);
    }

    public void setCommentCount(int count) {
        // The count fills the argument of the news_reply_count format string.
        countView.setText(getResources().getString(R.string.news_reply_count, count));
    }
}
