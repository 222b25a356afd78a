package unnamed;

public class MediaItem {
}
