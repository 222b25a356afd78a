/*
 * Row for a comment message: on top of the base avatar, name and time it shows a text line built
 * from the message title, an optional thumbnail with a play icon for videos, and the comment text,
 * each text passed through the emotion replacement at its view's text size.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class CommentMessageHolder extends BaseMessageHolder<CommentMessage> {
    private YdTextView contentView;
    protected YdNetworkImageView imageView;
    private YdTextView commentView;
    private YdImageView playIconView;

    public CommentMessageHolder(MessageItemListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_comment_content_msg_item, parent);
        // These lookups run after super, so the base views and their click listeners are already
        // set when the subclass views are found.
        contentView = (YdTextView) getView(R.id.content);
        commentView = (YdTextView) getView(R.id.comment);
        playIconView = (YdImageView) getView(R.id.play_icon);
        imageView = (YdNetworkImageView) getView(R.id.content_img);
    }

    @Override
    public void bind(CommentMessage data) {
        super.bind(data);
        // An empty title shows a fixed string instead of the formatted template.
        if (TextUtils.isEmpty(data.title)) {
            contentView.setText(R.string.comment_ugc_no_text);
        } else {
            String contentText = String.format(ResourceUtils.getStringById(R.string.comment_ugc), data.title);
            contentView.setText(EmotionManager.replaceEmotionText(contentText, contentView.getTextSize()));
        }
        // With no image URL both the thumbnail and the play icon are hidden; with one, the image
        // loads at 63 by 63 dp and the icon shows only for video messages.
        if (TextUtils.isEmpty(data.imageUrl)) {
            imageView.setVisibility(View.GONE);
            playIconView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.load(data.imageUrl)
                    .setFadeIn(false)
                    .setImageSizeType(5)
                    .setSize((DensityUtil.dp2px(63f)), DensityUtil.dp2px(63f))
                    .show();
            playIconView.setVisibility(data.isVideo ? View.VISIBLE : View.GONE);
        }
        commentView.setText(EmotionManager.replaceEmotionText(data.comment, commentView.getTextSize()));
    }

}
