package com.torbedor.iReader.Platform.Collection.behavior;

import java.util.Map;

/**
 * A behaviour event of the reader's pages: the page, its key, what was tapped, and extra values.
 */
public class EventMapData {
    public String page_type;
    public String page_name;
    public String page_key;
    public String cli_res_type;
    public Map<String, String> ext;
}
