/*
 * RecyclerView adapter for a row of movie category chips. Each chip is labelled with its name and
 * count, and the chip at selectedIndex is highlighted. A tap moves selectedIndex, rebinds every
 * row and posts a MovieCategorySelectedEvent on the default EventBus, so listeners learn the
 * choice without holding the adapter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.widget.MiguMovieCategoryTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MiguMovieCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Null until setCategories is called; getItemCount treats null as zero rows.
     */
    private ArrayList<MiguMovieCategoryCard.MiGuMovieCategory> categories;
    /**
     * Index of the highlighted chip. It starts at the first entry and changes only when a chip is
     * tapped.
     */
    private int selectedIndex = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindCategoryViewHolder((CategoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createCategoryViewHolder(parent, viewType);
    }

    /**
     * Stores the reference only; callers must call notifyDataSetChanged for a new list to appear.
     */
    public void setCategories(ArrayList<MiguMovieCategoryCard.MiGuMovieCategory> categories) {
        this.categories = categories;
    }

    static public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public MiguMovieCategoryTextView textView;

        public CategoryViewHolder(View view) {
            super(view);
            textView = (MiguMovieCategoryTextView) view.findViewById(R.id.migu_movie_category_item_view);
        }
    }

    @NonNull
    public CategoryViewHolder createCategoryViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_migu_movie_category_item_view, parent, false);
        return new CategoryViewHolder(rootView);
    }

    public void bindCategoryViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        final MiguMovieCategoryCard.MiGuMovieCategory category = categories.get(position);

        String name = category.name;
        int count = category.count;
        // A count of 0 or less leaves the bare name. For example, name "Action" with count 25
        // becomes "Action(25)" and count 1500 becomes "Action(1000+)". A count of exactly 1000
        // prints "Action(1000)", because the cap needs more than 1000.
        if (count > 0) {
            String bracketCnt = String.valueOf(category.count);
            if (count > 1000) {
                bracketCnt = "1000+";
            }
            name = String.format("%s(%s)", name, bracketCnt);
        }

        // The text can only be empty when the count is 0 or less and the name is empty or null.
        // The text view then keeps whatever text it held before.
        if (!TextUtils.isEmpty(name)) {
            holder.textView.setText(name);
        }

        // The selected row gets the themed background on its text view; every other row clears the
        // text view's background.
        holder.itemView.setSelected(position == selectedIndex);
        if (position == selectedIndex) {
            holder.textView.setBackgroundAttr(R.attr.migu_category_bg);
        } else {
            holder.textView.setBackgroundColor(0);
        }

        // A new listener is made on each bind and captures this row's position and category.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The position is captured at bind time. The rows are rebound, so the highlight
                // moves to the tapped chip.
                selectedIndex = position;
                notifyDataSetChanged();
                // The first entry stands for all categories and carries no name
                if (position == 0) {
                    EventBus.getDefault().post(new MovieCategorySelectedEvent(selectedIndex, ""));
                } else {
                    EventBus.getDefault().post(new MovieCategorySelectedEvent(selectedIndex, category.name));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }
}
