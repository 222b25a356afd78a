/*
 * Lists advertisement cards for a download screen and shows a single placeholder row when the list
 * is null or empty. setAds swaps in a new list and redraws every row. Each card row gets a
 * DownloadViewHolder that holds this same list and adapter, so a row can remove its own card and
 * trigger a redraw.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadItemLayout;

import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<AdvertisementCard> ads;

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: 1 when there are ads and 0 when there are none.
        // onCreateViewHolder turns 1 into a card row and any other value into the placeholder row.
        return ads == null || ads.size() == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new DownloadViewHolder(this, new DownloadItemLayout(viewGroup.getContext()));
        } else {
            return new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.navi_download_empty_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder is skipped here, so ads.get is only reached when the list has
        // items.
        if (holder instanceof DownloadViewHolder) {
            ((DownloadViewHolder) holder).bind(ads, ads.get(position));
        }
    }

    // an empty list still shows one placeholder item
    @Override
    public int getItemCount() {
        return ads == null || ads.size() == 0 ? 1 : ads.size();
    }

    public void setAds(ArrayList<AdvertisementCard> adArrayList) {
        this.ads = adArrayList;
        // The list is stored by reference, so later changes to it only appear after another notify
        // call.
        notifyDataSetChanged();
    }


}
