package com.wellatro.news.ui.interestsplash.card;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * The card in a news list that offers interests to choose: lists of interests, one per question,
 * as DeepShareController collected them.
 */
public class ChooseInterestCard extends Card {

    public final List<List<InterestBean>> interests;

    public ChooseInterestCard(List<List<InterestBean>> interests) {
        this.interests = interests;
    }
}
