package com.torbedor.iReader.app;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import unnamed.DeviceInfo;

/**
 * The device facts the reader's account requests send: its model, its id and its SIM operator.
 */
public class DeviceInfor {

    /** The device's model name. */
    public static String mModelNumber = Build.MODEL;

    /**
     * The id the app's server knows this install by.
     */
    public static String getIMEI() {
        return DeviceInfo.getDeviceIdentifier();
    }

    /**
     * The SIM's operator: "0" China Mobile, "1" China Unicom, "3" China Telecom, "" another or
     * none.
     */
    public static String getSimType() {
        Context context = APP.getAppContext();
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
                return "0";
            case "46001":
            case "46006":
                return "1";
            case "46003":
            case "46005":
            case "46011":
                return "3";
            default:
                return "";
        }
    }
}
