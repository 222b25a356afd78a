/*
 * Runnable posted by Line_Aliquots_Seek while an aliquot is held down; it replays the press with
 * the same view and Aliquot, which applies the step again and may post the next repeat.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineAliquotsSeekDelayedPress implements Runnable {
    final Aliquot aliquot;
    final View view;
    final Line_Aliquots_Seek seekBar;

    @Override
    public void run()
    {
        Line_Aliquots_Seek.dispatchAliquotPressed(seekBar, view, aliquot);
    }

    LineAliquotsSeekDelayedPress(Line_Aliquots_Seek aliquots_seek, View view, Aliquot item)
    {
        seekBar = aliquots_seek;
        aliquot = item;
        this.view = view;
    }
}
