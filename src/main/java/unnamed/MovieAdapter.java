/*
 * Recycler adapter that filters incoming Cards down to MiGuMovieCard items and keeps them in step
 * with favorite changes posted on the EventBus. It registers on the bus when attached to a
 * RecyclerView and unregisters when detached, so events arrive only while it is attached. In
 * favorite mode an unfavorited card is removed, and an emptied list is reported to the presenter.
 * Otherwise only the card's isFavorite flag changes.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder.MiguMovieViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovieAdapter extends BaseAdapter2<MiGuMovieCard> implements AdapterInterface<Card> {

    private final LayoutInflater inflater;
    /**
     * Set after construction by MovieAdapterInjector and passed to each view holder; its class
     * also decides which branch handles a favorite event.
     */
    MiguBasePresenter presenter;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MiguMovieViewHolder(parent, presenter);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MiguMovieViewHolder)holder).onBind(items.get(position));
    }

    MovieAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void setData(List<Card> cards, boolean isLoadAll) {
        // Non-movie cards are dropped, so a list of three cards with one MiGuMovieCard among them
        // yields one item.
        List<MiGuMovieCard> temp = new ArrayList<MiGuMovieCard>();
        int size = cards.size();
        for (int i = 0; i < size; i++) {
            if (cards.get(i) instanceof MiGuMovieCard) {
                temp.add((MiGuMovieCard) cards.get(i));
            }
        }
        updateItems(temp,null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The isRegistered check avoids registering twice when the adapter is reattached, which
        // EventBus would reject with an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    //======FavoriteChangedEventProcess=========
    @Subscribe(threadMode = ThreadMode.MAIN) //subscribe on the main thread
    public void onEventMainThread(MovieFavoriteChangedEvent event){
        // Since delivery happens on the main thread, items can be changed and notified directly
        // without further synchronization.
        if(event==null) return;
        if(event instanceof MovieFavoriteChangedEvent){
            handleFavoriteEvent(event);
        }
    }

    private void handleFavoriteEvent(MovieFavoriteChangedEvent event){
        String docid = event.docid;
        int status = event.status;
        // An empty docid matches nothing and is ignored, and docids are compared
        // case-insensitively.
        if(!TextUtils.isEmpty(docid)){
            if (presenter instanceof MiguFavoritePresenter){
                int length = items.size();
                for(int i=0;i<length;i++){
                    if(docid.equalsIgnoreCase(items.get(i).docid)){
                        // A status of 1 sets isFavorite, and any other value removes the card in
                        // this mode.
                        if(status == 1){
                            items.get(i).isFavorite = true;
                            notifyDataSetChanged();
                            }
                        else {
                            // The method returns right after the removal, so the loop never runs
                            // on with its stale length; notifyItemRemoved updates only that row.
                            items.remove(i);
                            notifyItemRemoved(i);
                            // When the last favorite is removed, the presenter's handleLoadError(null) is
                            // called.
                            if(items.size() == 0)
                                presenter.handleLoadError(null);
                        }
                    return;
                    }
                }
            }else{
                int length = items.size();
                for(int i=0;i<length;i++){
                    if(docid.equalsIgnoreCase(items.get(i).docid)){
                        // Outside favorite mode the card stays in the list and only its flag
                        // changes; in both branches only the first matching card is updated.
                        items.get(i).isFavorite = status == 1? true : false;
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
    //======FavoriteChangedEventProcess=========

}
