package unnamed;

import android.os.Bundle;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;

/**
 * The header of a paid album not yet bought: the album header with the album's price.
 */
public class XimaPaidAlbumHeaderFragment extends XimaAlbumHeaderFragment {

    public static XimaPaidAlbumHeaderFragment newInstance(Bundle args) {
        XimaPaidAlbumHeaderFragment fragment = new XimaPaidAlbumHeaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateAlbumData(XimaAlbumDetailGetDataEvent event) {
        super.updateAlbumData(event);
        if (priceView == null) {
            return;
        }
        priceView.setText(getString(R.string.xima_album_price, event.price));
        priceView.setVisibility(View.VISIBLE);
    }
}
