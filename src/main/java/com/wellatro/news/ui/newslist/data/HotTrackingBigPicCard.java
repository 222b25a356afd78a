package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A hot-tracking card with a big picture and the avatars of its standpoints, shown from the
 * standpoint at the current index on.
 */
public class HotTrackingBigPicCard extends HotTrackingStandpointCard {
    private static final long serialVersionUID = 1L;

    private int currentIndex;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        super.createFrom(jsonObject);
        currentIndex = jsonObject.optInt("current_index");
        return this;
    }

    /**
     * Index of the standpoint shown first, kept within the standpoints (0 when there are none).
     */
    public int getCurrentIndex() {
        int count = getItemCount();
        if (count == 0 || currentIndex < 0) {
            return 0;
        }
        return currentIndex % count;
    }
}
