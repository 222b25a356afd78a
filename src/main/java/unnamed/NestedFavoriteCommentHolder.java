/*
 * Fills a nested message row whose first info entry supplies the comment text, avatar and
 * nickname. The remaining entries are only counted for a "more people" line. The constructor looks
 * up the text views once and hides the content image and play icon, since this row shows neither.
 * bind writes the formatted comment and the count line. bindContent shows or hides the avatar and
 * name from the same first entry.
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
import com.wellatro.news.data.message.NestedFavoriteCommentMessage;

public class NestedFavoriteCommentHolder extends BaseMessageHolder<NestedFavoriteCommentMessage> {
    private TextView messageView;
    private TextView moreUsersView;
    private Resources resources;

    public NestedFavoriteCommentHolder(MessageItemListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_nested_msg_item, parent);
        bindViews();
    }

    private void bindViews() {
        resources = itemView.getResources();
        messageView = itemView.findViewById(R.id.msg);
        moreUsersView = itemView.findViewById(R.id.more_people);
        // Tapping the more-people line passes this holder's adapter position to the host's
        // onExtraClick; nothing happens when no host is set.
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
        // The layout is shared with the other nested holders, which use its thumbnail; here those
        // two views are hidden once and never shown again.
        findView(R.id.content_img).setVisibility(View.GONE);
        findView(R.id.play_icon).setVisibility(View.GONE);
    }

    @Override
    public void bind(NestedFavoriteCommentMessage item) {
        super.bind(item);
        // The comment comes from the first entry of data.info, or stays empty when there is none.
        String comment = "";
        if (data.info != null && !data.info.isEmpty()) {
            comment = data.info.get(0).comment;
        }
        // The first comment is substituted into the favorite_comment format, and emoticon codes
        // are then replaced with images scaled to the view's text size.
        String text = String.format(resources.getString(R.string.favorite_comment), comment);
        messageView.setText(EmotionManager.replaceEmotionText(text, messageView.getTextSize()));

        moreUsersView = itemView.findViewById(R.id.more_people);
        // The "more people" count is the entry count minus the one shown. For example, 4 entries
        // give 3. A single entry gives 0, and null info gives -1.
        String formatStr = String.format(resources.getString(R.string.nested_favorite_you),
                resources.getString(R.string.message_center_more_people,
                        (data.info == null ? 0 : data.info.size()) - 1));
        moreUsersView.setText(formatStr);
    }

    @Override
    protected void bindContent() {
        String icon = "";
        String name = "";

        if (data.info != null && !data.info.isEmpty()) {
            icon = data.info.get(0).profile;
        }

        // Each view is explicitly hidden when its value is missing, so a recycled row does not
        // keep the avatar or name of the previous message.
        if (!TextUtils.isEmpty(icon)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(icon, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }

        if (data.info != null && !data.info.isEmpty()) {
            name = data.info.get(0).nickName;
        }

        if (!TextUtils.isEmpty(name)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(name);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }
}
