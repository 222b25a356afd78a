/*
 * Shows a list of card names for a management screen. Each row is a ManagementCardViewHolder bound
 * with its name and with one editable flag shared by the whole adapter. The generic create and
 * bind methods pass straight through to typed helpers, so every holder this adapter sees is a
 * ManagementCardViewHolder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class ManagementCardAdapter  extends RecyclerView.Adapter {

    private final List<String> names;
    private boolean editable;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ManagementCardViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) this.onCreateItem(parent, viewType);
    }

    public ManagementCardAdapter(List<String> names, boolean editable) {
        // A null list is replaced by an empty one, and in that case editable keeps its default
        // value of false. Otherwise the caller's list is kept by reference, so outside changes to
        // it show up on the next bind.
        if (names == null) {
            this.names = new ArrayList<>();
        } else {
            this.names = names;
            this.editable = editable;
        }
    }

    @NonNull
    public ManagementCardViewHolder onCreateItem(@NonNull ViewGroup parent, int viewType) {
        return new ManagementCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navi_profile_card_managment, parent, false));
    }

    public void bindItem(@NonNull ManagementCardViewHolder holder, int position) {
        holder.bind(names.get(position), editable);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

}
