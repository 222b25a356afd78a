package unnamed;

public class VideoPlayerManager {
}
