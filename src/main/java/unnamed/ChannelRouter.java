package unnamed;

/**
 * A dependency the channel presenter factories hand to the video and we-media feed presenters.
 */
public class ChannelRouter {
}
