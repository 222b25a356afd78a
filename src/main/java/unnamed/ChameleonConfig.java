package unnamed;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Set-up of the Chameleon template engine: the view modules, the attribute bindings of the view
 * parsers, the asset directories that hold the bundled templates, and the directory where
 * downloaded resource packages are kept. The application builds it once and init makes it the
 * instance that getInstance returns.
 */
public class ChameleonConfig {

    private static volatile ChameleonConfig instance;

    private final List<Object> modules;
    private final List<Map<Class, List<PropertyBinding>>> bindings;
    private final List<String> assetDirs;
    private final List<String> optionalAssetDirs;
    private String assetDir;
    private String resourceDir;
    private ResourceDownloader downloader;
    private String extraInfo;

    private ChameleonConfig(Builder builder) {
        modules = Collections.unmodifiableList(builder.modules);
        bindings = Collections.unmodifiableList(builder.bindings);
        assetDirs = builder.assetDirs;
        optionalAssetDirs = builder.optionalAssetDirs;
    }

    public static ChameleonConfig getInstance() {
        return instance;
    }

    /**
     * Picks the asset directory (the first optional one the APK holds, else the first required
     * one), puts downloaded resources under the app's files directory and makes this the
     * instance.
     */
    public void init(Application application) {
        assetDir = pickAssetDir(application);
        resourceDir = application.getFilesDir().getAbsolutePath() + File.separator + "chameleon";
        instance = this;
    }

    private String pickAssetDir(Context context) {
        for (String dir : optionalAssetDirs) {
            try {
                String[] names = context.getAssets().list(dir);
                if (names != null && names.length > 0) {
                    return dir;
                }
            } catch (IOException ignored) {
                // not bundled
            }
        }
        return assetDirs.isEmpty() ? null : assetDirs.get(0);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * @return the attribute bindings of the view parsers, each map by parser class
     */
    public List<Map<Class, List<PropertyBinding>>> getBindings() {
        return bindings;
    }

    public String getAssetDir() {
        return assetDir;
    }

    public String getResourceDir() {
        return resourceDir;
    }

    /**
     * @return the downloader of resource packages; none is set, so updates use the bundled ones
     */
    public ResourceDownloader getDownloader() {
        return downloader;
    }

    public static class Builder {
        private final List<Object> modules = new ArrayList<>();
        private final List<Map<Class, List<PropertyBinding>>> bindings = new ArrayList<>();
        private final List<String> assetDirs = new ArrayList<>();
        private final List<String> optionalAssetDirs = new ArrayList<>();

        /**
         * Adds a view module, the hub or the default resource info.
         */
        public Builder add(Object module) {
            modules.add(module);
            return this;
        }

        public Builder add(Map<Class, List<PropertyBinding>> parserBindings) {
            bindings.add(parserBindings);
            return this;
        }

        /**
         * Bindings that may be null; a null map is skipped.
         */
        public Builder addOptional(Map<Class, List<PropertyBinding>> parserBindings) {
            if (parserBindings != null) {
                bindings.add(parserBindings);
            }
            return this;
        }

        public Builder add(String assetDir) {
            assetDirs.add(assetDir);
            return this;
        }

        /**
         * An asset directory used only when the APK holds it.
         */
        public Builder addOptional(String assetDir) {
            optionalAssetDirs.add(assetDir);
            return this;
        }

        public ChameleonConfig build() {
            return new ChameleonConfig(this);
        }
    }
}
