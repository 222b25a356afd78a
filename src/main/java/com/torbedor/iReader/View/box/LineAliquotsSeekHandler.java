/*
 * Delivers the debounced value report of a Line_Aliquots_Seek on the handler's thread: a message
 * with what 2 refreshes the value text and calls onValueChanged with max, min and current value in
 * that order.
 */
package com.torbedor.iReader.View.box;

import android.os.Handler;
import android.os.Message;

class LineAliquotsSeekHandler extends Handler {
    final Line_Aliquots_Seek seekBar;

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
            // seek update message
            case 2:
                // UI updates
                seekBar.setValueText(String.valueOf(seekBar.currentValue));
                if (seekBar.valueChangeListener != null) {
                    seekBar.valueChangeListener.onValueChanged(seekBar.maxValue, seekBar.minValue, seekBar.currentValue);
                }
                break;
            default:
                // Other message codes are ignored.
                break;
        }
    }

    LineAliquotsSeekHandler(Line_Aliquots_Seek aliquots_seek)
    {
        seekBar = aliquots_seek;
    }
}
