/*
 * newInstance stores the title and link in the fragment's arguments, and onCreateDialog reads them
 * back to build an alert whose message is the link. The copy button puts that link on the
 * clipboard as plain text and shows a toast, while cancel only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.wellatro.news.R;

/**
 * Shows the link of an article under its title, with a button that copies the link.
 */
public class ShareUrlDialog extends DialogFragment {

    /**
     * The values go into an argument Bundle rather than fields, so they survive the fragment being
     * recreated by the system.
     */
    public static ShareUrlDialog newInstance(String title, String url) {
        ShareUrlDialog dialog = new ShareUrlDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The link is read once into a final local so the click listener can use it; with no
        // arguments both title and message are null.
        final String url = getArguments() == null ? null : getArguments().getString("url");
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments() == null ? null : getArguments().getString("title"))
                .setMessage(url)
                .setPositiveButton(R.string.share_url_copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // getSystemService may return null, and then nothing is copied and no
                        // toast appears.
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(ClipData.newPlainText(null, url));
                            ToastUtil2.show(R.string.share_url_copied, true);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
