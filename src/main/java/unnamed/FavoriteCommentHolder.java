/*
 * Row for a favorite-comment message on the same interaction layout: the image and play icon are
 * hidden once at creation, and each bind puts the message's comment into a template string, then
 * runs emotion replacement at the text view's size.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.nightmode.widget.YdTextView;

public class FavoriteCommentHolder extends BaseMessageHolder<FavoriteCommentMessage> {
    private YdTextView messageView;

    public FavoriteCommentHolder(MessageItemListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_hudong_msg_item, parent);
        messageView = (YdTextView) getView(R.id.msg);
        getView(R.id.play_icon).setVisibility(View.GONE);
        getView(R.id.content_img).setVisibility(View.GONE);
    }

    @Override
    public void bind(FavoriteCommentMessage msg) {
        super.bind(msg);
        String commentMsg = String.format(ResourceUtils.getStringById(R.string.favorite_comment), msg.comment);
        messageView.setText(EmotionManager.replaceEmotionText(commentMsg, messageView.getTextSize()));
    }
}
