/*
 * Applies the deferred seek report of a Line_SeekBar on the handler's thread.
 */
package com.torbedor.iReader.View.box;

import android.os.Handler;
import android.os.Message;

 class LineSeekBarHandler extends Handler {
    final Line_SeekBar bar;

     @Override
     public void handleMessage(Message message)
     {
         super.handleMessage(message);

         switch(message.what) {
             // seek update message
             case 2:
                 bar.refreshValue();
                 // The reported position adds progressBase to the raw SeekBar progress, so
                 // progress 3 with base 1 reports 4; progressLimit is passed alongside.
                 if(bar.seekListener != null)
                     bar.seekListener.onSeek(bar, bar.seekBar.getProgress() + bar.progressBase, bar.progressLimit);
                 break;
             default:
                 break;
         }
     }

    LineSeekBarHandler(Line_SeekBar line_seekbar)
    {
        bar = line_seekbar;
    }
}
