package unnamed;

/**
 * Injects the single channel page; returned by {@link ApiService#loadTopicList}.
 */
public interface TopicList {
    void inject(SingleNormalChannelFragment target);
}
