// Stand-in for RePlugin's PluginInfo, the description of an installed plug-in. The RePlugin
// stand-in installs none, so none is ever handed out.
package com.qihoo360.replugin.model;

public class PluginInfo {
    private String name;
    private int version;

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }
}
