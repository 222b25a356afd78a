/*
 * Forwards ad card callbacks to an optional action listener and checks for a null listener before
 * every call. It also keeps page helpers tied to the adapter it is bound to. bindHost creates a
 * VideoLiveAutoScroller and a RequestSequencer only for a NewsAdapter host.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class AdCardPresenter implements AdCardListener {
    
    /**
     * Null until setActionListener, which accepts only AdActionHandler2, though the public field
     * can hold any AdCardListener.
     */
    public AdCardListener actionListener;
    
    public VideoLiveAutoScroller feedHelper;
    public RequestSequencer sortHelper;
    public RefreshData refreshData;
    public Context context;
    public AdapterInterface host;

    public AdCardPresenter(RefreshData refreshData,
                           Context context
                           ) {
        this.refreshData = refreshData;
        this.context = context;
    }
    
    public void bindHost(AdapterInterface host) {
        this.host = host;
        // For other host types the helpers keep their earlier values, so rebinding away from a
        // NewsAdapter leaves its old helpers in place.
        if (host instanceof NewsAdapter) {
            feedHelper = new VideoLiveAutoScroller((NewsAdapter) host);
            sortHelper = new RequestSequencer();
        }
    }
    
    public void setActionListener(AdActionHandler2 listener) {
        this.actionListener = listener;
    }
    
    @Override
    public void onCardClick(View view, AdvertisementCard card) {
        if (actionListener != null)
            actionListener.onCardClick(view, card);
    }
    
    @Override
    public void onCountdown(int index, long timeSeconds) {
        if (actionListener != null)
            actionListener.onCountdown(index,timeSeconds);
    }
    
    @Override
    public boolean canShow() {
        // Defaults to false, so cards stay hidden until a listener is injected.
        return actionListener!=null && actionListener.canShow();
    }
    
    @Override
    public void onCardExposed(AdvertisementCard card) {
        if (actionListener != null)
            actionListener.onCardExposed(card);
    }
}
