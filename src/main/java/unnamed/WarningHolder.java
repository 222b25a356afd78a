/*
 * Fills a warning notification row. It shows the nickname as title, the formatted time, the avatar
 * when present, and content text with an optional colored action tail. initViews runs once, looks
 * up the views and sends taps on the content to the host's onItemClick with the adapter position.
 * bind builds the content string, then colors its last characters when the item has a non-zero
 * action. Without an action name the tail comes from a default detail format and is 2 characters
 * long; with one, the tail is the name itself.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class WarningHolder extends BaseViewHolder3<WarningHolder.WarningClickListener, NotificationMessage> {
    private YdTextView titleView;
    private YdTextView contentView;
    private TextView timeView;
    private YdRoundedImageView avatarView;
    private boolean initialized;

    public WarningHolder(WarningClickListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_warning_item, parent);

        initViews();
    }

    private void initViews() {
        if (initialized) {
            return;
        }
        // The flag is set before the lookups, so a repeat call returns at once even if setup is
        // still in progress.
        initialized = true;

        contentView = findChildView(R.id.notification_content);
        titleView = findChildView(R.id.notification_title);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (host != null) {
                    host.onItemClick(getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        avatarView = findChildView(R.id.ntf_icon);
        timeView = findChildView(com.wellatro.ad.R.id.time);
    }

    @Override
    public void bind(NotificationMessage item) {
        super.bind(item);

        int action = item.action;
        String content;
        String rawContent = item.content;
        // With an action, an empty action name formats the content into the
        // notification_show_detail template. A present name is appended after two spaces.
        if (action != 0) {
            String actionName = item.actionName;
            final boolean hasActionName = !TextUtils.isEmpty(actionName);
            if (!hasActionName) {
                content = String.format(contentView.getContext().getResources().getString(R.string.notification_show_detail), rawContent);
            } else {
                content = String.format("%s  %s", rawContent, actionName);
            }
        } else {
            content = rawContent;
        }

        Spannable span = new SpannableString(content);
        if (action != 0) {
            //未设置动作名时使用默认长度
            int actionNameLength = 2;
            if (!TextUtils.isEmpty(item.actionName)) {
                actionNameLength = item.actionName.length();
            }
            span.setSpan(
                    new ForegroundColorSpan(contentView.getContext().getResources().getColor(R.color.show_ntf_detail)),
                    content.length() - actionNameLength,
                    content.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        contentView.setText(span);

        titleView.setText(item.nickName);

        timeView.setText(TimeUtils.formatTime(item.date, itemView.getContext(),
                GlobalDataCache.getInstance().timestamp));

        // The avatar is only set when a profile URL exists; there is no branch that hides or
        // clears it otherwise.
        if (!TextUtils.isEmpty(data.profile)) {
            avatarView.setImageUrl(data.profile,
                    8, true, true);
        }
    }

    /**
     * Receives the adapter position when a warning row's content is tapped.
     */
    public interface WarningClickListener {
        void onItemClick(int position);
    }
}
