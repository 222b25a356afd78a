/*
 * Shows a second-level category as a chip whose text color and background follow selection and
 * night mode. Every tap reports selected as true, with the index passed to bind and the adapter
 * position. The holder never asks for deselection itself.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.WellatroCategory;

public class SecondaryCategoryHolder extends BaseViewHolder5<WellatroCategory> {
	private final TextView nameView;
	private boolean selected;
	/**
	 * Index given to bind, which can differ from getAdapterPosition after the list changes;
	 * getBoundPosition exposes it.
	 */
	private int position;

	public SecondaryCategoryHolder(View itemView, final CategoryListFragment.CategoryListAdapter.SelectionCallback listener) {
		super(itemView);
		nameView = (TextView) itemView.findViewById(R.id.second_category_name);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if (listener != null) {
					listener.onSelect(true, position, getAdapterPosition());
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	public void bind(WellatroCategory item, boolean selected, int pos) {
		nameView.setText(item.getCategoryName());
		setSelected(selected);
		position = pos;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		if (this.selected) {
			nameView.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.red_ed2626));
			nameView.setBackgroundResource(ThemeManager.getInstance().isNightMode()
					? R.drawable.bg_rounded_rect_radius20_26fc4246 : R.drawable.bg_rounded_rect_radius20_0ffc4246);
		} else {
			// Night mode is read only when setSelected runs, so after a mode switch the chip keeps
			// its old colors until it is rebound.
			if (ThemeManager.getInstance().isNightMode()) {
				nameView.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.title_black_nt));
				nameView.setBackgroundResource(R.drawable.bg_rect_radius22_222222);
			} else {
				nameView.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.title_black));
				nameView.setBackgroundResource(R.drawable.bg_rect_radius20_f7f7f7);
			}
		}
	}

	public int getBoundPosition() {
		return position;
	}
}
