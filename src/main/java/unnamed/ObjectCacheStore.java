package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in files: one object per path, read back whole. A missing or
 * unreadable file reads as null; a failed write leaves the old file.
 */
public final class ObjectCacheStore {
    private ObjectCacheStore() {
    }

    public static Object readObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(fileIn);
        }
    }

    public static Object load(String path) {
        return readObject(path);
    }

    /**
     * Writes to a temporary file first and renames it over the old one.
     */
    public static boolean writeObject(Object object, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(path + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(temp));
            out.writeObject(object);
            out.flush();
        } catch (Exception e) {
            closeQuietly(out);
            temp.delete();
            return false;
        }
        closeQuietly(out);
        return temp.renameTo(file);
    }

    public static boolean saveObject(Object object, String path) {
        return writeObject(object, path);
    }

    public static boolean save(Object object, String path) {
        return writeObject(object, path);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // Nothing more to do with a stream that fails to close.
            }
        }
    }
}
