/*
 * Shows a movie category card as one horizontal scrolling row. A single adapter is created per
 * holder and attached once. Each bind of a category card replaces its categories and redraws the
 * row.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.MiguMovieCategoryAdapter;

public class MovieCategoryViewHolder extends BaseViewHolder<Card> {

    private YdRecyclerView categoryList;

    /**
     * Created once per holder and reused across binds, so it keeps whatever categories were last
     * set.
     */
    private MiguMovieCategoryAdapter categoryAdapter = new MiguMovieCategoryAdapter();

    public MovieCategoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_migu_movie_category_layout);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        categoryList = (YdRecyclerView) findView(R.id.migu_movie_category_recycler_view);
        // Horizontal and not reversed, so categories scroll left to right in list order.
        categoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);
    }

    @Override
    public void onBind(Card card) {
        super.onBind(card);
        // Other card types leave the adapter's previous categories in place.
        if (card instanceof MiguMovieCategoryCard) {
            MiguMovieCategoryCard movieCategoryCard = (MiguMovieCategoryCard) card;
            categoryAdapter.setCategories(movieCategoryCard.categories);
            categoryAdapter.notifyDataSetChanged();
        }
    }
}
