/*
 * Shows a top-level category name whose color and size reflect selection. A tap reaches the
 * selection callback only while the row is unselected, so tapping the current category does
 * nothing. The callback gets the index passed to bind as well as the adapter position, so bind
 * must run before taps are meaningful.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.WellatroCategory;

public class PrimaryCategoryHolder extends BaseViewHolder5<WellatroCategory> {
	private final Context context;
	private final TextView nameView;
	private final CategoryListFragment.CategoryListAdapter.SelectionCallback listener;
	private boolean selected;
	private int position;

	public PrimaryCategoryHolder(View itemView, CategoryListFragment.CategoryListAdapter.SelectionCallback listener) {
		super(itemView);
		context = itemView.getContext();
		nameView = (TextView) itemView.findViewById(R.id.category_name);
		this.listener = listener;
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if (!selected)
					PrimaryCategoryHolder.this.listener.onSelect(true, position, getAdapterPosition());
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	// names of four or more characters use a smaller font
	private boolean isLongName(TextView textView) {
		// Reads the text already on the view, so bind must set the name before calling it.
		return textView != null && textView.getText().length() >= 4;
	}

	public void bind(WellatroCategory wellatroCategory, boolean selected, int position) {
		nameView.setText(wellatroCategory.getCategoryName());
		if (isLongName(nameView)) {
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		}
		this.position = position;
		// setSelected overrides the 12 dip set above. A 5-character name gets 14 when selected and
		// 12 when not; a 3-character name gets 17 or 15.
		setSelected(selected);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		if (this.selected) {
			nameView.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.red_fc4246));
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLongName(nameView) ? 14 : 17);
		} else {
			nameView.setTextColor(itemView.getResources().getColor(ThemeManager
					.getInstance()
					.isNightMode() ? com.wellatro.ad.R.color.summary_text_nt : com.wellatro.ad.R.color.summary_text));
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLongName(nameView) ? 12 : 15);
		}
	}
}
