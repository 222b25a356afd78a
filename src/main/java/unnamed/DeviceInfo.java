package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IdSupplier;

/**
 * Identifiers of the device and of this install. Values that need a permission the app does not
 * hold, or that the platform no longer hands out, come back as "". The advertising ids (OAID,
 * AAID, UDID, VAID) come from the MSA device-id SDK, "" while it has given none.
 */
public final class DeviceInfo {

    private static volatile String extraInfo = "";
    private static volatile IdSupplier idSupplier;
    private static boolean idsRequested;

    private DeviceInfo() {
    }

    private static Context context() {
        return AppContext.getContext();
    }

    /**
     * The app version the application sets at start-up, e.g. "5.3.2.1".
     */
    public static void setExtraInfo(String info) {
        extraInfo = info;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    /**
     * @return the phone's IMEI (or MEID), or "" without READ_PHONE_STATE or when the platform
     * refuses it
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        if (!PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String id = telephony == null ? null : telephony.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei() {
        return getDeviceId();
    }

    /**
     * @return the SIM's subscriber id (IMSI), or "" when it cannot be read
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        if (!PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telephony == null ? null : telephony.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * @return the Wi-Fi MAC address, "10:10:10:10:10:10" when it is not read
     */
    public static String getMacAddress() {
        return MacAddressUtil.getMacAddress(context());
    }

    public static String getMac() {
        return getMacAddress();
    }

    /**
     * @return the device token the server knows this install by (the stored guest device id, or
     * one built from the MAC address and IMEI)
     */
    public static String getDeviceIdentifier() {
        return DeviceId.getDeviceToken();
    }

    public static String getDeviceIdForSign() {
        return getDeviceIdentifier();
    }

    public static String getDeviceInfo() {
        return getDeviceIdentifier();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getModelCode() {
        return Build.MODEL;
    }

    public static String getSecondaryCode() {
        return Build.MANUFACTURER;
    }

    public static String getHardwareId() {
        return Build.HARDWARE;
    }

    /** The MSA SDK's identifiers, asked for once; null while it has given none. */
    private static synchronized IdSupplier ids() {
        if (!idsRequested) {
            idsRequested = true;
            MdidSdkHelper.InitSdk(context(), false, (support, supplier) -> idSupplier = support ? supplier : null);
        }
        return idSupplier;
    }

    private static String orEmpty(String id) {
        return id == null ? "" : id;
    }

    public static String getOaid() {
        return ids() == null ? "" : orEmpty(ids().getOAID());
    }

    public static String getAaid() {
        return ids() == null ? "" : orEmpty(ids().getAAID());
    }

    public static String getUdid() {
        return ids() == null ? "" : orEmpty(ids().getUDID());
    }

    public static String getVaid() {
        return ids() == null ? "" : orEmpty(ids().getVAID());
    }

    /**
     * @return true when the app was installed fresh and never updated
     */
    public static boolean isNewInstall() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
    }
}
