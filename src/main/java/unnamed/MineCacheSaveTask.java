/*
 * Writes content to the file at path as UTF-8 bytes, first creating any missing parent
 * directories, and replaces the file's old contents. I/O errors while opening or writing are
 * logged, not thrown, so a failed cache write only leaves the cache stale.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the mine call's answer to its cache file, on a background thread.
 */
class MineCacheSaveTask implements Runnable {
    final MineDataLoader loader;
    final String path;
    final String content;

    MineCacheSaveTask(MineDataLoader loader, String path, String content) {
        this.loader = loader;
        this.path = path;
        this.content = content;
    }

    @Override
    public void run() {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // The result of mkdirs is ignored; if the directories still don't exist, opening the
            // stream below throws and the error is logged.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.logThrowable(e);
        } finally {
            // out is still null when opening the file failed, so there is nothing to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to do with the file
                }
            }
        }
    }
}
