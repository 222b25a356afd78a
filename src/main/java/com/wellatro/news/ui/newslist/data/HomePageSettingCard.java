package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * The card a home channel's list shows first, offering to set the channel as the home page. Its
 * title is the tip shown; the channel is named by id and name. There is one such card per channel.
 */
public class HomePageSettingCard extends Card {
    public final String channelId;
    public final String channelName;

    private HomePageSettingCard(Builder builder) {
        channelId = builder.channelId;
        channelName = builder.channelName;
        title = builder.title;
        id = "home_page_setting_" + builder.channelId;
    }

    public static final class Builder {
        private String channelId;
        private String channelName;
        private String title;

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public HomePageSettingCard build() {
            return new HomePageSettingCard(this);
        }
    }
}
