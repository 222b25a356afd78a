package unnamed;


public class VideoAdapter {
}
