package com.wellatro.news.ui.interestsplash.card;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * The interests card that stays at the top of a news list: lists of interests, one per question,
 * as DeepShareController collected them.
 */
public class ChooseInterestStickyCard extends Card {

    public final List<List<InterestBean>> interests;

    public ChooseInterestStickyCard(List<List<InterestBean>> interests) {
        this.interests = interests;
    }
}
