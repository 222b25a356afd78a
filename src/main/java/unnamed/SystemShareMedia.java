/*
 * Shares a SysShareData as plain text through the Android chooser. isValidData accepts only that
 * class, and doShare casts to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Shares the text through the system chooser, under the chooser title of the share.
 */
public class SystemShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof SysShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        SysShareData data = (SysShareData) shareData;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, data.title);
        intent.putExtra(Intent.EXTRA_TEXT, data.content);
        // createChooser shows the app list each time, even when the user has set a default app for
        // text/plain.
        activity.startActivity(Intent.createChooser(intent, data.dialogTitle));
    }
}
