/*
 * Row for a new-follower message: it reuses the interaction row layout, hides that layout's play
 * icon and image once in the constructor, and binds a fixed follow text under the base avatar,
 * name and time.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.message.FansMessage;
import com.wellatro.nightmode.widget.YdTextView;

public class FansMessageHolder extends BaseMessageHolder<FansMessage> {
    private YdTextView messageView;

    public FansMessageHolder(MessageItemListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_hudong_msg_item, parent);
        messageView = (YdTextView) getView(R.id.msg);
        getView(R.id.play_icon).setVisibility(View.GONE);
        getView(R.id.content_img).setVisibility(View.GONE);
    }

    @Override
    public void bind(FansMessage data) {
        super.bind(data);
        messageView.setText(R.string.follow_you);
    }
}
