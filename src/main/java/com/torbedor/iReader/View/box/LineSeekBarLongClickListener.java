/*
 * Sends a long press on an aliquot view into Line_SeekBar's press path; returning true consumes
 * the event, so no click fires on release.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineSeekBarLongClickListener implements View.OnLongClickListener {
    final Line_SeekBar bar;

    @Override
    public boolean onLongClick(View view)
    {
    	 Aliquot item = (Aliquot)view.getTag();
         Line_SeekBar.dispatchAliquotPressed(bar, view, item);
         
        return true;
    }

    LineSeekBarLongClickListener(Line_SeekBar line_seekbar)
    {
        bar = line_seekbar;
    }
}
