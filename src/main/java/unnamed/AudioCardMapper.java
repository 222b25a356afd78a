/*
 * Picks one of two audio holders for an AudioCard by comparing its displayScope with the exact
 * string "fm". A match uses the FM content layout, and anything else uses the regular audio card
 * layout.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.cardWidgets.audio.AudioCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.audio.FMContentViewHolder;
import com.wellatro.news.ui.newslist.data.AudioCard;

public class AudioCardMapper extends BaseCardBinder<AudioCard> {
    @Override
    public Class<?> getDataClass() {
        return AudioCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                AudioCardViewHolder.class,
                FMContentViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AudioCard audioCard) {
        Class<?> viewHolderClass;
        //区分展示类型；
        if (TextUtils.equals(audioCard.displayScope, "fm")) {
            viewHolderClass = FMContentViewHolder.class;
        } else {
            //普通
            viewHolderClass = AudioCardViewHolder.class;
        }
        return viewHolderClass;
    }
}
