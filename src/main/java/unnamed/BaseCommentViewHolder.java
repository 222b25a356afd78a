package unnamed;

import android.graphics.Color;
import android.view.View;

import com.wellatro.news.R;

/**
 * A row of the replies page that can be highlighted (the reply a message pointed to).
 */
public class BaseCommentViewHolder extends BaseViewHolder2 {

    public BaseCommentViewHolder(View itemView) {
        super(itemView);
    }

    public void highlight() {
        itemView.setBackgroundColor(getResources().getColor(R.color.comment_highlight_bg));
    }

    public void unhighlight() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
