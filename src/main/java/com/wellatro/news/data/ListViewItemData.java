package com.wellatro.news.data;

/**
 * A row of a card list: the card it shows and whether the divider under it is hidden.
 */
public class ListViewItemData {
    public Object card;
    public boolean hideDivider;
}
