package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files the user saves or picks: names, streams, image types. */
public class FileNameUtils {

    /** The directory where saved pictures go. */
    private static File getPictureDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "wellatro");
        dir.mkdirs();
        return dir;
    }

    /** A new path for a saved picture, ending with the given suffix (".jpg", ...). */
    public static String buildName(String suffix) {
        return new File(getPictureDir(), System.currentTimeMillis() + (suffix == null ? "" : suffix))
                .getAbsolutePath();
    }

    /**
     * Copies an image (a local file, or the cached download of a URL) to the saved pictures and
     * tells the gallery about it. Returns the new path, or null when storage is not ready or the
     * image is not there.
     */
    public static String saveImage(Activity activity, String image) {
        if (TextUtils.isEmpty(image) || !CachePathUtil.isStorageReady()) {
            return null;
        }
        File source = new File(image);
        if (!source.exists()) {
            source = new File(CachePathUtil.getCachePath(image, 3, null));
        }
        if (!source.exists()) {
            return null;
        }
        String type = getImageType(source.getAbsolutePath());
        File target = new File(buildName("." + (TextUtils.isEmpty(type) ? "jpg" : type)));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return target.getAbsolutePath();
    }

    /** The part of the path after the last dot, or "" when there is none. */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    /** The image format of a file from its first bytes: "jpeg", "png", "gif", "webp", or null. */
    public static String getImageType(String path) {
        byte[] head = new byte[12];
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            if (in.read(head) < head.length) {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
        if ((head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) {
            return "jpeg";
        } else if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        } else if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        } else if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        return null;
    }

    public static InputStream openInputStream(Context context, Uri uri) {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException | SecurityException e) {
            return null;
        }
    }

    public static ParcelFileDescriptor openDescriptor(Context context, Uri uri, String mode) {
        try {
            return context.getContentResolver().openFileDescriptor(uri, mode);
        } catch (FileNotFoundException | SecurityException e) {
            return null;
        }
    }

    public static void closeDescriptor(ParcelFileDescriptor descriptor) {
        closeQuietly(descriptor);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }
}
