package unnamed;

import java.util.List;

/**
 * The binders of the theme channel cards (CardFactory4), by class name. A binder whose class is not in the
 * app is left out.
 */
public final class ThemeCardBinders {
    private static final String[] BINDERS = {
            "unnamed.ThemeCardBinder",
            "unnamed.ThemeChannelBannerCardBinder",
            "unnamed.ThemeChannelJikeCardType",
            "unnamed.ThemeChannelListCardMapper",
            "unnamed.ThemeDiscoverTipDelegate",
            "unnamed.ThemeItemListCardMapper",
            "unnamed.ThemeSingleImageCardDelegate"
    };

    private ThemeCardBinders() {
    }

    public static List<Object> getBinders() {
        return FeedCardBinders.instantiate(BINDERS);
    }
}
