/*
 * Binds a long-video movie card: cover image, title, one info line, director and actor lines, and
 * a source label that is the same for every card. The info line joins year, country, vct and
 * keywords, and it is hidden when none of them is present. Tapping "watch now" or the card itself
 * calls the handler's openLongVideo with the bound card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.longvideo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoAlbumMeta;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.LongVideoCardHandler;
import unnamed.TextFormatUtils;

@NBSInstrumented
public class LongVideoMovieViewHolder extends NewsBaseViewHolder<LongVideoCard, LongVideoCardHandler> {

    private YdTextView nameView;
    private YdRatioImageView imageView;
    private YdTextView infoView;
    private YdTextView directorsView;
    private YdTextView actorsView;
    private YdTextView sourceView;
    private YdTextView watchNowView;

    public LongVideoMovieViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_long_video_movie, new LongVideoCardHandler());
        nameView = (YdTextView) findViewById(R.id.long_video_movie_name);
        imageView = (YdRatioImageView) findViewById(R.id.long_video_movie_image);
        infoView = (YdTextView) findViewById(R.id.long_video_movie_info);
        directorsView = (YdTextView) findViewById(R.id.long_video_movie_directors);
        actorsView = (YdTextView) findViewById(R.id.long_video_movie_actors);
        sourceView = (YdTextView) findViewById(R.id.long_video_movie_source);
        watchNowView = (YdTextView) findViewById(R.id.long_video_movie_watch_now);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        imageView.setImageUrl(card.image).build();
        if (!TextUtils.isEmpty(card.title)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(TextFormatUtils.format(card.title));
        } else {
            nameView.setVisibility(View.GONE);
        }
        LongVideoAlbumMeta meta = card.longVideoAlbumMeta;
        // Collects the info parts; each part after the first is prefixed with " | ". For example,
        // year 2019, country "France$$Belgium", vct "Drama" and keywords ["k1", "k2"] give "2019 |
        // France | Drama | k1 k2".
        StringBuilder sb = new StringBuilder();
        // With no meta, the directors and actors views are hidden.
        if (meta != null) {
            // A year of zero or below is left out, so the country then becomes the first part and
            // gets no separator.
            if (meta.getYear() > 0) {
                sb.append(meta.getYear());
            }
            String country = meta.getCountry();
            if (!TextUtils.isEmpty(country)) {
                // Only the part before the first "$$" separator is shown
                int index = country.indexOf("$$");
                // For "France$$Belgium", indexOf returns 6 and "France" is shown; a value that
                // starts with "$$" gives index 0 and is shown whole.
                sb.append((sb.length() > 0 ? " | " : "") + (index > 0 ? country.substring(0, index) : country));
            }
            if (meta.getDirectors() != null && meta.getDirectors().length > 0) {
                // Each name is followed by one space, so ["A", "B"] becomes "A B " before it is
                // inserted into the format string.
                StringBuilder directorBuilder = new StringBuilder();
                for (String s : meta.getDirectors()) {
                    directorBuilder.append(s + " ");
                }
                directorsView.setVisibility(View.VISIBLE);
                directorsView.setText(getContext().getString(R.string.long_video_directors_value, directorBuilder.toString()));
            } else {
                directorsView.setVisibility(View.GONE);
            }
            if (meta.getActors() != null && meta.getActors().length > 0) {
                StringBuilder actorsBuilder = new StringBuilder();
                for (String s : meta.getActors()) {
                    actorsBuilder.append(s + " ");
                }
                actorsView.setVisibility(View.VISIBLE);
                actorsView.setText(getContext().getString(R.string.long_video_actors_value, actorsBuilder.toString()));
            } else {
                actorsView.setVisibility(View.GONE);
            }
        } else {
            directorsView.setVisibility(View.GONE);
            actorsView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(card.vct)) {
            sb.append((sb.length() > 0 ? " | " : "") + card.vct);
        }
        // Only the first two keywords are used: the first gets the " | " separator and the second
        // is joined to it by a single space.
        if (card.keywords != null) {
            if (card.keywords.length > 0) {
                sb.append((sb.length() > 0 ? " | " : "") + card.keywords[0]);
            }
            if (card.keywords.length > 1) {
                sb.append(" " + card.keywords[1]);
            }
        }
        // Visibility is set on both paths, so a recycled holder never keeps the info line of a
        // previous card.
        if (sb.length() > 0) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(sb.toString());
        } else {
            infoView.setVisibility(View.GONE);
        }
        // A new listener is set on each bind; it reads the holder's card field when clicked, so it
        // opens whatever card is bound at that moment.
        watchNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                actionHelper.openLongVideo(card);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sourceView.setText(R.string.youku);
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        actionHelper.openLongVideo(card);
        NBSActionInstrumentation.onClickEventExit();
    }
}
