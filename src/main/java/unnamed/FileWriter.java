package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes pictures to local files.
 */
public class FileWriter {

    /**
     * Scales the picture at uri down to fit maxWidth by maxHeight and writes it as a JPEG of at most
     * maxBytes (lowering the quality as needed, down to 30) into the cache directory. Returns the
     * file's path, or null when the picture cannot be read or written.
     */
    public static String compressImage(Context context, Uri uri, int maxWidth, int maxHeight, long maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (!decode(context, uri, options)) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decodeBitmap(context, uri, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min(maxWidth * 1f / bitmap.getWidth(), maxHeight * 1f / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 30) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            out.writeTo(fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.logThrowable(e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean decode(Context context, Uri uri, BitmapFactory.Options options) {
        decodeBitmap(context, uri, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    private static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        InputStream in = FileNameUtils.openInputStream(context, uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Writes the picture given as base64 (optionally a "data:...;base64," URL) to path on a
     * background thread, then runs onDone on the main thread whether or not the write worked.
     */
    public static void writeBase64ToFile(final String base64, final String path, final Runnable onDone) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String data = base64 == null ? "" : base64;
                int comma = data.indexOf("base64,");
                if (comma >= 0) {
                    data = data.substring(comma + "base64,".length());
                }
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(android.util.Base64.decode(data, android.util.Base64.DEFAULT));
                } catch (IOException | IllegalArgumentException e) {
                    file.delete();
                    LogUtils.logThrowable(e);
                }
                if (onDone != null) {
                    BackgroundExecutor.runOnMainThread(onDone);
                }
            }
        });
    }

    /**
     * The memory the bitmap's pixels take, in bytes (0 for none).
     */
    public static long getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }
}
