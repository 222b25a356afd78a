/*
 * Injection entry point that fills a TalkFeedFragment's dependencies.
 */
package unnamed;

public interface TalkFeedComponent {
    void inject(TalkFeedFragment fragment);
}
