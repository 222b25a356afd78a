/*
 * Maps AudioListCard data to AudioListViewHolder. getViewHolderClass ignores the card it is given,
 * whose parameter is named videoCard here, and returns this one holder for every input.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.AudioListViewHolder;
import com.wellatro.news.ui.newslist.data.AudioListCard;

public class AudioListCardMapper extends BaseCardBinder<AudioListCard> {
    @Override
    public Class<?> getDataClass() {
        return AudioListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                AudioListViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AudioListCard videoCard) {
        return AudioListViewHolder.class;
    }
}
