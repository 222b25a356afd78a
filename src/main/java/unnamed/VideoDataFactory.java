package unnamed;

public class VideoDataFactory {
}
