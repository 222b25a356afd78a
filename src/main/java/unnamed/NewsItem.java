/*
 * Wraps ChannelData2 as a content item for follow and navigation handling.
 */
package unnamed;

public class NewsItem implements ContentItem {
    public final ChannelData2 news;

    public NewsItem(ChannelData2 news) {
        this.news = news;
    }
}
