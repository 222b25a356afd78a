/*
 * Chooses between a free-audio holder and a paid-audio holder for an FMPayAudioCard by switching
 * on displayType. Only one exact value selects the free layout, so paid is the fallback for every
 * other value.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.FMPayAudioViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.audio.FmFreeAudioViewHolder;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;

public class FMPayAudioCardMapper extends BaseCardBinder<FMPayAudioCard> {
    @Override
    public Class<?> getDataClass() {
        return FMPayAudioCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                FmFreeAudioViewHolder.class,
                FMPayAudioViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(FMPayAudioCard fmPayAudioCard) {
        Class<?> viewHolderClass;
        // Case -1 shares the default branch, so it needs no separate handling. For example,
        // displayType 30 or 0 also yields FMPayAudioViewHolder; only 29 yields
        // FmFreeAudioViewHolder.
        switch (fmPayAudioCard.displayType) {
            case 29://免费的
                viewHolderClass = FmFreeAudioViewHolder.class;
                break;
            case -1://收费的和可以试听的
            default:
                viewHolderClass = FMPayAudioViewHolder.class;
                break;
        }
        return viewHolderClass;
    }
}
