/*
 * Fills a single notification row. It shows a relative time, an optional avatar, name and wide
 * image, the message text, and an optional action suffix. initViews looks up each view once and
 * wires the message, suffix and image so that each tap reports the adapter position to the host's
 * onItemClick. bind sets every view's visibility on each call so recycled rows carry nothing over.
 * It also re-anchors the suffix below the image when there is one, and below the message
 * otherwise.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class NotificationHolder extends BaseViewHolder3<NotificationHolder.ItemClickListener, NotificationMessage> {

    /**
     * Guards initViews so the view lookups and click listeners are set up only once per holder.
     */
    private boolean initialized;
    protected YdRoundedImageView avatarView;
    private YdRatioImageView imageView;
    private YdTextView messageView;
    private YdTextView nameView;
    private YdTextView timeView;
    private YdTextView suffixView;

    public NotificationHolder(ItemClickListener host, @NonNull ViewGroup parent) {
        super(host, R.layout.message_center_notification_item, parent);
        initViews();
    }

    private void initViews() {
        if (initialized) {
            return;
        }
        // The time and icon ids come from other modules' resource classes, so this layout must
        // keep views with those ids.
        timeView = findChildView(com.wellatro.ad.R.id.time);
        avatarView = findChildView(com.mob.adsdk.R.id.icon);
        nameView = findView(R.id.name);
        messageView = findChildView(R.id.msg);
        // The message, suffix and image each get the same handler. Any of the three taps reports
        // this holder's adapter position, and taps are ignored while no host is set.
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (host != null) {
                    host.onItemClick(getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        suffixView = findChildView(R.id.msg_suffix);
        suffixView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (host != null) {
                    host.onItemClick(getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The suffix always uses the warning-detail color, set once here rather than on each bind.
        suffixView.setTextColor(ResourceUtils.getColorById(R.color.show_warning_detail));
        imageView = findView(R.id.img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (host != null) {
                    host.onItemClick(getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        initialized = true;
    }

    @Override
    public void bind(NotificationMessage item) {
        super.bind(item);
        // 时间
        String date = TimeUtils.formatTime(item.date, itemView.getContext(), GlobalDataCache.getInstance().timestamp);
        timeView.setText(date);

        // 头像
        if (!TextUtils.isEmpty(data.profile)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(data.profile, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }

        // 名字
        if (!TextUtils.isEmpty(data.nickName)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(data.nickName);
        } else {
            nameView.setVisibility(View.GONE);
        }

        // 配图
        if (!TextUtils.isEmpty(data.imageUrl)) {
            // The image spans the screen width minus 65dp, at a 3:1 ratio. For example, a 1080px
            // screen at 3x density gives a width of 1080 - 195 = 885 and a height of 885 / 3 = 295
            // (integer division).
            int width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(65f);

            int height = width / 3;
            imageView.setVisibility(View.VISIBLE);
            imageView.withImageUrl(data.imageUrl)
                    .withFlag(false)
                    .withSizeType(5)
                    .withCustomSize(width, height)
                    .build();
            // The suffix's top constraint is rewritten on every bind in both branches, so a
            // recycled row never stays anchored to a hidden image.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) suffixView.getLayoutParams();
            layoutParams.topToBottom = imageView.getId();
            suffixView.setLayoutParams(layoutParams);
        } else {
            imageView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) suffixView.getLayoutParams();
            layoutParams.topToBottom = messageView.getId();
            suffixView.setLayoutParams(layoutParams);
        }

        // 消息文字
        if (!TextUtils.isEmpty(data.content)) {
            messageView.setText(
                    EmotionManager.replaceEmotionText(data.content, messageView.getTextSize()));
            messageView.setVisibility(View.VISIBLE);

            suffixView.setVisibility(View.VISIBLE);

            // 后缀处理
            if (data.type == 0 && data.action != 0) {
                if (!TextUtils.isEmpty(data.actionName)) {
                    suffixView.setText(data.actionName);
                } else {
                    suffixView.setVisibility(View.GONE);
                }
            } else if (data.type == 10 && data.action != 0) {
                if (!TextUtils.isEmpty(data.actionName)) {
                    suffixView.setText(data.actionName);
                } else {
                    suffixView.setVisibility(View.GONE);
                }
            } else {
                suffixView.setVisibility(View.GONE);
            }
        } else {
            // Without content, the message and suffix are both hidden regardless of the action
            // fields.
            messageView.setVisibility(View.GONE);
            suffixView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the adapter position of a tapped notification row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
