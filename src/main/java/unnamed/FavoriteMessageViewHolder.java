/*
 * Binds one favorite message row in the message list: a text line, an optional square thumbnail
 * and a play badge for video content. The constructor finds the child views once and sends every
 * row click to the shared listener along with the adapter position. `bind` then fills the same
 * views for each message. Because holders are recycled, each branch sets both the visibility and
 * the content of every view it touches.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * 收藏UGC详情
 */
public class FavoriteMessageViewHolder extends BaseMessageHolder<FavoriteContentMessage> {

    /**
     * Resolved once in the constructor and reused on every `bind`, so `bind` must not be called
     * before construction has finished.
     */
    private YdTextView messageText;
    private YdNetworkImageView contentImage;
    private YdImageView playIcon;

    public FavoriteMessageViewHolder(MessageItemListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_hudong_msg_item, parent);
        // The listener reports `getAdapterPosition()` at click time, not the position at bind
        // time, so the listener looks up the item that is in that row right now; `host` may be
        // null, and then the click is ignored.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (host != null) {
                    host.onItemClick(getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        messageText = (YdTextView) findChildView(R.id.msg);
        contentImage = (YdNetworkImageView) findChildView(R.id.content_img);
        playIcon = (YdImageView) findChildView(R.id.play_icon);
    }

    @Override
    public void bind(FavoriteContentMessage message) {
        super.bind(message);

        // An empty `content` shows a fixed placeholder string. Otherwise `title` is put into the
        // format resource, and emotion markers are replaced by images sized to the text's current
        // size.
        if (TextUtils.isEmpty(message.content)) {
            messageText.setText(R.string.favorite_ugc_no_text);
        } else {
            String content = String.format(ResourceUtils.getStringById(R.string.favorite_ugc_content), message.title);
            messageText.setText(EmotionManager.replaceEmotionText(content, messageText.getTextSize()));
        }

        // The thumbnail is loaded at 63dp by 63dp with crop type 5 and no animation, and only when
        // a URL exists. The play icon appears only on that path, when `isVideo` is true.
        if (!TextUtils.isEmpty(message.imageUrl)) {
            contentImage.setVisibility(View.VISIBLE);
            contentImage.withImageUrl(message.imageUrl).withAnimation(false)
                    .withCropType(5)
                    .withSize(DensityUtil.dp2px(63.0F), DensityUtil.dp2px(63.0F))
                    .load();
            playIcon.setVisibility(message.isVideo ? View.VISIBLE : View.GONE);
        } else {
            // Both views are hidden explicitly so that a recycled holder that last showed an image
            // does not keep it.
            contentImage.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        }
    }
}
