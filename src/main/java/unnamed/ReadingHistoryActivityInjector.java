package unnamed;

public interface ReadingHistoryActivityInjector {
    /**
     * Fills the dependencies of the given TalkFeedFragment.
     */
    void inject(TalkFeedFragment fragment);
}
