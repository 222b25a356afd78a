package unnamed;

public class VideoRequestRunner {
}
