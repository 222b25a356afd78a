/*
 * Header row with a title, an icon, a bottom divider line and an optional top divider, inflated
 * from any layout passed in that has these ids. The ids come from several R classes. bind copies a
 * CommentHeaderItem's title, icon, divider color and top-divider flag into the views.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.core.R;

public class TitleIconViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public View divideLine;
    private final View topDividerView;

    /**
     * Subclasses choose the layout; the views are looked up by id in whichever layout they pass.
     */
    public TitleIconViewHolder(ViewGroup parent, @LayoutRes int id) {
        super(LayoutInflater.from(parent.getContext()).inflate(id, parent, false));
        titleView = itemView.findViewById(R.id.title);
        iconView = itemView.findViewById(com.mob.adsdk.R.id.icon);
        divideLine = itemView.findViewById(com.wellatro.news.R.id.divide_line);
        topDividerView = itemView.findViewById(com.wellatro.news.R.id.topDivider);
    }

    public void bind(CommentHeaderItem item) {
        titleView.setText(item.title);
        iconView.setImageResource(item.iconRes);
        // colorRes is a color resource id, resolved to a color value before it is applied as the
        // divider background.
        divideLine.setBackgroundColor(divideLine.getResources().getColor(item.colorRes));
        topDividerView.setVisibility(item.showTopDivider ? View.VISIBLE : View.GONE);
    }
}
