/*
 * Shows a channel with a circular image, verification badge, name and summary, plus an icon
 * marking whether it is selected. A tap asks the selection callback to flip the current state. It
 * passes the index given to bind and the adapter position. The icon changes only when setSelected
 * or bind runs again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class WeMediaChannelHolder extends BaseViewHolder5<Channel> {
	private final YdNetworkImageView imageView;
	private final YdNetworkImageView verifiedIconView;
	private final YdTextView nameView;
	private final TextView descriptionView;
	private final ImageView selectedIconView;
	private final CategoryListFragment.CategoryListAdapter.SelectionCallback listener;
	/**
	 * Last state set through setSelected; the click listener reads it to decide which state to
	 * request.
	 */
	private boolean selected;
	private int position;

	public WeMediaChannelHolder(View itemView, CategoryListFragment.CategoryListAdapter.SelectionCallback listener) {
		super(itemView);
		imageView = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_image);
		verifiedIconView = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_v_icon);
		nameView = (YdTextView) itemView.findViewById(R.id.wemedia_name);
		descriptionView = (TextView) itemView.findViewById(R.id.wemedia_description);
		selectedIconView = (ImageView) itemView.findViewById(R.id.wemedia_selected);
		this.listener = listener;
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if (WeMediaChannelHolder.this.listener != null) {
					// Sends the opposite of selected: a selected row asks to be deselected, and an
					// unselected row asks to be selected.
					WeMediaChannelHolder.this.listener.onSelect(!selected, position, getAdapterPosition());
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	public void bind(Channel channel, boolean selected, int position) {
		nameView.setText(channel.name);
		itemView.setTag(channel.id);
		imageView.withDirectUrl(true).withImageUrl(channel.image).withImageSize(8).withRoundAsCircle(true).build();
		verifiedIconView.setImageResource(VipIconHelper.getVipRoundLarge(channel.wemediaVPlus));
		descriptionView.setText(channel.summary);
		this.position = position;
		// setSelected runs last, so the icon shows the state passed in even when the holder is
		// reused for another channel.
		setSelected(selected);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		selectedIconView.setBackgroundResource(this.selected
				? R.drawable.wemedia_focus_icon : R.drawable.wemedia_un_focus_icon);
	}
}
