/*
 * Fills a share notice row with its text and an optional 63dp thumbnail, with a play icon over the
 * thumbnail for video items. The views are looked up once at construction, and bind sets every
 * visibility on each call so recycled rows show nothing stale.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class ShareNoticeHolder extends BaseMessageHolder<ShareNoticeMessage> {
    private YdTextView messageView;
    protected YdNetworkImageView imageView;
    private YdImageView playIconView;

    public ShareNoticeHolder(MessageItemListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_hudong_msg_item, parent);
        bindViews();
    }

    private void bindViews() {
        messageView = findView(R.id.msg);
        playIconView = findView(R.id.play_icon);
        imageView = findView(R.id.content_img);
    }

    @Override
    public void bind(ShareNoticeMessage item) {
        super.bind(item);
        // Null or empty content is written as an empty string so the view is cleared instead of
        // keeping an earlier message.
        messageView.setText(TextUtils.isEmpty(item.mContent) ? "" : item.mContent);
        // Without an image URL both the thumbnail and play icon are hidden. Otherwise the
        // thumbnail loads at a fixed 63dp square, and the icon follows the item's video flag.
        if (TextUtils.isEmpty(item.mImageUrl)) {
            imageView.setVisibility(View.GONE);
            playIconView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.withImageUrl(item.mImageUrl)
                    .withFlag(false)
                    .withSizeType(5)
                    .withCustomSize(DensityUtil.dp2px(63f), DensityUtil.dp2px(63f))
                    .build();
            playIconView.setVisibility(item.mIsVideo ? View.VISIBLE : View.GONE);
        }
    }
}
