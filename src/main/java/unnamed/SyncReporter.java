/*
 * Sends three kinds of report request. reportInit does nothing when the stored SYS_INIT_DATE is
 * today or there is no network; otherwise it adds an RSA-encrypted phone number when one is
 * available. reportDelayed posts a DelayedReportTask to the application handler after 2000 ms, if
 * a network is present. reportLaunch posts a form with a launch datapoint.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.DeviceInfoUtil;
import com.torbedor.iReader.tools.RsaUtil;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;

import org.json.JSONObject;

@NBSInstrumented
public class SyncReporter {
 public static void reportInit(String url) {
  if (Util.isToday(SPHelper.getInstance().getInt("SYS_INIT_DATE", 0)) || Device.getNetType() == -1) {
   return;
  }
  com.torbedor.net.HttpChannel httpChannel = new com.torbedor.net.HttpChannel();
  httpChannel.setListener(new SyncHttpListener());
  String reportUrl = URL.appendURLParam(url) + "&package=" + Device.getPackageParam();
  String phoneNumber = DeviceInfoUtil.getPhoneNumber(IreaderApplication.getInstance());
  if (!TextUtils.isEmpty(phoneNumber)) {
   // The number is added only when both the lookup and the encryption return non-empty text;
   // otherwise the request goes out without it.
   String encryptedPhone = RsaUtil.encrypt(phoneNumber, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDyfydO3AeznV8gJlS14todEm+tOoXwCK/Nc9zTLHWWgIzfp2L3etUCoBw6CGn4asgR1Das1WpG6Z9rVvYlQ4IyKcTsa+eDXmRdEj0tYuIeH7X1uDQ9O7i15QaJEGovP6hfHOGvNnUj2EdTVu8hWLPBkFmZchZdfQfZZWaF4XkOsQIDAQAB");
   if (!TextUtils.isEmpty(encryptedPhone)) {
    reportUrl = reportUrl + "&mobile_phone=" + encryptedPhone;
   }
  }
  httpChannel.getUrlString(reportUrl);
 }

 public static void reportDelayed(String url) {
  if (Device.getNetType() == -1) {
   return;
  }
  IreaderApplication.getInstance().getHandler().postDelayed(new DelayedReportTask(url), 2000L);
 }

 static void reportLaunch(String url) {
  com.torbedor.net.HttpChannel httpChannel = new com.torbedor.net.HttpChannel();
  httpChannel.setListener(new LaunchReportListener());
  String formUrl = URL.appendURLParam(url);
  HashMap<String, String> map = new HashMap<>();
  String string = "";
  try {
   JSONObject json = new JSONObject();
   json.put("action_type", "launch");
   if (json instanceof JSONObject) {
    string = NBSJSONObjectInstrumentation.toString(json);
   } else {
    string = json.toString();
   }
  } catch (Exception e) {
  }
  // If building the JSON fails, string stays empty and the form is posted without a datapoint
  // field.
  if (!TextUtils.isEmpty(string)) {
   map.put("datapoint", string);
  }
  httpChannel.postForm(formUrl, map);
 }
}
