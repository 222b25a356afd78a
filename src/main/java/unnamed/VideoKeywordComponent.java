package unnamed;

import dagger.internal.Preconditions;

/**
 * Object graph of the keyword search page of short videos (keyword 小视频): the graph of DefaultKeywordComponent, with the
 * cards in a two-column grid.
 */
public final class VideoKeywordComponent {
    private final KeywordPresenterConfig config;

    private VideoKeywordComponent(Builder builder) {
        this.config = Preconditions.checkNotNull(builder.config);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(KeywordChannelFragment2 fragment) {
        DefaultKeywordComponent.inject(fragment, config, true);
    }

    public static final class Builder {
        private KeywordPresenterConfig config;

        private Builder() {
        }

        public Builder module(KeywordPresenterConfig config) {
            this.config = config;
            return this;
        }

        public VideoKeywordComponent build() {
            return new VideoKeywordComponent(this);
        }
    }
}
