/*
 * Copies shared text to the system clipboard as plain text. isValidData accepts only CopyShareData
 * whose text is not null. doShare reports failure code 2 when no clipboard service is available.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Copies the text of the share to the clipboard.
 */
public class ClipboardShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof CopyShareData && ((CopyShareData) shareData).text != null;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        // getSystemService can return null, so the result is checked before use.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            notifyFailureWithCode(2, "no clipboard");
            return;
        }
        // The cast holds because isValidData has already accepted only CopyShareData; the clip
        // label is null.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ((CopyShareData) shareData).text));
    }
}
