package com.wellatro.news.report;

/**
 * What one image load reports: how long it took. LARGEIAMGEENUM holds the size levels that large
 * images are reported under.
 */
public class ReportStatisticsInfo {

    private long duration;

    public long getDuration() {
        return duration;
    }

    /**
     * Image size levels, ascending: the byte size each level starts at and the name it is
     * reported under.
     */
    public enum LARGEIAMGEENUM {
        LARGELEVEL_10MB(10L * 1024 * 1024, "10MB"),
        LARGELEVEL_20MB(20L * 1024 * 1024, "20MB"),
        LARGELEVEL_50MB(50L * 1024 * 1024, "50MB"),
        LARGELEVEL_100MB(100L * 1024 * 1024, "100MB"),
        LARGELEVEL_200MB(200L * 1024 * 1024, "200MB");

        public final long imageSize;
        public final String largeImageLevel;

        LARGEIAMGEENUM(long imageSize, String largeImageLevel) {
            this.imageSize = imageSize;
            this.largeImageLevel = largeImageLevel;
        }
    }
}
