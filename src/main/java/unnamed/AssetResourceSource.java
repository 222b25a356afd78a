/*
 * Serves resource files from the app's bundled assets under one fixed subdirectory, either as a
 * stream or as an android_asset file URL.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetResourceSource implements ResourceSource {

    private String assetPath;
    private AssetManager assetManager;

    public AssetResourceSource(String assetPath) {
        this.assetPath = assetPath;
        assetManager = AppContext2.getContext().getAssets();
    }

    @Override
    public InputStream open(String fileName) {
        InputStream s = null;
        try {
            // A missing asset yields null rather than an exception, so callers must accept a null
            // stream.
            s = assetManager.open(assetPath + File.separator + fileName);
        } catch (IOException ignored) {
            //ignored
        }
        return s;
    }

    @Override
    public String getUrl(String fileName) {
        return "file:///android_asset/" + assetPath + File.separator + fileName;
    }
}
