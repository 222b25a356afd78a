/*
 * Shared base for message-center rows that show a sender avatar, a name and a time. The
 * constructor inflates the given layout through the parent class, then looks up those views and
 * routes clicks to the listener: avatar and name report a user click, the whole row an item click,
 * each with the holder's current adapter position. bind fills the time, then calls bindContent,
 * which subclasses extend with their own fields.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public abstract class BaseMessageHolder<T extends BaseMessage> extends BaseViewHolder3<BaseMessageHolder.MessageItemListener, T> {
    private YdTextView timeView;
    protected YdRoundedImageView avatarView;
    protected YdTextView nameView;

    public BaseMessageHolder(MessageItemListener listener, int layout, @NonNull ViewGroup parent) {
        super(listener, layout, parent);
        bindViews();
    }

    private void bindViews() {
        timeView = (YdTextView) findView(R.id.time);
        avatarView = (YdRoundedImageView) findView(com.mob.adsdk.R.id.icon);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    // The position is read at click time, not at bind time, so it stays right
                    // after rows above this one are inserted or removed.
                    host.onUserClick(getAdapterPosition());
                }
            }
        });
        nameView = (YdTextView) getView(com.wellatro.news.R.id.name);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onUserClick(getAdapterPosition());
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onItemClick(getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bind(T data) {
        // A null message leaves the views showing whatever they held before.
        if (data == null) {
            return;
        }
        super.bind(data);
        // The time is formatted against the timestamp held in the global data cache, not against
        // the device clock.
        timeView.setText(TimeUtils.formatTime(data.date, rootView.getContext(), GlobalDataCache.getInstance().timestamp));
        bindContent();
    }

    /**
     * Runs after super.bind and reads the data field; an empty avatar URL or nickname hides that
     * view with GONE, so it takes no space in the row.
     */
    protected void bindContent() {
        if (!TextUtils.isEmpty(data.profile)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(data.profile, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.nickName)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(data.nickName);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    public interface MessageItemListener {
        void onUserClick(int position);
        void onExtraClick(int position);
        void onItemClick(int position);
    }
}
