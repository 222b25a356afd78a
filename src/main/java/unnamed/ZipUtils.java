/*
 * Streams each listed file through one reusable buffer into a single zip archive.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip archive.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /** Writes the files, each under its own name, into a new archive at target. */
    public static void zip(List<File> files, File target) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target));
        try {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Only the last part of the path is used, so folders are flattened, and
                // ZipOutputStream throws ZipException if two files share a name.
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Closing in finally releases the input file even when a read or write fails,
                    // and the exception still propagates to the caller.
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            // If a later file fails, the entries written so far are closed into the archive at
            // target before the exception leaves.
            out.close();
        }
    }
}
