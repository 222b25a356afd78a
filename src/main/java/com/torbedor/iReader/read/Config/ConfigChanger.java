package com.torbedor.iReader.read.Config;

/**
 * Changes the reader's settings.
 */
public class ConfigChanger {

    /**
     * Sets whether the reader shows its pages at night. fromReader tells a change made in the
     * reader's own menu from one the host asks for; both set the setting the same way.
     */
    public void enableNightMode(boolean enableNight, boolean fromReader) {
        ConfigMgr.getInstance().getGeneralConfig().mEnableNight = enableNight;
    }
}
