package com.torbedor.iReader.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * Device details the reader reports.
 */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /**
     * @return the SIM's phone number, or "" when the app may not read it or the SIM does not hold
     * it
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }
}
