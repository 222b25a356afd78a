/*
 * Keeps a Line_SeekBar in step with its SeekBar: every progress change, from the user or from
 * code, refreshes the shown value, and a drag is marked with a tracking tag.
 */
package com.torbedor.iReader.View.box;

import android.widget.SeekBar;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

class LineSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{
    final Line_SeekBar bar;

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        bar.refreshValue();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
        bar.setTag(R.id.id_read_menu_seekbar_tracking, Boolean.TRUE);
        // Paging and app-level left/right scrolling are switched off for the drag, so horizontal
        // finger movement moves only the thumb.
        IreaderViewPager.setIsEnable(false);
        APP.setEnableScrollToLeft(false);
        APP.setEnableScrollToRight(false);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        // Cleared before onTrackingStopped runs, so that call already sees tracking as ended.
        bar.setTag(R.id.id_read_menu_seekbar_tracking, Boolean.FALSE);
        bar.onTrackingStopped();
    }

    LineSeekBarChangeListener(Line_SeekBar line_seekbar)
    {
        bar = line_seekbar;
    }
}
