/*
 * Builds the card test group: the constructor fills the inherited mTests list with one instance of
 * each card test, and name() supplies the group's display label.
 */
package com.wellatro.news.test.module.card;

import com.wellatro.news.test.module.AbsTestModule;

public class CardTestModule extends AbsTestModule {
    private static final long serialVersionUID = 5533702594117008724L;

    /**
     * Each test object is created once per module instance and added in the order written here.
     */
    public CardTestModule() {
        mTests.add(new OppoAmazingCardTest());
        mTests.add(new FmCardTest());
        mTests.add(new NewsListCardsTest());
        mTests.add(new NewsListAdvertisementCardsTest());
        mTests.add(new OpenDocTest());
        mTests.add(new NewUiTestNovTest());
        mTests.add(new HotGuideTest());
        mTests.add(new YouzuToastTest());
        mTests.add(new ChameleonTest());
    }

    @Override
    public String name() {
        return "新闻卡片";
    }
}
