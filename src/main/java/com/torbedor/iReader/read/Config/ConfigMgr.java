package com.torbedor.iReader.read.Config;

/**
 * The reader's settings as they stand.
 */
public class ConfigMgr {

    /**
     * The reader's general settings: whether it shows its pages at night.
     */
    public static class GeneralConfig {
        public boolean mEnableNight;
    }

    private static final ConfigMgr INSTANCE = new ConfigMgr();
    private final GeneralConfig generalConfig = new GeneralConfig();

    public static ConfigMgr getInstance() {
        return INSTANCE;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }
}
