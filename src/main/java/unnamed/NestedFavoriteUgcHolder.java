/*
 * Fills a nested message row about user content, using the first info entry for the title text,
 * avatar, name, thumbnail and video flag. The remaining entries are counted into a "more people"
 * line whose tap goes to the host's onExtraClick. bind handles the two text views and hides both
 * when info is null or empty. bindContent handles the avatar, name, thumbnail and play icon.
 * Unlike the comment variant, this holder keeps the shared layout's thumbnail and play icon in
 * use.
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
import com.wellatro.news.data.message.NestedFavoriteUgcMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;

public class NestedFavoriteUgcHolder extends BaseMessageHolder<NestedFavoriteUgcMessage> {
    private TextView messageView;
    private YdNetworkImageView contentImageView;
    private TextView moreUsersView;
    private YdImageView playIconView;
    private Resources resources;

    public NestedFavoriteUgcHolder(MessageItemListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_nested_msg_item, parent);
        bindViews();
    }

    private void bindViews() {
        resources = itemView.getResources();
        messageView = itemView.findViewById(R.id.msg);
        contentImageView = itemView.findViewById(R.id.content_img);
        playIconView = itemView.findViewById(R.id.play_icon);
        moreUsersView = itemView.findViewById(R.id.more_people);
        // The click reports the current adapter position; when no host is set the tap is ignored.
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
    }

    @Override
    public void bind(NestedFavoriteUgcMessage item) {
        super.bind(item);

        // Both text views depend on there being at least one info entry; with none, the else
        // branch hides them both.
        if (data.info != null && !data.info.isEmpty()) {
            String title = data.info.get(0).title;
            String text;

            // An empty title falls back to the favorite_ugc_no_text string instead of formatting
            // an empty title into the content template.
            if (TextUtils.isEmpty(title)) {
                text = resources.getString(R.string.favorite_ugc_no_text);
            } else {
                text = String.format(resources.getString(R.string.favorite_ugc_content), title);
            }

            // Visibility is reset here because a recycled holder may have had these views hidden
            // by the else branch on an earlier bind.
            messageView.setVisibility(View.VISIBLE);
            moreUsersView.setVisibility(View.VISIBLE);
            messageView.setText(EmotionManager.replaceEmotionText(text, messageView.getTextSize()));

            moreUsersView = itemView.findViewById(R.id.more_people);
            // Counts everyone except the first entry. For example, 3 entries give "more people"
            // with 2.
            String formatStr = String.format(resources.getString(R.string.nested_favorite_you),
                    resources.getString(R.string.message_center_more_people, data.info.size() - 1));
            moreUsersView.setText(formatStr);
        } else {
            moreUsersView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindContent() {
        // These null defaults make every isEmpty check below true when info is missing, which
        // hides the avatar, name and thumbnail.
        String icon = null;
        String name = null;
        String imageUrl = null;
        boolean isVideo = false;

        if (data.info != null && !data.info.isEmpty()) {
            icon = data.info.get(0).profile;
            name = data.info.get(0).nickName;
            imageUrl = data.info.get(0).imageUrl;
            isVideo = data.info.get(0).isVideo;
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

        if (!TextUtils.isEmpty(imageUrl)) {
            contentImageView.setVisibility(View.VISIBLE);
            // The thumbnail is requested at a fixed 63dp square, converted to pixels for the
            // current screen density.
            contentImageView.withImageUrl(imageUrl)
                    .withFlag(false)
                    .withSizeType(5)
                    .withCustomSize(DensityUtil.dp2px(63f), DensityUtil.dp2px(63f))
                    .build();
            // The play icon appears only over a visible thumbnail and only when the first entry is
            // flagged as a video; without an image both stay hidden.
            playIconView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        } else {
            contentImageView.setVisibility(View.GONE);
            playIconView.setVisibility(View.GONE);
        }
    }
}
