package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.wellatro.news.R;

/**
 * On MIUI 9, asks the user to allow the app's permissions in its settings page, which the dialog
 * opens.
 */
public class MiuiPermissionDialog extends DialogFragment {

    /**
     * @param miuiOnly whether the dialog is made only on Xiaomi ROMs (MIUI)
     * @return the dialog, or null when miuiOnly is set and the ROM is not MIUI
     */
    public static MiuiPermissionDialog create(boolean miuiOnly) {
        if (miuiOnly && !RomUtils.isXiaomi()) {
            return null;
        }
        return new MiuiPermissionDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.miui_permission_message)
                .setPositiveButton(R.string.miui_permission_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.miui_permission_skip, null)
                .create();
    }
}
