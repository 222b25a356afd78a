/*
 * Starts the press-and-repeat path on a long press of an aliquot view; returning true consumes the
 * long click, so no ordinary click follows when the finger lifts.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineAliquotsSeekLongClickListener implements View.OnLongClickListener
{
    final Line_Aliquots_Seek seekBar;

    @Override
    public boolean onLongClick(View view)
    {
        Line_Aliquots_Seek.dispatchAliquotPressed(seekBar, view, (Aliquot) view.getTag());
        return true;
    }

    LineAliquotsSeekLongClickListener(Line_Aliquots_Seek aliquots_seek)
    {
        seekBar = aliquots_seek;
    }
}
