package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;

/**
 * Contract between a theme (topic) channel page and its presenter.
 */
public interface IThemeChannelPresenter extends INormalChannelPresenter {

    /**
     * Told the channel after each successful refresh or load-more of a theme channel.
     */
    interface UpdateListener extends IChannelPresenter.UpdateListener {
    }

    /**
     * Told the channel of a theme shown in the Kuaishou channel after each of its loads.
     */
    interface ThemeListener extends IChannelPresenter.UpdateListener {
    }

    interface ThemeView extends INormalChannelPresenter.NormalChannelView {
        /**
         * Whether the channel's options start switched on; a theme page turns them off.
         */
        default boolean isEnabledByDefault() {
            return true;
        }
    }

    interface ThemeChannelView extends INormalChannelPresenter.NormalChannelView {
        /**
         * Whether the page shows the channel on its own, rather than inside another channel.
         */
        default boolean isStandaloneChannel() {
            return true;
        }
    }
}
