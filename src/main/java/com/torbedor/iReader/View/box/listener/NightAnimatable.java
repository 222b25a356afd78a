package com.torbedor.iReader.View.box.listener;

/**
 * A view that fades its night shade in (true) or out when the reader switches night mode.
 */
public interface NightAnimatable {
    void startNightAnimation(boolean fadeIn);
}
