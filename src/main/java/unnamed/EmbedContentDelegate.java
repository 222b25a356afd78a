/*
 * Defines how embedded content plugs into a RecyclerView list. buildCards appends typed wrappers
 * for a card, createViewHolder makes a holder per view type, and bindViewHolder fills it,
 * returning true when it handled the wrapper.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;

import java.util.List;

public interface EmbedContentDelegate {
    /**
     * 卡片信息构造
     */
    void buildCards(@NonNull List<CardWrapper<?>> cards, Card card);

    /**
     * 创建卡片viewHolder
     */
    RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                             @NonNull ViewGroup parent, int viewType);

    /**
     * viewHolder 绑定数据
     */
    boolean bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                           int viewType, CardWrapper<?> cardWrapper);
}
