/*
 * Shows a movie card in a personal-page list item and handles taps on it. Cards of any other type
 * hide the whole item. While the presenter's refreshing flag is set, a tap toggles the card's
 * selection. Otherwise, a removed movie shows a toast. On the favourites page, a history entry is
 * stored first, then the movie detail screen is opened and a user action is reported.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;

import java.util.Locale;

import unnamed.MiguHistoryStore;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;

public class MiguMovieViewHolder extends MiguBaseViewHolder {

    /**
     * Set on each bind of a movie card; onClick reads it, so clicks depend on a prior successful
     * bind.
     */
    private MiGuMovieCard movie;

    public MiguMovieViewHolder(ViewGroup parent, MiguBasePresenter presenter) {
        super(parent, R.layout.migu_movie_item_layout, presenter);
    }

    @Override
    public void onBind(ContentCard card) {
        super.onBind(card);

        // Other card types hide the row instead of failing, and the visibility is set back to
        // VISIBLE for movie cards because holders are reused.
        if (!(card instanceof MiGuMovieCard)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        movie = (MiGuMovieCard) card;

        // The checked state comes from the presenter's selected set, so a reused holder shows the
        // right state for its new card.
        checkBox.setSelected(presenter.getSelectedCards().contains(movie));
        titleView.setText(movie.title);
        coverImage.withImageUrl(movie.cover).withDirectUrl(false).build();
        // With no description, the summary is built from the non-empty parts, each followed by a
        // slash except country. For example, score 85 and category "Drama" with no year or country
        // give "8.5分/Drama/", keeping the trailing slash.
        if (TextUtils.isEmpty(movie.description)) {
            StringBuilder mvDescBuilder = new StringBuilder();
            if (movie.year != 0) {
                mvDescBuilder.append(movie.year + "/");
            }
            if (movie.score != 0) {
                // The score is stored in tenths and shown with one decimal in the default locale,
                // so 85 becomes 8.5 and the separator follows the device locale.
                mvDescBuilder.append(String.format(Locale.getDefault(), "%.1f", movie.score / 10.0) + "分/");
            }
            if (!TextUtils.isEmpty(movie.category)) {
                mvDescBuilder.append(movie.category + "/");
            }
            if (!TextUtils.isEmpty(movie.country)) {
                mvDescBuilder.append(movie.country);
            }
            summaryView.setText(mvDescBuilder.toString());
        } else {
            summaryView.setText(movie.description);
        }
        removedLabel.setVisibility(movie.removed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // In selection mode the new state is the opposite of the checkbox's current state, and no
        // navigation happens.
        if (presenter.refreshing) {
            presenter.setCardSelected(movie, !checkBox.isSelected());
        } else {
            if (movie.removed) {
                ToastUtil2.showToast(R.string.migu_movie_removed_tip, false);
                return;
            }
            // History is stored only from the favourites page, using the summary text as it was
            // bound and the current time.
            if (presenter instanceof MiguFavoritePresenter) {
                MiguMovieHistory movieHistory =
                        new MiguMovieHistory(
                                movie.docid,
                                movie.title,
                                summaryView.getText().toString(),
                                movie.cover,
                                movie.isFavorite,
                                System.currentTimeMillis(),
                                "",
                                "");
                MiguHistoryStore.getInstance().addMovieHistory(movieHistory);
            }
            MiguBundleParams params = new MiguBundleParams();
            params.docid = movie.docid;
            params.isFavorite = movie.isFavorite;
            // The cast assumes the item view's context is an Activity.
            navigator.launchMovieDetail((Activity) v.getContext(), params);


            // The report uses page 502 for the favourites presenter and 503 for any other
            // presenter, with the movie docid as context.
            new UserActionReporter.ActionBuilder(26)
                    .setPage(presenter instanceof MiguFavoritePresenter ? 502 : 503)
                    .addTopMenuName("影视")
                    .addContextString("doc_id", movie.docid)
                    .send();
        }
    }
}
