package unnamed;

import java.io.File;

/**
 * Builds an ImageRequest. Each value has the setter names its callers use; a download saved to a
 * path gives the path's directory and file name.
 */
public class ImageRequestBuilder {

    private String url;
    private int type;
    private String size;
    private String tag;
    private String directory;
    private String fileName;
    private boolean forceDownload;

    public ImageRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageRequestBuilder url(String url) {
        return setUrl(url);
    }

    public ImageRequestBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public ImageRequestBuilder type(int type) {
        return setType(type);
    }

    public ImageRequestBuilder setSize(String size) {
        this.size = size;
        return this;
    }

    public ImageRequestBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequestBuilder setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public ImageRequestBuilder cacheDir(String directory) {
        return setDirectory(directory);
    }

    public ImageRequestBuilder setSaveDir(String directory) {
        return setDirectory(directory);
    }

    public ImageRequestBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageRequestBuilder fileName(String fileName) {
        return setFileName(fileName);
    }

    /** The full path the download is saved to: its directory and file name. */
    public ImageRequestBuilder setSavePath(String path) {
        File file = new File(path);
        directory = file.getParent();
        fileName = file.getName();
        return this;
    }

    /** Downloads even when a copy is already there. */
    public ImageRequestBuilder setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
        return this;
    }

    public ImageRequestBuilder setOverwrite(boolean overwrite) {
        return setForceDownload(overwrite);
    }

    /** A copy already there may be used (no new download). */
    public ImageRequestBuilder setCacheable(boolean cacheable) {
        return setForceDownload(!cacheable);
    }

    public ImageRequestBuilder setCacheToDisk(boolean cacheToDisk) {
        return setCacheable(cacheToDisk);
    }

    public ImageRequest build() {
        return new ImageRequest(url, type, size, tag, directory, fileName, forceDownload);
    }
}
