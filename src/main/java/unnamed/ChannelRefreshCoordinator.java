/*
 * ChannelNewsListRepository subtype that passes its four collaborators unchanged to the superclass
 * and adds no behaviour of its own.
 */
package unnamed;

public class ChannelRefreshCoordinator extends ChannelNewsListRepository {


    public ChannelRefreshCoordinator(ChannelRefreshControl refreshControl, ChannelNewsListRequester requester, ChannelNewsListFetcher fetcher, CardFinder store) {
        super(refreshControl, requester, fetcher, store);
    }

}
