package com.wellatro.news.ui.interestsplash.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindableViewHolder;

/**
 * The row of the interests card at the top of a news list: the interests of its first question.
 */
public class ChooseInterestStickyCardViewHolder extends BindableViewHolder<ChooseInterestStickyCard, Object> {
    /**
     * Whether the card has been shown since the list last inserted it; the inserter clears it.
     */
    public static boolean hasShown;

    private final TextView interestsView;

    public ChooseInterestStickyCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_choose_interest_sticky);
        interestsView = findViewById(R.id.interests);
    }

    @Override
    public void onBindWithExtra(ChooseInterestStickyCard card, Object extra) {
        List<String> names = new ArrayList<>();
        if (card.interests != null && !card.interests.isEmpty() && card.interests.get(0) != null) {
            for (InterestBean bean : card.interests.get(0)) {
                names.add(bean.getContent());
            }
        }
        interestsView.setText(TextUtils.join(" · ", names));
        hasShown = true;
    }
}
