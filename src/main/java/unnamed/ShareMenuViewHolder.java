/*
 * Binds one ShareMenuItem into a menu row by setting its text colour, title and themed icon, and
 * installing a click handler. On click, the favourite and night/day types first update the row's
 * own icon (and, for night/day, the title) for immediate feedback. Every click then reports the
 * item's type to the OnItemSelectedListener. The click body is wrapped in NBSActionInstrumentation
 * enter/exit calls.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class ShareMenuViewHolder extends AdBaseViewHolder {

    private final YdImageView iconView;
    private final YdTextView nameView;
    private final LinearLayout itemView;
    /**
     * Not null-checked before use in the click handler, so the constructor must receive a
     * listener.
     */
    private final OnItemSelectedListener listener;

    public ShareMenuViewHolder(View itemView, OnItemSelectedListener listener) {
        super(itemView);
        iconView = (YdImageView) itemView.findViewById(R.id.imv_bg);
        nameView = (YdTextView) itemView.findViewById(R.id.name);
        this.itemView = (LinearLayout) itemView.findViewById(R.id.item);
        this.listener = listener;
    }

    /**
     * Must be called on each rebind, because the click handler captures this item. A recycled row
     * that is not rebound would report the old type.
     */
    public void bind(final ShareMenuItem item, int textColor) {
        nameView.setTextColor(textColor);
        nameView.setText(item.getTitle());
        iconView.setBackgroundAttr(item.getIconAttr());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Types 30 and 31 swap the icon at once. The item is not replaced, so its type and
                // title stay as built until the menu is rebuilt.
                switch (item.getType()) {
                    case 30:
                    case 31:
                        iconView.setBackgroundAttr(item.getType() == 30 ?
                                R.attr.selector_content_bottom_from_favorite_to_cancel :
                                R.attr.selector_content_bottom_to_favorite);
                        break;
                    case 36:
                        // The night/day row updates only when NightModeRefresher allows switching.
                        // The mode is read before the listener runs, so the row shows the option
                        // that applies after this switch.
                        if (NightModeRefresher.isSwitchEnabled()) {
                            boolean isNightMode = NightModeManager.getInstance().isNightMode();
                            iconView.setBackgroundAttr(isNightMode ?
                                    R.attr.selector_content_bottom_night_to_day :
                                    R.attr.selector_content_bottom_day_to_night);
                            nameView.setText(isNightMode ? "日间模式" : "夜间模式");
                        }
                        break;
                }
                // Runs for every type after the local view update, including types this switch
                // ignores.
                listener.onItemSelected(item.getType());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int type);
    }
}
