/*
 * Classifies the device from substrings of the lowercased Build.MODEL and Build.BRAND, and from a
 * ROM name read once from system properties. The first isRom call runs the getprop probes and
 * caches the first ROM name that matches; later calls answer from that cache. Each public isX
 * method combines the substring checks with the cached ROM name, except isSamsung, which uses only
 * the substrings.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils
{
   /**
    * Lowercased once in the static block, so the substring checks compare against lowercase
    * literals.
    */
   private static final String brand;
   private static final String model;
   /**
    * Set before probing, so a device with no matching property is never probed again; romName then
    * stays null.
    */
   private static boolean romChecked;
   private static String romName;
   private static final int sdkVersion;
   
   public static String getBrand() {
      return brand;
   }

   public static String getModel() {
      return model;
   }

   private static boolean isEmui() {
      return RomUtils.isRom("EMUI");
   }

   public static boolean isHuawei() {
      boolean matches;
      // isEmui is evaluated last, so its property probe runs only when all four substring checks
      // fail.
      if(!(RomUtils.model.contains("huawei")) && !(RomUtils.brand.contains("honor")) && !(RomUtils.model.contains("honor")) && !(RomUtils.brand.contains("huawei")) && !(isEmui())) {
         matches = false;
      } else {
         return true;
      }
      return matches;
   }

   private static boolean isMiui() {
      return RomUtils.isRom("MIUI");
   }

   public static boolean isOppo() {
      // The substring checks run first, so the ROM probe happens only when neither matches.
      return RomUtils.model.contains("oppo") || RomUtils.brand.contains("oppo") || isOppoRom();
   }

   private static boolean isOppoRom() {
      return RomUtils.isRom("OPPO");
   }

   // The ROM is detected once from system properties; later calls compare against the cached name.
   private static boolean isRom(String romName) {
      boolean matches = false;
      if(RomUtils.romName != null) {
         if(!(RomUtils.romName.equals(romName))) {
            return matches;
         } else {
            return true;
         }
      } else {
         // The first non-empty property decides, so a device that reports two of them is
         // classified by the earlier one.
         if(!(RomUtils.romChecked)) {
            RomUtils.romChecked = true;
            if(!(TextUtils.isEmpty(RomUtils.getSystemProp("ro.miui.ui.version.name")))) {
               RomUtils.romName = "MIUI";
            } else if(!(TextUtils.isEmpty(RomUtils.getSystemProp("ro.build.version.emui")))) {
               RomUtils.romName = "EMUI";
            } else if(!(TextUtils.isEmpty(RomUtils.getSystemProp("ro.build.version.opporom")))) {
               RomUtils.romName = "OPPO";
            } else if(!(TextUtils.isEmpty(RomUtils.getSystemProp("ro.vivo.rom")))) {
               RomUtils.romName = "VIVO";
            }
         }

         // The argument is compared to the field, so a null cached name, meaning no property was
         // found, simply gives false.
         if(romName.equals(RomUtils.romName)) {
            matches = true;
         }
      }
      return matches;
   }

   public static boolean isSamsung() {
      boolean matches;
      // No ROM property is consulted here, only the model and brand substrings.
      if(!(RomUtils.model.contains("samsung")) && !(RomUtils.brand.contains("samsung"))) {
         matches = false;
      } else {
         return true;
      }
      return matches;
   }

   public static boolean isVivo() {
      boolean matches;
      if(!(RomUtils.model.contains("vivo")) && !(RomUtils.brand.contains("vivo")) && !(isVivoRom())) {
         matches = false;
      } else {
         return true;
      }
      return matches;
   }

   private static boolean isVivoRom() {
      return RomUtils.isRom("VIVO");
   }

   public static boolean isXiaomi() {
      boolean matches;
      // Only the brand and the cached ROM are checked here, not the model.
      if(!(RomUtils.brand.contains("xiaomi")) && !(isMiui())) {
         matches = false;
      } else {
         return true;
      }
      return matches;
   }

   private static String getSystemProp(String propName) {
      BufferedReader bufferedReader = null;
      Process process = null;
      try {
         // Runs getprop as a child process and keeps only the first output line. An unset property
         // gives an empty line or null, and isRom treats both as absent.
         process = Runtime.getRuntime().exec("getprop " + propName);
         bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
         String value = bufferedReader.readLine();
         bufferedReader.close();
         return value;
      } catch (IOException exception) {
         LogUtils.logDebugWithThrowable("RomUtil", "Unable to read prop " + propName, exception);
         return null;
      } finally {
         // This cleanup runs on every path, and the process is destroyed after its output has been
         // read.
         if(bufferedReader != null) {
            try {
               bufferedReader.close();
            } catch (IOException closeException) {
               closeException.printStackTrace();
            }
         }
         if(process != null) {
            process.destroy();
         }
      }
   }

   static {
      model = Build.MODEL.toLowerCase();
      brand = Build.BRAND.toLowerCase();
      romName = null;
      romChecked = false;
      sdkVersion = Build.VERSION.SDK_INT;
   }
}
