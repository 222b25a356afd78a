package com.wellatro.ad.thirdad;

import java.io.Serializable;

/**
 * What a 360 ad needs filled into its tracking macros: where the ad was touched (as offsets in the
 * view) and when the touch started and ended.
 */
public class Ad360Data extends ThirdAdData {
    private static final long serialVersionUID = 1L;

    /** The touch of a click: its offsets and its start and end times in milliseconds. */
    public static class ClickData implements Serializable {
        private static final long serialVersionUID = 1L;

        private int offsetX;
        private int offsetY;
        private long startTime;
        private long endTime;

        public ClickData setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public ClickData setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public long getStartTime() {
            return startTime;
        }

        public ClickData setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public ClickData setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }
    }

    private ClickData clickData;

    public ClickData getClickData() {
        return clickData;
    }

    public void setClickData(ClickData clickData) {
        this.clickData = clickData;
    }
}
