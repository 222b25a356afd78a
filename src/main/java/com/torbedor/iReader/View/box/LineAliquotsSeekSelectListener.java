/*
 * Handles a single tap on an aliquot: applies its step once through updateValue, then runs the
 * release logic, which marks a reached limit and schedules the debounced value report.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

import com.torbedor.iReader.View.box.listener.AliquotSelectListener;

class LineAliquotsSeekSelectListener implements AliquotSelectListener
{
    final Line_Aliquots_Seek seekBar;

    @Override
    public void onAliquotClick(View view, Aliquot item)
    {
        seekBar.updateValue(item);
        Line_Aliquots_Seek.dispatchAliquotReleased(seekBar, item);
    }

    LineAliquotsSeekSelectListener(Line_Aliquots_Seek aliquots_seek)
    {
        seekBar = aliquots_seek;
    }
}
