package unnamed;

public class AdDownloadManager {
}
