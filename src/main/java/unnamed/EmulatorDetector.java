/*
 * Checks the device for signs of an emulator, root or Xposed. isEmulator ORs a series of probes
 * and stops at the first hit: known socket and file paths, Build fields, telephony identifiers
 * compared with fixed lists, driver names in /proc files, and the network operator name. The
 * telephony probes cache subscriberId, phoneNumber and deviceId in static fields that
 * loadTelephonyInfo also fills. isRooted looks for an su binary in fixed directories,
 * isXposedPresent looks for Xposed traces, and getCpuInfo reports the Hardware and Processor
 * entries of /proc/cpuinfo.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.common.exception.DebugException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class EmulatorDetector {

    private static final String[] emulatorPhoneNumbers = {
            "15555215554", "15555215556", "15555215558", "15555215560", "15555215562", "15555215564", "15555215566", "15555215568",
            "15555215570", "15555215572", "15555215574", "15555215576", "15555215578", "15555215580", "15555215582", "15555215584"
    };

    private static final String[] emulatorDeviceIds = {
            "000000000000000",
            "e21833235b6eef10",
            "012345678912345"
    };

    private static final String[] emulatorImsis = {"310260000000000",};

    private static final String[] qemuSockets = {"/dev/socket/qemud", "/dev/qemu_pipe"};

    private static final String[] qemuFiles = {
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props",
    };

    private static final String[] genymotionSockets = {
            "/dev/socket/genyd", "/dev/socket/baseband_genyd"
    };

    private static final String[] goldfishDrivers = {
            "goldfish"
    };

    static class EmulatorProp {
        String name;
        String value;

        EmulatorProp(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private static final EmulatorProp[] emulatorProps = {
            new EmulatorProp("start.svc.qemud", null),
            new EmulatorProp("start.svc.qemu-props", null),
            new EmulatorProp("qemu.hw.mainkeys", null),
            new EmulatorProp("qemu.sf.fake_camera", null),
            new EmulatorProp("qemu.sf.lcd_density", null),
            new EmulatorProp("ro.bootloader", "unknown"),
            new EmulatorProp("ro.bootmode", "unknown"),
            new EmulatorProp("ro.hardware", "goldfish"),
            new EmulatorProp("ro.kernel.android.qemud", null),
            new EmulatorProp("ro.kernel.qemu.gles", null),
            new EmulatorProp("ro.kernel.qemu", "1"),
            new EmulatorProp("ro.product.device", "generic"),
            new EmulatorProp("ro.product.model", "sdk"),
            new EmulatorProp("ro.product.name", "sdk"),
            new EmulatorProp("ro.serialno", null),
    };

    /**
     * Shared by the telephony probes and loadTelephonyInfo; a probe queries again only while its
     * field is empty.
     */
    private static String subscriberId;
    private static String phoneNumber;
    private static String deviceId;

    private static boolean hasQemuSocket() {
        for (String path : qemuSockets) {
            File file = new File(path);
            if (file.exists())
                return true;
        }
        return false;
    }

    private static boolean hasQemuFile() {
        for (String path : qemuFiles) {
            File file = new File(path);
            if (file.exists())
                return true;
        }
        return false;
    }

    private static boolean hasGenymotionSocket() {
        for (String path : genymotionSockets) {
            File file = new File(path);
            if (file.exists())
                return true;
        }
        return false;
    }

    /**
     * Only the first 1024 bytes of each readable file are searched, decoded with the platform
     * default charset.
     */
    private static boolean hasGoldfishDriver() {
        File[] drivers = {
                new File("/proc/tty/drivers"), new File("/proc/cpuinfo")
        };
        for (File file : drivers) {
            if (file.exists() && file.canRead()) {
                byte[] bytes = new byte[1024];
                InputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    // A single read may fill less than the buffer, and the rest stays zero; if
                    // opening or reading throws, the search runs over an all-zero buffer and finds
                    // nothing.
                    inputStream.read(bytes);
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String content = new String(bytes);
                for (String driver : goldfishDrivers)
                    if (content.contains(driver))
                        return true;
            }
        }
        return false;
    }

    private static boolean isEmulatorPhoneNumber(Context context) {
        try {
            // Queries the line number only while none is cached and READ_PHONE_STATE is granted;
            // otherwise the cached value, possibly null, is compared. equalsIgnoreCase returns
            // false for null, so a missing number never matches.
            if (TextUtils.isEmpty(EmulatorDetector.phoneNumber) && PermissionUtil.hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                EmulatorDetector.phoneNumber = tm.getLine1Number();
            }
        } catch (Exception e) {
            // Failures are handed to DebugException.throwIt with only their message.
            DebugException.throwIt(e.getMessage());
        }
        for (String num : emulatorPhoneNumbers)
            if (num.equalsIgnoreCase(EmulatorDetector.phoneNumber))
                return true;
        return false;
    }

    private static boolean isEmulatorDeviceId(Context context) {
        try {
            // Same caching and permission rule as the phone number, but the ID comes from
            // DeviceInfo.getDeviceId.
            if (TextUtils.isEmpty(EmulatorDetector.deviceId) && PermissionUtil.hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
                EmulatorDetector.deviceId = DeviceInfo.getDeviceId();
            }
        } catch (Exception e) {
            DebugException.throwIt(e.getMessage());
        }
        for (String id : emulatorDeviceIds)
            if (id.equalsIgnoreCase(EmulatorDetector.deviceId))
                return true;
        return false;
    }

    private static boolean isEmulatorImsi(Context context) {
        try {
            // Same pattern for the subscriber ID, compared with the single listed IMSI.
            if (TextUtils.isEmpty(EmulatorDetector.subscriberId) && PermissionUtil.hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                EmulatorDetector.subscriberId = telephonyManager.getSubscriberId();
            }
        } catch (Exception e) {
            DebugException.throwIt(e.getMessage());
        }
        for (String imsi : emulatorImsis)
            if (imsi.equalsIgnoreCase(EmulatorDetector.subscriberId))
                return true;
        return false;
    }

    private static boolean hasEmulatorBuildProps() {
        String board = Build.BOARD;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;

        // Each check is an exact, case-sensitive match on one Build field; for example, BRAND
        // generic or HARDWARE goldfish each return true on their own.
        if ("unknown".compareTo(board) == 0) return true;
        if ("generic".compareTo(brand) == 0) return true;
        if ("generic".compareTo(device) == 0) return true;
        if ("sdk".compareTo(model) == 0) return true;
        if ("sdk".compareTo(product) == 0) return true;
        if ("goldfish".compareTo(hardware) == 0) return true;

        return false;
    }

    /**
     * Unlike the other telephony probes, this one reads the operator name with no permission check
     * and no caching; the match ignores case.
     */
    private static boolean hasAndroidOperatorName(Context context) {
        final TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String networkOperatorName = mTelephonyManager.getNetworkOperatorName();
        return "android".equalsIgnoreCase(networkOperatorName);
    }

    /**
     * Returns 1 when a file named su exists in any listed directory, for example /system/xbin/su,
     * and 0 otherwise; the file only has to exist.
     */
    private static int hasSuBinary() {
        String[] suBinaries = {
                "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/"
        };
        String su = "su";

        for (String binary : suBinaries) {
            if (new File(binary + su).exists()) {
                return 1;
            }
        }

        return 0;
    }

    private static int hasXposedBridge() {
        // A backed-up app_process binary is taken as a sign of Xposed being installed
        if (new File("/system/bin/app_process.orig").exists()) {
            return 1;
        } else {
            BufferedReader br = null;
            try {
                File e = new File("/proc/self/maps");
                br = new BufferedReader(new FileReader(e));

                String line;
                // Otherwise scans this process's memory map line by line for XposedBridge.jar; any
                // read failure is swallowed and counts as not found.
                while ((line = br.readLine()) != null) {
                    if (line.contains("XposedBridge.jar")) {
                        return 1;
                    }
                }
            } catch (Throwable e) {

            } finally {
                KeyboardUtils.closeQuietly(br);
            }
            return 0;
        }
    }

    public static String getCpuInfo() {
        Map < String, String > cpuInfoMap = new HashMap <> ();
        try {
            Scanner s = new Scanner(new File("/proc/cpuinfo"));
            while (s.hasNextLine()) {
                // split cuts at every ': ', and only the parts before and after the first one are
                // kept, so a value containing ': ' is cut short. Lines without the separator are
                // skipped, and a repeated key keeps its last value.
                String[] vals = s.nextLine().split(": ");
                if (vals.length > 1) cpuInfoMap.put(vals[0].trim(), vals[1].trim());
            }
            s.close();
        } catch (Exception e) {
            Log.e("getCpuInfoMap", Log.getStackTraceString(e));
        }
        // Missing keys become empty strings; for example, an unreadable file gives Hardware=;
        // Processor=.
        return "Hardware=" + (cpuInfoMap.containsKey("Hardware") ? cpuInfoMap.get("Hardware") : "") + "; Processor=" + (cpuInfoMap.containsKey("Processor") ? cpuInfoMap.get("Processor") : "");
    }

    public static boolean isEmulator(Context context) {
        // The probes run in this order, and || stops at the first true, so later probes, including
        // telephony queries and /proc reads, run only if every earlier one returned false.
        return (hasQemuSocket() || hasEmulatorBuildProps() || hasGenymotionSocket()
                || isEmulatorDeviceId(context) || isEmulatorImsi(context)
                || isEmulatorPhoneNumber(context) || hasGoldfishDriver() || hasQemuFile() || hasAndroidOperatorName(context));
    }

    public static boolean isXposedPresent() {
        return 1 == hasXposedBridge();
    }

    public static boolean isRooted() {
        return 1 == hasSuBinary();
    }

    /**
     * Overwrites all three cached fields. Unlike the probes it neither checks READ_PHONE_STATE nor
     * catches exceptions, so the caller must already hold that permission.
     */
    public static void loadTelephonyInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        EmulatorDetector.subscriberId = tm.getSubscriberId();
        EmulatorDetector.phoneNumber = tm.getLine1Number();
        EmulatorDetector.deviceId = DeviceInfo.getDeviceId();
    }

}
