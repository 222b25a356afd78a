/*
 * Fills a nested message row for follow notifications. It shows a fixed follow_you line, the first
 * info entry's avatar and name, and a count of the other entries. The shared nested layout's
 * thumbnail and play icon are hidden once at construction. A tap on the count line reports the
 * adapter position to the host's onExtraClick. With null or empty info, bind hides both text views
 * and bindContent hides the avatar and name.
 */
package unnamed;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.message.NestedNotificationMessage;

public class NestedNotificationHolder extends BaseMessageHolder<NestedNotificationMessage> {
    private TextView messageView;
    private TextView moreUsersView;
    private Resources resources;

    public NestedNotificationHolder(MessageItemListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_nested_msg_item, parent);
        bindViews();
    }

    private void bindViews() {
        resources = itemView.getResources();
        messageView = itemView.findViewById(R.id.msg);
        moreUsersView = itemView.findViewById(R.id.more_people);
        moreUsersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (host != null) {
                    host.onExtraClick(getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This row never shows an image, so the shared layout's image views are hidden once here
        // rather than on every bind.
        findView(R.id.content_img).setVisibility(View.GONE);
        findView(R.id.play_icon).setVisibility(View.GONE);
    }

    @Override
    public void bind(NestedNotificationMessage item) {
        super.bind(item);
        // Text views are made visible again on the non-empty path because a recycled holder may
        // have hidden them on an earlier bind.
        if (data.info != null && !data.info.isEmpty()) {
            messageView.setVisibility(View.VISIBLE);
            moreUsersView.setVisibility(View.VISIBLE);
            // The message text is a fixed resource here; no per-entry content is shown in the main
            // line.
            messageView.setText(R.string.follow_you);

            moreUsersView = itemView.findViewById(R.id.more_people);
            // The count excludes the first entry shown by avatar and name. For example, 5 entries
            // give 4.
            String formatStr = String.format(resources.getString(R.string.nested_follow_you),
                    resources.getString(R.string.message_center_more_people, data.info.size() - 1));
            moreUsersView.setText(formatStr);
        } else {
            moreUsersView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindContent() {
        String icon = null;
        String name = null;

        // Only the first entry supplies the avatar and name; the null defaults hide both views
        // when there are no entries.
        if (data.info != null && !data.info.isEmpty()) {
            icon = data.info.get(0).profile;
            name = data.info.get(0).nickName;
        }

        if (!TextUtils.isEmpty(icon)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(icon, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(name)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(name);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }
}
