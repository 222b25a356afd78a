package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The article was disliked (the dislike page returned): the cards of the page restyle their
 * dislike state.
 */
public class UiRefreshEvent implements IBaseEvent {
}
