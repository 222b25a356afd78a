package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginPosition;

/**
 * Invites a guest to sign in, once: the dialog records that it was shown, and signing in starts
 * the one-click login.
 */
public class LoginTipDialog extends DialogFragment {

    private static final String KEY_SHOWN = "login_tip_dialog_showed";

    /**
     * @param onlyOnce whether a tip shown before stops this one
     * @return the dialog, or null when the account is not a guest or, with onlyOnce, the tip was
     * shown before
     */
    public static LoginTipDialog create(boolean onlyOnce) {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if (account == null || !account.isGuest()) {
            return null;
        }
        if (onlyOnce && GlobalPrefs.getInstance().getBoolean(KEY_SHOWN, false)) {
            return null;
        }
        return new LoginTipDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GlobalPrefs.getInstance().markLoginTipDialogShown();
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.login_tip_message)
                .setPositiveButton(R.string.login_tip_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OneClickLoginManager.getInstance().startLogin(getActivity(), NormalLoginPosition.UNKNOW);
                    }
                })
                .setNegativeButton(R.string.login_tip_cancel, null)
                .create();
    }
}
