/*
 * Deletes and measures file trees, copies an asset directory tree out to disk, unpacks zip
 * archives under a target directory, hashes files with MD5 and reads streams as UTF-8 text. The
 * tree walks recurse over listFiles or AssetManager.list. The asset copy and the unzip share
 * writeStream as their byte copier, and it leaves its input open so that unzip can keep reading
 * later entries from the same stream.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the Chameleon resources and the caches.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a file, or a directory with everything under it. Null or missing is a no-op.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children are deleted first because a directory is removed only when empty; listFiles
            // gives null when the directory cannot be read, and then only the delete below is
            // tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void deletePath(String path) {
        deleteFile(path);
    }

    public static void deleteDirectory(String path) {
        deleteFile(path);
    }

    /**
     * @return the total size in bytes of the files under file
     */
    public static long getCacheSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        // Only regular files add bytes; for example a directory holding files of 100 and 200 bytes
        // and a subdirectory with one of 50 bytes gives 350.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getCacheSize(child);
            }
        }
        return size;
    }

    /**
     * Copies the asset directory assetDir, with its subdirectories, to destPath.
     *
     * @return false when assetDir is empty or missing, or a copy fails
     */
    public static boolean copyAssets(String assetDir, String destPath) {
        if (assetDir == null || assetDir.length() == 0) {
            return false;
        }
        // Assets come from the context AppContext2 holds, so that must be set before this is
        // called.
        AssetManager assets = AppContext2.getContext().getAssets();
        try {
            String[] names = assets.list(assetDir);
            // AssetManager.list gives an empty array for a plain file as for a missing path, so a
            // single asset file also returns false here.
            if (names == null || names.length == 0) {
                return false;
            }
            copyAssetDir(assets, assetDir, new File(destPath));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copyAssetDir(AssetManager assets, String assetPath, File dest) throws IOException {
        String[] names = assets.list(assetPath);
        if (names == null || names.length == 0) {
            // A file: list gives nothing for it.
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = assets.open(assetPath);
            try {
                writeStream(in, dest);
            } finally {
                in.close();
            }
            return;
        }
        // A directory asset becomes a directory at dest, and each name it lists is copied
        // recursively under it.
        if (!dest.exists()) {
            dest.mkdirs();
        }
        for (String name : names) {
            copyAssetDir(assets, assetPath + File.separator + name, new File(dest, name));
        }
    }

    /**
     * Overwrites dest and closes only its output; the caller owns and closes in, which unzip needs
     * because in is the zip stream with more entries to follow.
     */
    private static void writeStream(InputStream in, File dest) throws IOException {
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Unpacks zipFile into targetDir. Entries that would land outside targetDir are refused.
     *
     * @param deleteZip whether zipFile is deleted afterwards
     */
    public static void unzip(File zipFile, String targetDir, boolean deleteZip) throws IOException {
        File target = new File(targetDir);
        // The trailing separator keeps a sibling such as /data/out2 from passing the prefix check
        // for /data/out.
        String targetPath = target.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                // Canonical paths resolve .. and links, so an entry named ../x ends outside and
                // throws; entries written before it stay on disk and the zip is not deleted.
                if (!out.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("zip entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // ZipInputStream reports end of stream at the end of the current entry, so
                    // writeStream copies only this entry's bytes.
                    writeStream(in, out);
                }
            }
        } finally {
            in.close();
        }
        if (deleteZip) {
            zipFile.delete();
        }
    }

    /**
     * @return the lower-case hex MD5 of the file, or null when it cannot be read
     */
    public static String md5(File file) {
        if (file == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking and %02x give two digits per byte, for example 0x0a as 0a, so the
                // 16-byte digest becomes 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the whole stream as UTF-8 and closes it. A null stream or a read error gives null.
     */
    public static String readString(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding once after all bytes are in keeps a multi-byte character split across two
            // buffer reads whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // ignored
            }
        }
    }
}
