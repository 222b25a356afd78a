/*
 * Downloads a URL into a file by switching BaseHttpTask into stream mode, so the body is copied to
 * disk and not parsed as JSON. download runs the request on the calling thread and returns its
 * result; downloadAsync runs it on a background executor and discards the result.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class FileDownloadTask extends BaseHttpTask {

    /**
     * The Runnable reads this field, not the method parameter, when the request runs in the
     * background.
     */
    private String url2;
    private String filePath;
    private boolean overwrite;

    public FileDownloadTask() {
        streamMode = true;
    }

    public boolean download(String url, String filePath, boolean overwrite) {
        this.url2 = url;
        this.filePath = filePath;
        this.overwrite = overwrite;
        return execute(url);
    }

    public void downloadAsync(String url, final String filePath, boolean overwrite) {
        this.url2 = url;
        this.filePath = filePath;
        this.overwrite = overwrite;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                execute(url2);
            }
        });
    }

    @Override
    protected void onResponse(JSONObject json) {

    }

    @Override
    protected boolean processStream(InputStream input) throws Exception {
        // createNewFile and FileOutputStream throw if the parent directory is missing, which
        // execute reports as false. A FileOutputStream opened without append replaces any old
        // content.
        final File file = new File(filePath);
        if (!file.exists()) {
            file.createNewFile();
        }

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);

            int len = 0;
            byte[] bytes = new byte[4096];
            // Copies 4096 bytes at a time until read returns -1.
            while ((len = input.read(bytes)) > -1) {
                output.write(bytes, 0, len);
            }
            output.flush();
            return true;
        } finally {
            KeyboardUtils.closeQuietly((Closeable) input);
            KeyboardUtils.closeQuietly(output);
        }
    }
}
