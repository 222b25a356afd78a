package com.wellatro.news.favorite.perspectives.favoritesList;

import com.wellatro.news.ui.settings.FavoriteSearchActivity;

/**
 * The user's favorites list. Cards shown here (as in the history page) open their news page, not
 * the immersive video page. It is the favorites screen of the settings, under the name the newer
 * pages know it by: the server's favorites, with edit mode to remove them.
 */
public class FavoritesListActivity extends FavoriteSearchActivity {
}
