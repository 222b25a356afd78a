/*
 * Binds a movie card: a title that tracks read state, a poster, a score, a showtime row,
 * categories, actors and up to two bottom buttons. The showst value from the card decides which
 * label the showtime row uses, and it also hides the score and the second button when it is 1.
 * MovieCardHandler is given to the base class as actionHelper, and it handles card clicks and
 * button clicks by index. Every optional row is set back to visible or gone on each bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.MovieCardHandler;

@NBSInstrumented
public class MaoyanMovieViewHolder extends NewsBaseViewHolder<MaoyanMovieCard, MovieCardHandler> {
    private ReadStateTitleView titleView;
    private YdRatioImageView imageView;
    private YdTextView scoreView;
    private View showtimeView;
    private YdTextView showtimeTypeView;
    private YdTextView showtimeDateView;
    private YdTextView categoryView;
    private YdTextView actorsView;
    private YdTextView button1View, button2View;

    public MaoyanMovieViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_maoyan_movie_ns, new MovieCardHandler());
        titleView = (ReadStateTitleView) findView(R.id.title);
        imageView = (YdRatioImageView) findView(R.id.left_image);
        scoreView = (YdTextView) findView(R.id.score);
        showtimeView = findView(R.id.showtime);
        showtimeTypeView = (YdTextView) findView(R.id.showtime_type);
        showtimeDateView = (YdTextView) findView(R.id.showtime_date);
        categoryView = (YdTextView) findView(R.id.category);
        actorsView = (YdTextView) findView(R.id.actors);
        button1View = (YdTextView) findView(R.id.button1);
        button2View = (YdTextView) findView(R.id.button2);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        titleView.setCard(card);
        imageView.withImageUrl(card.image).load();
        final int showst = card.getShowst();
        final String score = card.getMaoyanFilmScore();
        // The score is hidden when showst is 1 or when the score is empty. For example, showst 3
        // with score "8.5" shows "8.5".
        if (showst == 1 || TextUtils.isEmpty(score)) {
            scoreView.setVisibility(View.GONE);
        } else {
            scoreView.setVisibility(View.VISIBLE);
            scoreView.setText(card.getMaoyanFilmScore());
        }

        String startType = null;
        // Starts as invalid, and only showst 3, or showst 1 or 4, clear it, each with its own
        // label. Every other status hides the showtime row.
        boolean invalidStartTypeDate = true;
        if (showst == 3) { //热映中
            startType = "热映中";
            invalidStartTypeDate = false;
        } else if (showst == 1 || showst == 4) { //即将上映
            startType = "即将上映";
            invalidStartTypeDate = false;
        } else {
            invalidStartTypeDate = true;
        }
        String startTypeDate = card.getRt();
        // An empty rt hides the row even for a known status. For example, showst 3 with an empty
        // rt hides it, while showst 4 with a non-empty rt shows the second label with that date.
        if (TextUtils.isEmpty(startTypeDate)) {
            invalidStartTypeDate = true;
        }
        if (invalidStartTypeDate) {
            showtimeView.setVisibility(View.GONE);
        } else {
            showtimeView.setVisibility(View.VISIBLE);
            showtimeTypeView.setText(startType);
            showtimeDateView.setText(startTypeDate);
        }

        String tags = card.getThirdPartyCategoryClasses();
        if (TextUtils.isEmpty(tags)) {
            categoryView.setVisibility(View.GONE);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(tags);
        }

        String actors = card.getFilmActors();
        if (TextUtils.isEmpty(actors)) {
            actorsView.setVisibility(View.GONE);
        } else {
            actorsView.setVisibility(View.VISIBLE);
            // The actors text gets a fixed label in front of it. The row is hidden when there are
            // no actors.
            actorsView.setText("主演：" + actors);
        }

        // A null or empty button list hides the button area. The first button always uses index 0
        // with openMovieButton.
        if (card.getBottomButtons() == null || card.getBottomButtons().size() == 0) {
            findView(R.id.button_area).setVisibility(View.GONE);
        } else {
            findView(R.id.button_area).setVisibility(View.VISIBLE);
            button1View.setText(card.getBottomButtons().get(0).name);
            button1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    actionHelper.openMovieButton(card, 0);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // When showst is 1, the second button stays hidden even if the card has two or more
            // buttons.
            if (showst == 1 || card.getBottomButtons().size() < 2) {
                button2View.setVisibility(View.GONE);
            } else {
                button2View.setVisibility(View.VISIBLE);
                button2View.setText(card.getBottomButtons().get(1).name);
                button2View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        actionHelper.openMovieButton(card, 1);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        actionHelper.onCardClick(card);
        NBSActionInstrumentation.onClickEventExit();
    }

}
