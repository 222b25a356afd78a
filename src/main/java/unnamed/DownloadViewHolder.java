/*
 * Binds one advertisement card to a DownloadItemLayout and keeps both the shared list and the
 * bound card. When the layout reports a removal, that card is deleted from the list and the whole
 * adapter is redrawn. bind must run before a removal can be reported, because the listener reads
 * the fields that bind sets.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadItemLayout;

import java.util.ArrayList;

public class DownloadViewHolder extends RecyclerView.ViewHolder {

    private DownloadItemLayout itemLayout;
    private ArrayList<AdvertisementCard> ads;

    private AdvertisementCard ad;

    private DownloadAdapter adapter;

    public DownloadViewHolder(DownloadAdapter downloadAdapter, DownloadItemLayout item) {
        super(item);
        this.adapter = downloadAdapter;
        itemLayout = item;
        // The listener is set once per holder and reads ads and ad only when it fires, so a
        // recycled holder removes the card it was most recently bound to.
        itemLayout.setAdDownloadLineRemoveListener(new OnAdRemovedListener() {
            @Override
            public void onAdRemoved() {
                ads.remove(ad);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void bind(ArrayList<AdvertisementCard> ads, AdvertisementCard ad) {
        this.ads = ads;
        this.ad = ad;
        itemLayout.bindAd(ad);
    }

    public interface OnAdRemovedListener {
        void onAdRemoved();
    }

}
