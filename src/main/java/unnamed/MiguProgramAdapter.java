/*
 * Shows a list of program cards in a RecyclerView. setCards swaps in the list and redraws it,
 * getItemViewType gives one type for every row, and onCreateViewHolder and onBindViewHolder then
 * build and fill a program view holder for each row.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MiguProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int TYPE_MOVIE = 1;

  private final Context context;
  private final LayoutInflater inflater;
  private List<MiguProgramCard> cards = new ArrayList<>(5);

  public MiguProgramAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @NonNull
  @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType){
      case TYPE_MOVIE:
        return new MiguProgramViewHolder(parent);
      default:
        return new AdBaseViewHolder(context);
    }
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    MiguProgramCard card = cards.get(position);
    if (holder instanceof MiguProgramViewHolder) {
      ((MiguProgramViewHolder) holder).onBind(card);
    }
  }

  @Override public int getItemCount() {
    return cards.size();
  }

  /**
   * Every position maps to TYPE_MOVIE, so each row gets a MiguProgramViewHolder and binding always
   * reaches its onBind.
   */
  @Override public int getItemViewType(int position) {
    return TYPE_MOVIE;
  }

  /**
   * Keeps the caller's list reference, so later edits to that list show only after another notify
   * call. notifyDataSetChanged redraws all rows.
   */
  public void setCards(List<MiguProgramCard> cards) {
    this.cards = cards;
    notifyDataSetChanged();
  }
}
