/*
 * Runnable that replays a held press on a Line_SeekBar with the captured view and Aliquot, so each
 * repeat acts on the same item that started it.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineSeekBarDelayedPress implements Runnable {
     final Aliquot aliquot;
     final View view;
     final Line_SeekBar bar;

     @Override
     public void run()
     {
         Line_SeekBar.dispatchAliquotPressed(bar, view, aliquot);
     }

    LineSeekBarDelayedPress(Line_SeekBar line_seekbar, View view1, Aliquot aliquotitem)
    {
        bar = line_seekbar;
        view = view1;
        aliquot = aliquotitem;
    }
}
