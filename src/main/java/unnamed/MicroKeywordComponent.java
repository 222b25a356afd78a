package unnamed;

import dagger.internal.Preconditions;

/**
 * Object graph of the keyword search page of micro videos (cType "micro"): the graph of DefaultKeywordComponent, with the
 * cards in a two-column grid.
 */
public final class MicroKeywordComponent {
    private final KeywordPresenterConfig config;

    private MicroKeywordComponent(Builder builder) {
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

        public MicroKeywordComponent build() {
            return new MicroKeywordComponent(this);
        }
    }
}
