/*
 * Acts as the process-wide entry point for reading templates, components, web URLs, colors,
 * dimensions, images, GIFs and the main script from one resource source. On first use it asks
 * ResourceUpdater for the newest complete downloaded directory, falls back to bundled assets,
 * reads config.json, and starts a background update check. config.json maps logical names to file
 * names. Each category table is loaded lazily on its first request and kept in a field, so the
 * source and tables stay fixed until reset() drops the instance. Failed color, dimension and image
 * lookups return 0, -1 or null rather than throwing.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

@NBSInstrumented
public class ChameleonResourceManager {

    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads
     * that skip the lock after the null check.
     */
    private static volatile ChameleonResourceManager instance;
    private ResourceUpdater resourceUpdater;
    private ResourceSource source;

    private JSONObject config;

    private JSONObject templates;
    private JSONObject components;
    private JSONObject webs;
    private JSONObject colorResource;
    private JSONObject dimenResource;
    private JSONObject imageResource;
    private JSONObject gifResource;

    private String chameleonName;

    private FontSizeConverter dimenParser;

    public static ChameleonResourceManager getInstance() {
        if (instance == null) {
            synchronized (ChameleonResourceManager.class) {
                if (instance == null) {
                    instance = new ChameleonResourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the singleton without locking; the next getInstance() builds a new manager that
     * chooses its source again and reloads config.json.
     */
    public static void reset() {
        instance = null;
    }

    private ChameleonResourceManager() {
        resourceUpdater = new ResourceUpdater();
        // Waits on the updater's class-wide lock while it scans and may delete incomplete
        // directories, so construction can block behind a running update.
        File file = resourceUpdater.getLatestResource();
        if (file != null && file.exists()) {
            source = new FileResourceSource(file);
        } else {
            source = new AssetResourceSource(ChameleonConfig.getInstance().getAssetDir());
        }
        // Must run after the source is chosen, because every later lookup resolves the file names
        // listed in this config.
        config = readJsonAsset("config.json");
        // A remote version of 0.0 is never newer than anything, so this call only tidies and
        // unpacks local files and never starts a download by itself.
        updateResources(new ResourceInfo("", "0.0", ""));
        dimenParser = new FontSizeConverter();
    }

    public void setDebugMode(boolean debug) {
        resourceUpdater.setDebug(debug);
    }

    public void updateResources(ResourceInfo info) {
        resourceUpdater.update(info);
    }

    public String getVersion() {
        // Falls back to 0.0 when the key is absent, which includes a config that could not be
        // parsed and became an empty object.
        return config.optString("version", "0.0");
    }

    public String getTemplate(String name) {
        // getSubObject never returns null, so a missing templates table becomes an empty object
        // and this load runs only once per instance.
        if (templates == null) {
            templates = getSubObject(config, "templates");
        }
        return FileUtils.readString(source.open(templates.optString(name)));
    }

    public String getComponent(String name) {
        if (components == null) {
            components = getSubObject(config, "components");
        }
        return FileUtils.readString(source.open(components.optString(name)));
    }

    public String getWebUrl(String name) {
        if (webs == null) {
            webs = getSubObject(config, "webs");
        }
        // A file-backed source returns null when the mapped file does not exist, while the asset
        // source always builds a URL.
        return source.getUrl(webs.optString(name));
    }

    public @ColorInt
    int getColor(String colorName) {
        if (colorResource == null) {
            // color_resource names a separate JSON file of color strings; an unreadable file
            // becomes an empty object through readJsonAsset.
            colorResource = readJsonAsset(config.optString("color_resource"));
        }
        int result = 0;
        try {
            // A missing key gives an empty string, which Color.parseColor rejects, so unknown or
            // malformed colors return 0.
            result = Color.parseColor(colorResource.optString(colorName));
        } catch (Exception e) {
            // ignored
        }
        return result;
    }

    public @ColorInt
    int getColorForPlatform(String colorName, String type) {
        if (colorResource == null) {
            colorResource = readJsonAsset(config.optString("color_resource"));
        }
        int result = 0;
        // An entry is either a plain color string, which ignores type, or an object whose keys are
        // the type values.
        if (!colorResource.has(colorName)) {
            return result;
        }
        if (colorResource.optJSONObject(colorName) == null) {
            result = getColor(colorName);
        } else {
            JSONObject colorObj = colorResource.optJSONObject(colorName);
            try {
                result = Color.parseColor(colorObj.optString(type));
            } catch (Exception e) {
                // ignored
            }
        }
        return result;
    }

    public @Dimension
    int getDimen(String dimenKey) {
        // -1 marks an absent or unconvertible dimension, so callers can tell it apart from a real
        // 0.
        int val = -1;
        if (dimenResource == null) {
            // Only the android table inside the dimen file is used.
            dimenResource = getSubObject(readJsonAsset(config.optString("dimen_resource")), "android");
        }
        String dimen = dimenResource.optString(dimenKey);
        // The converter decides which strings count as dimensions before converting them; rejected
        // strings keep the -1 result.
        if (dimenParser.accepts(dimen)) {
            val = dimenParser.convert(dimen).intValue();
        }
        return val;
    }

    /**
     * Returns the cached table itself, so a caller that changes it changes what getDimen sees.
     */
    public JSONObject getDimenJson() {
        if (dimenResource == null) {
            dimenResource = getSubObject(readJsonAsset(config.optString("dimen_resource")), "android");
        }
        return dimenResource;
    }

    public @Nullable
    Drawable getImage(String imageKey) {
        if (imageResource == null) {
            // Image file names come from android.images inside the image_resource file; GIFs use
            // android.gifs from that same file.
            imageResource = getSubObject(getSubObject(readJsonAsset(config.optString("image_resource")), "android"), "images");
        }
        InputStream s = source.open(imageResource.optString(imageKey));
        try {
            // imageKey becomes the drawable's source name, and the finally block closes the stream
            // whether or not decoding succeeds.
            return Drawable.createFromStream(s, imageKey);
        } finally {
            closeQuietly(s);
        }
    }

    public @Nullable
    Drawable getImageForPlatform(String imageKey, String type) {
        Drawable result = null;
        if (imageResource == null) {
            imageResource = getSubObject(getSubObject(readJsonAsset(config.optString("image_resource")), "android"), "images");
        }
        if (!imageResource.has(imageKey)) {
            return result;
        }
        // A plain string entry reuses getImage; an object entry opens the file for the given type
        // and swallows decoding errors, leaving null.
        if (imageResource.optJSONObject(imageKey) == null) {
            result = getImage(imageKey);
        } else {
            JSONObject imageObj = imageResource.optJSONObject(imageKey);
            InputStream s = null;
            try {
                s = source.open(imageObj.optString(type));
                result = Drawable.createFromStream(s, imageKey);
            } catch (Exception e) {
                // ignored
            } finally {
                closeQuietly(s);
            }
        }
        return result;
    }

    public @Nullable
    Drawable getGif(String imageKey) {
        if (gifResource == null) {
            // GIFs are decoded the same way as still images, only from the gifs table.
            gifResource = getSubObject(getSubObject(readJsonAsset(config.optString("image_resource")), "android"), "gifs");
        }
        InputStream s = source.open(gifResource.optString(imageKey));
        try {
            return Drawable.createFromStream(s, imageKey);
        } finally {
            closeQuietly(s);
        }
    }

    public @Nullable
    Drawable getGifForPlatform(String imageKey, String type) {
        Drawable result = null;
        if (gifResource == null) {
            gifResource = getSubObject(getSubObject(readJsonAsset(config.optString("image_resource")), "android"), "gifs");
        }
        if (!gifResource.has(imageKey)) {
            return result;
        }
        if (gifResource.optJSONObject(imageKey) == null) {
            // Same two entry forms as getImageForPlatform: a string goes through getGif, an object
            // is resolved by type.
            result = getGif(imageKey);
        } else {
            JSONObject imageObj = gifResource.optJSONObject(imageKey);
            InputStream s = null;
            try {
                s = source.open(imageObj.optString(type));
                result = Drawable.createFromStream(s, imageKey);
            } catch (Exception e) {
                // ignored
            } finally {
                closeQuietly(s);
            }
        }
        return result;
    }

    public String getChameleonJs(boolean isDebug) {
        // With debug on, a chameleon.debug.js in the source takes priority; when it is absent open
        // returns null and the configured script is used.
        InputStream debugJs = isDebug ? source.open("chameleon.debug.js") : null;
        if (debugJs != null) {
            ChameleonLogger.debug("Load chameleon.debug.js");
            return FileUtils.readString(debugJs);
        }
        // The script file name is cached after the first read; an empty name is read from config
        // again on each call.
        if (TextUtils.isEmpty(chameleonName)) {
            chameleonName = config.optString("chameleon");
        }
        if (isDebug) {
            ChameleonLogger.debug("Load " + chameleonName);
        }
        return FileUtils.readString(source.open(chameleonName));
    }

    /**
     * A null origin, a missing key or a non-object value all yield a fresh empty object, so
     * chained lookups such as android.images need no null checks.
     */
    private JSONObject getSubObject(JSONObject origin, String key) {
        JSONObject result = null;
        if (origin != null) {
            result = origin.optJSONObject(key);
        }
        return result == null ? new JSONObject() : result;
    }

    /**
     * Any exception while reading or parsing produces an empty object, which keeps the lazily
     * loaded tables non-null.
     */
    private JSONObject readJsonAsset(String fileName) {
        JSONObject jsonObject;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(FileUtils.readString(source.open(fileName)));
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Tolerates a null stream and ignores close failures, so cleanup cannot replace the drawable
     * result.
     */
    private static void closeQuietly(InputStream s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException e) {
            // ignored
        }
    }
}
