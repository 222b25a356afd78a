/*
 * isValidData accepts only SmsShareData. doShare sends a SENDTO intent with the text as
 * "sms_body", and reports failure code 2 when no app can handle the intent.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Opens the messaging app with the text of the share.
 */
public class SmsShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof SmsShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        // The "smsto:" address names no recipient, so the user picks one in the messaging app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", ((SmsShareData) shareData).text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            notifyFailureWithCode(2, "no messaging app");
        }
    }
}
