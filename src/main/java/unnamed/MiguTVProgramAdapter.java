/*
 * Adapter for MiguChannelCard rows, built on BaseAdapter2 and exposed to the fragment as an
 * AdapterInterface of Card. setData keeps only the channel cards and passes them to updateItems,
 * and each row's holder receives the injected presenter. While attached to a RecyclerView, the
 * adapter listens on the default EventBus for MiguFavoriteChangedEvent and updates or removes the
 * row whose display info action matches.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder.MiguTVProgramViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguTVProgramAdapter extends BaseAdapter2<MiguChannelCard> implements AdapterInterface<Card> {

    /**
     * Set after construction by MiguTVProgramAdapterMembersInjector. It is handed to every holder,
     * and its type decides whether un-favoriting removes a row.
     */
    MiguBasePresenter presenter;
    private final LayoutInflater inflater;

    MiguTVProgramAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MiguTVProgramViewHolder(parent, presenter);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MiguChannelCard card = items.get(position);
        ((MiguTVProgramViewHolder) holder).onBind(card);
    }


    @Override
    public void setData(List<Card> cards, boolean append) {
        int len = cards.size();
        List<MiguChannelCard> list = new ArrayList<MiguChannelCard>();
        for (int i = 0; i < len; i++) {
            if (cards.get(i) instanceof MiguChannelCard) {
                list.add((MiguChannelCard) cards.get(i));
            }
        }
        updateItems(list,null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The isRegistered check stops a repeated attach from registering twice, which EventBus
        // rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MiguFavoriteChangedEvent event) {
        if (event == null || !(event instanceof MiguFavoriteChangedEvent))
            return;

        handleFavoriteChange(event);
    }

    // On the favorites page an un-favorited program is removed; elsewhere only its flag is updated.
    private void handleFavoriteChange(MiguFavoriteChangedEvent event) {

        String action = event.action;
        int status = event.status;
        if (TextUtils.isEmpty(action))
            return;
        // On the favorites page, status 1 marks the row as a favorite and any other status removes
        // the row.
        if (presenter instanceof MiguFavoritePresenter) {
            final int count = items.size();
            for (int i = 0; i < count; i++) {
                MiguChannelCard item = items.get(i);
                // Matching ignores case, and only the first matching row is changed.
                if (action.equalsIgnoreCase(item.mDisplayInfo.action)) {
                    if (status == 1) {
                        items.get(i).isFavorite = true;
                        notifyDataSetChanged();
                    } else {
                        // Removing inside the loop works because break follows at once, so the
                        // now-stale count is never used again.
                        items.remove(i);
                        notifyItemRemoved(i);
                        // Removing the last favorite calls the presenter's handleLoadError with null.
                        if (items.size() == 0) {
                            presenter.handleLoadError(null);
                        }
                    }
                    break;
                }
            }
        } else {
            final int count = items.size();
            // On other pages the row stays, and its flag becomes true for status 1 and false
            // otherwise.
            for (int i = 0; i < count; i++) {
                MiguChannelCard item = items.get(i);
                if (action.equalsIgnoreCase(item.mDisplayInfo.action)) {
                    items.get(i).isFavorite = (status == 1);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

    }
}
