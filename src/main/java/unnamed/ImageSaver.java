/*
 * Saves an image from an http(s) URL or a base64 data URI to a local file, remembers that file and
 * reports it through an optional listener. It can then look for a QR code in the file and open a
 * decoded http(s) link through the adwebview route. hasQrCode and decodeQrCodeAndOpen both read
 * savedFile and treat null as no code, so saveImage must have produced a file first. A target file
 * that already exists is reused rather than fetched or written again.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.io.File;

@NBSInstrumented
public class ImageSaver {
  /**
   * Optional; every callback checks it for null, so saving works without one.
   */
  private ImageSaveListener listener;
  /**
   * Set only after a save succeeds or finds an existing file; stays null before that.
   */
  private File savedFile;
  private Context context;

  public ImageSaver(Context context) {
    this.context = context;
  }

  /**
   * Decodes the saved bitmap on each call; returns true for any non-empty decoded string, whatever
   * its scheme.
   */
  public boolean hasQrCode() {
    if (getSavedFile() == null) {
      return false;
    }
    String bitmapPath = getSavedFile().getAbsolutePath();
    String url = ActivityResultDispatcher.decodeQrCode(NBSBitmapFactoryInstrumentation.decodeFile(bitmapPath));
    if (TextUtils.isEmpty(url)) {
      return false;
    } else {
      return true;
    }
  }

  public void decodeQrCodeAndOpen() {
    if (getSavedFile() == null) {
      ToastUtil2.showToast(context.getString(R.string.decode_qr_failed), false);
      return;
    }
    String bitmapPath = getSavedFile().getAbsolutePath();
    String url = ActivityResultDispatcher.decodeQrCode(NBSBitmapFactoryInstrumentation.decodeFile(bitmapPath));
    if (TextUtils.isEmpty(url)) {
      ToastUtil2.showToast(context.getString(R.string.decode_qr_failed), false);
      return;
    }

    // Only http and https results open; any other decoded text shows the same failure toast as a
    // failed decode.
    if (url.startsWith("https://") || url.startsWith("http://")) {
      openAdWebView(url);
    } else {
      ToastUtil2.showToast(context.getString(R.string.decode_qr_failed), false);
    }
  }

  private void openAdWebView(String url) {
    Router.getInstance().route("/m/adwebview").withParam("url", url).open(context);
  }

  public void saveImage(String bitmapPath) {
    // Without write permission the call returns silently and the listener is not told.
    if (!PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return;
    }

    if (bitmapPath.startsWith("https://") || bitmapPath.startsWith("http://")) {
      BackgroundExecutor.execute(new Runnable() {
        @Override
        public void run() {
          // Keeps the extension only when at most four characters run from the last dot to the
          // end. For example, for a URL ending a.jpg the difference is 4, so .jpg is kept; a.jpeg
          // gives 5, so the postfix stays empty.
          int dotIndex = bitmapPath.lastIndexOf('.');
          String postfix = "";
          if (bitmapPath.length() - dotIndex <= 4) {
            postfix = bitmapPath.substring(dotIndex);
          }
          final String path = FileNameUtils.buildName(postfix);
          final File file = new File(path);
          // The name from FileNameUtils.buildName is checked on disk first; if the file exists,
          // success is reported at once without downloading, still inside the BackgroundExecutor
          // task.
          if (file.exists()) {
            savedFile = file;
            if (listener != null) {
              listener.onSuccess(file);
            }
          } else {
            FileDownloadEngine.instance.getEngine().load(
                new ImageRequestBuilder()
                    .url(bitmapPath)
                    .setSavePath(path)
                    .setOverwrite(true)
                    .build(),
                new FileDownloadListener() {
                  @Override
                  public void onSuccess(String url, File file) {
                    if (file.exists()) {
                      savedFile = file;
                      if (listener != null) {
                        listener.onSuccess(savedFile);
                      }
                    } else {
                      if (listener != null) {
                        listener.onError();
                      }
                    }
                  }

                  @Override
                  public void onFailure(String url, String reason) {
                    if (listener != null) {
                      listener.onError();
                    }
                  }
                }
            );
          }
        }
      });
    } else if (bitmapPath.startsWith("data:image") && bitmapPath.contains("base64")) {
      // base64
      String suffix = bitmapPath.substring(11, bitmapPath.indexOf(';'));
      // The suffix is the type between data:image/ (11 characters) and the first ';', so
      // data:image/png;base64,... gives png. The payload is everything after base64,.
      String base64String = bitmapPath.substring(bitmapPath.indexOf("base64,") + 7);
      // An empty payload or type reports an error and writes nothing.
      if (TextUtils.isEmpty(base64String) || TextUtils.isEmpty(suffix)) {
        if (listener != null) {
          listener.onError();
        }
        return;
      }
      String fileName = CachePathUtil.getFileName(bitmapPath, 0, null);
      final String filePath = CachePathUtil.getCachePath() + "/" + fileName;
      File file = new File(filePath);
      if (file.exists()) {
        savedFile = file;
        if (listener != null) {
          listener.onSuccess(file);
        }
      } else {
        // The listener is called back only if the written file then exists.
        FileWriter.writeBase64ToFile(base64String, filePath, new Runnable() {
          @Override
          public void run() {
            File savedImage = new File(filePath);
            if (savedImage.exists()) {
              savedFile = savedImage;
              if (listener != null) {
                listener.onSuccess(savedFile);
              }
            }
          }
        });
      }
    }
  }

  public File getSavedFile() {
    return savedFile;
  }

  public void setListener(ImageSaveListener listener) {
    this.listener = listener;
  }

  public interface ImageSaveListener {
    void onSuccess(File file);

    void onError();
  }
}
