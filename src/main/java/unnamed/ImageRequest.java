package unnamed;

/**
 * What to load or download: the URL, the image type and size it is cached under, and for a
 * download the directory and file name it is saved to. Built with {@link ImageRequestBuilder}.
 */
public class ImageRequest {
    public final String url;
    /** The cache type of the image; 0 when not given. */
    public final int type;
    public final String size;
    public final String tag;
    public final String directory;
    public final String fileName;
    /** Downloads even when a cached copy exists. */
    public final boolean forceDownload;

    public ImageRequest(String url, int type, String size, String tag, String directory, String fileName,
                        boolean forceDownload) {
        this.url = url;
        this.type = type;
        this.size = size;
        this.tag = tag;
        this.directory = directory;
        this.fileName = fileName;
        this.forceDownload = forceDownload;
    }

    public static ImageRequestBuilder newBuilder() {
        return new ImageRequestBuilder();
    }
}
