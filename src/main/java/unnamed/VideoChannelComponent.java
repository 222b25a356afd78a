package unnamed;

/**
 * Injects the video channel page; returned by {@link ApiService#videoChannelComponent}.
 */
public interface VideoChannelComponent {
    void inject(VideoChannelFragment fragment);
}
