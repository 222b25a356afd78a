/*
 * Builds the row for a banner section by inflating its layout into the parent without attaching
 * it, then adding 6 dp of top padding and 5 dp of bottom padding, converted to pixels.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public BannerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_banner, parent, false));
        itemView.setPadding(0, DensityUtil.dpToPx(6.0F), 0, DensityUtil.dpToPx(5.0F));
    }
}
