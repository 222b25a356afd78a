/*
 * Maps a CommonHeaderCard to one of six header view holders. getViewHolderClasses declares the
 * full set, and getViewHolderClass picks among them by the card's cType string. Every class the
 * switch can return appears in that array.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.header.AdThemeListHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.header.CommonHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.header.ThemeListHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.header.XiMaFMHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicNewsListHeaderViewHolder;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderViewHolder;

public class CommonHeaderCardType extends BaseCardBinder<CommonHeaderCard> {
    @Override
    public Class<?> getCardClass() {
        return CommonHeaderCard.class;
    }

    /**
     * The order of this array has no bearing on getViewHolderClass, which names its classes
     * directly.
     */
    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                CommonHeaderViewHolder.class,
                ThemeListHeaderViewHolder.class,
                AdThemeListHeaderViewHolder.class,
                ThemeChannelCommonHeaderViewHolder.class,
                OlympicNewsListHeaderViewHolder.class,
                XiMaFMHeaderViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(CommonHeaderCard card) {
        Class<?> targetClass;
        // The switch compares cType with exact, case-sensitive string equality, so
        // "FAKE_COMMON_HEADER" does not match its lowercase case. A null cType makes the switch
        // throw a NullPointerException rather than reach default.
        switch (card.cType) {
            case "fake_common_header":
                targetClass = CommonHeaderViewHolder.class;
                break;
            case "fake_theme_list_header":
                targetClass = ThemeListHeaderViewHolder.class;
                break;
            case "fake_ad_theme_header":
                targetClass = AdThemeListHeaderViewHolder.class;
                break;
            case "fake_theme_channel_header":
                targetClass = ThemeChannelCommonHeaderViewHolder.class;
                break;
            case "fake_olympic_header":
                targetClass = OlympicNewsListHeaderViewHolder.class;
                break;
            case "fake_xima_fm_header":
                targetClass = XiMaFMHeaderViewHolder.class;
                break;
            // Any unlisted cType, such as "common_header" without the fake_ prefix, falls back to
            // CommonHeaderViewHolder, the same holder that "fake_common_header" gets.
            default:
                targetClass = CommonHeaderViewHolder.class;
        }
        return targetClass;
    }
}
