/*
 * Shares a MailShareData by starting a mail composer with the subject and body. isValidData admits
 * only that data type, which keeps doShare's cast from failing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Opens the mail app with the subject and body of the share.
 */
public class MailShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof MailShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        MailShareData data = (MailShareData) shareData;
        // ACTION_SENDTO with a bare mailto: Uri leaves the recipient empty for the user to fill
        // in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, data.title);
        intent.putExtra(Intent.EXTRA_TEXT, data.content);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app takes the intent, the share reports failure code 2 instead of
            // letting the exception escape.
            notifyFailureWithCode(2, "no mail app");
        }
    }
}
