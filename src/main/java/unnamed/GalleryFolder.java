/*
 * Groups gallery images under one directory path. The name is taken from the last path segment,
 * and images are kept in the order they were added, so the first one added serves as the folder's
 * cover.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class GalleryFolder {
    private final String path;
    private final String name;
    private final List<GalleryImage> images = new ArrayList<>();

    public GalleryFolder(String folderPath) {
        this.path = folderPath;
        // For example "/sdcard/DCIM/Camera" splits into "", "sdcard", "DCIM" and "Camera", which
        // gives the name "Camera".
        String[] pathSegs = folderPath.split("/");
        this.name = pathSegs[pathSegs.length - 1];
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getImageCount() {
        return images.size();
    }

    @Nullable
    public Uri getCoverUri() {
        // Null while no image has been added.
        return images.isEmpty() ? null : images.get(0).uri;
    }

    /**
     * Returns the backing list itself, so a caller that changes it also changes this folder's
     * count and cover.
     */
    public List<GalleryImage> getImages() {
        return images;
    }

    public void addImage(GalleryImage image) {
        if (image != null) {
            images.add(image);
        }
    }
}
