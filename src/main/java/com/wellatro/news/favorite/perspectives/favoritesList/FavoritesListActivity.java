package com.wellatro.news.favorite.perspectives.favoritesList;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The user's favorites list. Cards shown here (as in the history page) open their news page, not
 * the immersive video page.
 */
public class FavoritesListActivity extends HipuBaseAppCompatActivity {
}
