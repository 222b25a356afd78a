/*
 * Fills a reply-to-comment message row. The original comment is formatted into the reply_comment
 * template in one text view and the reply is shown in another, with emoticon codes in both turned
 * into images. The play icon and content image are hidden at construction and never shown by this
 * holder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class ReplyCommentHolder extends BaseMessageHolder<ReplyCommentMessage> {
    protected YdNetworkImageView contentImageView;
    private YdTextView contentView;
    private YdTextView commentView;
    private YdImageView playIconView;

    public ReplyCommentHolder(MessageItemListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_comment_content_msg_item, parent);
        bindViews();
    }

    private void bindViews() {
        contentView = findView(R.id.content);
        commentView = findView(R.id.comment);
        playIconView = findView(R.id.play_icon);
        // This row shows no thumbnail, so the layout's play icon and image are hidden once at
        // construction.
        playIconView.setVisibility(View.GONE);

        contentImageView = findView(R.id.content_img);
        contentImageView.setVisibility(View.GONE);
    }

    @Override
    public void bind(ReplyCommentMessage item) {
        super.bind(item);
        // The string template is read through ResourceUtils rather than the item view's resources;
        // the comment fills its single format slot.
        String text = String.format(ResourceUtils.getStringById(R.string.reply_comment), item.comment);
        contentView.setText(
                EmotionManager.replaceEmotionText(text, contentView.getTextSize()));
        // The reply text goes through the same emoticon replacement, scaled to the comment view's
        // own text size.
        commentView.setText(
                EmotionManager.replaceEmotionText(item.reply, commentView.getTextSize()));
    }
}
