package unnamed;

/** An ad click handler that says whether it may start the ad's app download by itself. */
public interface AdDownloadClickHandler {
    boolean isDownloadAllowed();
}
