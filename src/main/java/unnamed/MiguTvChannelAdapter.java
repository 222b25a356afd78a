/*
 * Turns a mixed list of channel, program list, movie category, movie list and personal center
 * cards into rows. getViewType maps each card's class to a code from 0 to 4.
 * onCreateItemViewHolder turns that code into a view holder, and onBindItemViewHolder hands the
 * holder the card and the shared plugin launcher. While the adapter is attached to a RecyclerView
 * it is registered on the default EventBus, and a favorite change event flips isFavorite on the
 * matching card and refreshes that row.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.migu.MiguPersonalCenterCard;
import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguTVPersonalCenterViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder.MovieCategoryViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder.MovieListViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguChannelNormalViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramListViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguTvChannelAdapter extends BaseAdapter2<Card> implements NewsAdapter{
  /**
   * This launcher is passed to every bound view holder so that rows can open detail pages and the
   * plugin.
   */
  private final MiguTvPluginLauncher plugin;

  @Override public Object getItem(int position) {
    return getCard(position);
  }

  @Override public IRefreshPagePresenter getPresenter() {
    return createPresenter();
  }

  MiguTvChannelAdapter(MiguTvPluginLauncher plugin) {
    this.plugin = plugin;
  }

  /**
   * The int named position is the view type from getViewType, not a row index. The value -1, given
   * for any card class that does not match, falls through to the default ad holder.
   */
  @Override public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int position) {
    switch (position) {
      case 0:
        return new MiguChannelNormalViewHolder(viewGroup);
      case 1:
        return new MiguProgramListViewHolder(viewGroup);
      case 2:
        return new MovieCategoryViewHolder(viewGroup);
      case 3:
        return new MovieListViewHolder(viewGroup);
      case 4:
        return new MiguTVPersonalCenterViewHolder(viewGroup);
      default:
        return new AdBaseViewHolder(viewGroup.getContext());
    }
  }

  /**
   * Dispatches on the holder's class. The personal center branch casts the card, and the cast
   * holds because only a MiguPersonalCenterCard yields type 4 and so that holder. An
   * AdBaseViewHolder matches no branch and is left unbound.
   */
  @Override public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    Card card = items.get(position);
    if (viewHolder instanceof MiguChannelNormalViewHolder) {
      ((MiguChannelNormalViewHolder) viewHolder).bind(card, plugin);
    } else if (viewHolder instanceof MiguProgramListViewHolder) {
      ((MiguProgramListViewHolder) viewHolder).bind(card, plugin);
    } else if (viewHolder instanceof MovieCategoryViewHolder) {
      ((MovieCategoryViewHolder) viewHolder).bind(card, plugin);
    } else if (viewHolder instanceof MovieListViewHolder) {
      ((MovieListViewHolder) viewHolder).bind(card, plugin);
    } else if (viewHolder instanceof MiguTVPersonalCenterViewHolder) {
      ((MiguTVPersonalCenterViewHolder) viewHolder)
          .bind((MiguPersonalCenterCard) card, plugin);
    }
  }

  /**
   * Checks classes in order and returns the first match. For example, a MiguProgramListCard gives
   * 1 and a plain Card gives -1.
   */
  @Override public int getViewType(int position) {
    Card card = items.get(position);
    if (card instanceof MiguChannelCard) {
      return 0;
    } else if (card instanceof MiguProgramListCard) {
      return 1;
    } else if (card instanceof MiguMovieCategoryCard) {
      return 2;
    } else if (card instanceof MiguMovieListCard) {
      return 3;
    } else if (card instanceof MiguPersonalCenterCard) {
      return 4;
    }
    return -1;
  }

  @Override public void setPresenter(IRefreshPagePresenter<Card> presenter) {}

  @Override public void setListView(ScrollableList headerPresenter) {}

  /**
   * The more flag is not read. The list goes to updateItems with null as its second argument.
   */
  @Override public void setData(List<Card> list, boolean more) {
    updateItems(list, null);
  }

  @Override public boolean isEmpty() {
    return items.isEmpty();
  }

  public Card getCard(int position) {
    return items.get(position);
  }

  @Override public int getDataCount() {
    return items.size();
  }

  @Override public ScrollableList getList() {
    return null;
  }

  @Override public void onViewAttached(View view) {}

  public IChannelPresenter createPresenter() {
    return null;
  }


  /**
   * EventBus throws if the same subscriber registers twice, so this check lets repeated attaches
   * pass.
   */
  @Override public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Unregistering on detach stops events from reaching an adapter that no longer has a view.
   */
  @Override public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDetachedFromRecyclerView(recyclerView);
  }

  /**
   * Events are delivered on the main thread, so notifyItemChanged in updateFavorite runs on the UI
   * thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MiguFavoriteChangedEvent event) {
    if (event == null) {
      return;
    }
    if (!(event instanceof MiguFavoriteChangedEvent)) {
      return;
    }
    updateFavorite(event);
  }


  /**
   * Finds the first card whose display info action equals the event action, ignoring case. It sets
   * isFavorite to true only when status is 1, refreshes that row and stops. pos counts every card,
   * including cards without display info, so it stays equal to the card's index in items. An empty
   * or null action changes nothing.
   */
  private void updateFavorite(MiguFavoriteChangedEvent event) {
    String action = event.action;
    int favorite = event.status;
    if (TextUtils.isEmpty(action)) {
      return;
    }
    int pos = 0;
    for (Card card : items) {
      if (card.mDisplayInfo != null) {
        if (action.equalsIgnoreCase(card.mDisplayInfo.action)) {
          card.isFavorite = (favorite == 1);
          notifyItemChanged(pos);
          return;
        }
      }
      pos++;
    }
  }
}
