package com.torbedor.iReader.ui.fragment.base;

/**
 * A view that can stop redrawing while the reader switches between day and night.
 */
public interface NightModeAware {
    void setInvalidateBlocked(boolean block);
}
