package unnamed;

public class PreloadManager {
}
