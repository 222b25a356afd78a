package unnamed;

public class VideoRouter {
}
