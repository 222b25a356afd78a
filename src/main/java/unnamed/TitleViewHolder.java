/*
 * Holds a title row's text and icon views and fills them from a TitleItem on each bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title_text);
        this.iconView = (ImageView) view.findViewById(R.id.title_icon);
    }

    public void bind(TitleItem item) {
        this.titleView.setText(item.title);
        // setImageResource takes a resource id, so iconResId must name a drawable resource.
        this.iconView.setImageResource(item.iconResId);
    }
}
