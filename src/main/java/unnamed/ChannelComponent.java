/*
 * Injection entry point that fills a ChannelFragment's fields from the channel dependency graph.
 */
package unnamed;

public interface ChannelComponent {
    void inject(ChannelFragment channelFragment);
}
