package download;

/**
 * The state of one file download: its address and status.
 */
public class DownloadInfo {
    public String url;
    public int status;
}
