/*
 * Holds the delay in milliseconds that Line_Aliquots_Seek uses both between repeated presses and
 * before its debounced value report.
 */
package com.torbedor.iReader.View.box;

public final class BoxConstants {
    public final static int DELAY_MS              = 100;
}
