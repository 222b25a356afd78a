/*
 * Static providers for three of the coordinator's dependencies; each call returns a new instance,
 * so only DoubleCheck wrapping shares them.
 */
package unnamed;

abstract class ProvidersModule {
    static CardFinder provideFmModel() {
        return new CardFinder();
    }

    static ChannelNewsListRequester provideChannelStore() {
        return new ChannelNewsListRequester();
    }

    static ChannelNewsListFetcher provideChannelState() {
        return new ChannelNewsListFetcher();
    }
}
