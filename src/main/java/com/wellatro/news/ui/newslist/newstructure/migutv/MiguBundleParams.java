package com.wellatro.news.ui.newslist.newstructure.migutv;

/**
 * What the host hands the Migu TV plug-in when it opens a channel, a live program or a movie;
 * MiguTvPluginLauncher copies each field into the plug-in intent's extras.
 */
public class MiguBundleParams {
    /** Movie doc id, for the movie detail page. */
    public String docid;
    /** Channel (program content) id, for the TV detail page. */
    public String prdCountId;
    public String tvName;
    public String categoryId;
    public String categoryName;
    /** Playback position asked of the live stream; 0 means now. */
    public long requestTime;
    public boolean isFavorite;
}
