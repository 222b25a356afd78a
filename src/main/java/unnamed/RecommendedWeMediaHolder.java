/*
 * Renders one recommended channel row and turns taps into ChannelActions calls, while the button's
 * look follows EventBus events, not the tap itself. bind converts the item through the handler,
 * fills name, icon, badge and description, then asks the handler to refresh follow state. The
 * resulting BooleanFlagsEvent shows loading, followed or unfollowed. It also updates the followed
 * flag that onClick reads to choose between follow and unfollow.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers on EventBus at construction and reacts to events whose key matches its channel's id or
 * fromId. Call unregister when the holder is discarded.
 */
@NBSInstrumented
public class RecommendedWeMediaHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	private Context context;
	private final YdRoundedImageView iconView;
	private final YdNetworkImageView verifiedIconView;
	private final TextView nameView;
	private final TextView descriptionView;
	private final YdProgressButton followButton;
	private Channel channel;
	/**
	 * Raw type: item is passed in untyped, so it must be the type the handler was declared for, or
	 * the handler's typed method fails with a cast error.
	 */
	private ChannelActions handler;
	private Object item;
	/**
	 * Set only by a settled BooleanFlagsEvent; onClick uses it to choose unfollow over follow.
	 */
	private boolean followed;

	public RecommendedWeMediaHolder(ViewGroup parent, ChannelActions handler) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommended_wemedia, parent, false));
		context = parent.getContext();
		this.handler = handler;
		iconView = (YdRoundedImageView) itemView.findViewById(R.id.wemedia_icon);
		verifiedIconView = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_v_icon);
		nameView = (TextView) itemView.findViewById(R.id.wemedia_name);
		descriptionView = (TextView) itemView.findViewById(R.id.item_recommended_wemedia_desc_text_view);
		followButton = (YdProgressButton) itemView.findViewById(R.id.item_recommended_wemedia_follow_button);
		itemView.findViewById(R.id.profile_mask).setOnClickListener(this);
		itemView.findViewById(R.id.button_mask).setOnClickListener(this);
		// Here the button's own selected state, not the followed field, decides between unfollow
		// and follow.
		followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
			@Override
			public void onClickInSelectedState(View v) {
				if (handler != null) {
					handler.unfollow(item);
				}
			}

			@Override
			public void onClickInUnSelectedState(View v) {
				if (handler != null) {
					handler.follow(item);
				}
			}
		});
		register();
	}

	public void bind(Object item) {
		this.item = item;
		Channel channel = null;
		if (handler != null) {
			channel = handler.toChannel(item);
		}
		// Without a channel, only item is updated; the channel used for event matching and the
		// views keep their earlier values.
		if (channel == null) {
			return;
		}
		this.channel = channel;

		if (TextUtils.isEmpty(channel.name)) {
			nameView.setText("");
		} else {
			nameView.setText(channel.name);
		}

		iconView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(channel.image)) {
			iconView.setImageUrl(channel.image, 8, true, true);
		} else {
			iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
		}
		verifiedIconView.setImageResource(VipIconHelper.getVipRoundLarge(channel.wemediaVPlus));

		// Authentication text takes priority over summary; if both are empty, only the appended
		// newline is shown.
		String desc = !TextUtils.isEmpty(channel.authentication) ? channel.authentication :
				(!TextUtils.isEmpty(channel.summary) ? channel.summary : "");
		descriptionView.setText(desc + "\n");

		if (TextUtils.isEmpty(this.channel.id) && TextUtils.isEmpty(this.channel.fromId)) {
			// INVISIBLE rather than GONE keeps the button's space in the row, so the layout does
			// not shift.
			followButton.setVisibility(View.INVISIBLE);
		} else {
			followButton.setVisibility(View.VISIBLE);
			// The spinner tint follows the button's selected state at bind time: grey when
			// selected, white otherwise.
			applyButtonTheme(context.getTheme(), followButton);

			if (handler != null) {
				// The handler answers with a BooleanFlagsEvent that sets followed and the button look
				// below.
				handler.refreshState(item);
			}
		}
		followButton.setOnClickListener(this);
	}

	public ChannelActions getHandler() {
		return handler;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Only profile_mask opens the profile; button_mask and the follow button fall through to
		// the follow toggle.
		if (v.getId() == R.id.profile_mask) {
			if (handler != null) {
				handler.openProfile(context, item);
			}
		} else if (followed && handler != null) {
			handler.unfollow(item);
		} else if (handler != null) {
			handler.follow(item);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(FollowStateEvent event) {
		// A match on either id switches to the followed look; the followed field is left as it
		// was.
		if (channel != null && (TextUtils.equals(channel.id, event.getFromId()) ||
				TextUtils.equals(channel.fromId, event.getFromId()))) {
			showFollowed();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BooleanFlagsEvent event) {
		if (channel != null && (TextUtils.equals(channel.id, event.key) || TextUtils.equals(channel.fromId, event.key))) {
			// A visible event means a request is running. Otherwise enabled carries the settled
			// state, so enabled true shows the followed look and makes the next tap call unfollow.
			if (event.visible) {
				showLoading();
			} else {
				if (event.enabled) {
					showFollowed();
				} else {
					showUnfollowed();
				}
				followed = event.enabled;
			}
		}
	}

	private void showFollowed() {
		followButton.setEnabled(true);
		// Clears the View selected flag and lets showSelectedState draw the followed look;
		// setEnabled undoes the disable from showLoading.
		followButton.setSelected(false);
		followButton.showSelectedState();
	}

	private void showUnfollowed() {
		followButton.setEnabled(true);
		followButton.setSelected(false);
		followButton.showUnselectedState();
	}

	private void showLoading() {
		// The button stays disabled while the spinner runs, until a settled BooleanFlagsEvent
		// re-enables it.
		followButton.setEnabled(false);
		followButton.start();
	}

	public void register() {
		// The isRegistered check matters because EventBus throws when an object registers twice.
		// bind does not re-register, so a holder that was unregistered gets no events until
		// register is called again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void unregister() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	private void applyButtonTheme(Resources.Theme theme, YdProgressButton button) {
		if (button.getSelectedState()) {
			// The TypedArray is recycled after its color is read. The fallback grey, used when the
			// theme lacks the attribute, is picked by night mode.
			TypedArray typedArray = theme.obtainStyledAttributes(new int[]{com.wellatro.ad.R.attr.subTitle_dark_text});
			int tintRes = ThemeManager.getInstance().isNightMode() ? com.wellatro.ad.R.color.gray_888888 : com.wellatro.ad.R.color.gray_919191;
			setProgressTint(button, typedArray.getColor(0, ContextCompat.getColor(context, tintRes)));
			typedArray.recycle();
		} else {
			setProgressTint(button, ContextCompat.getColor(context, com.wellatro.ad.R.color.white_ffffff));
		}
	}

	private void setProgressTint(YdProgressButton button, int color) {
		final Drawable drawable = ((ProgressBar) button.findViewById(com.wellatro.ad.R.id.progress)).getIndeterminateDrawable();
		// mutate gives this drawable its own state, so the tint does not spread to other views
		// that share the same resource.
		drawable.mutate();
		DrawableCompat.setTint(drawable, color);
	}
}
