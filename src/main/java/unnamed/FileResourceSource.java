package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FileResourceSource implements ResourceSource {

    private File file;
    private FileNameFilter nameFilter;
    private Map<String, String> urlCache;

    public FileResourceSource(File file) {
        this.file = file;
        nameFilter = new FileNameFilter();
        urlCache = new HashMap<String, String>();
    }

    @Override
    public InputStream open(String fileName) {
        FileInputStream s = null;
        try {
            // A missing or unreadable file returns null instead of throwing, as the asset source
            // does.
            s = new FileInputStream(new File(file, fileName));
        } catch (IOException ignored) {
            //ignored
        }
        return s;
    }

    @Override
    public String getUrl(String fileName) {
        File targetFile = new File(file, fileName);
        // Only an existing regular file gets a URL; a missing path or a name that resolves to a
        // directory returns null.
        if (targetFile.exists() && targetFile.isFile()) {
            return "file://" + targetFile.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Matches files whose name is exactly equal to fileName.
     */
    static class FileNameFilter implements FileFilter {

        private String fileName;

        private FileNameFilter() {
        }

        @Override
        public boolean accept(File pathname) {
            return TextUtils.equals(fileName, pathname.getName());
        }
    }
}
