package com.torbedor.iReader.View.box.listener;

/**
 * Told about the value of a stepper: while it changes step by step, and once it settles.
 */
public interface AliquotSeekListener {
    void onValueChanging(int maxValue, int minValue, int currentValue);

    void onValueChanged(int maxValue, int minValue, int currentValue);
}
