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
 /**
  * Sends the init report at most once per day and only when a network is available. SYS_INIT_DATE
  * is read here but not written in this method.
  */
 public static void reportInit(String str) {
  if (Util.isToday(SPHelper.getInstance().getInt("SYS_INIT_DATE", 0)) || Device.getNetType() == -1) {
   return;
  }
  com.torbedor.net.HttpChannel httpChannel = new com.torbedor.net.HttpChannel();
  httpChannel.setListener(new SyncHttpListener());
  String str2 = URL.appendURLParam(str) + "&package=" + Device.getPackageParam();
  String strJ = DeviceInfoUtil.getPhoneNumber(IreaderApplication.getInstance());
  // The phone number is appended only when both it and its RSA-encrypted form are non-empty.
  // Otherwise the report goes without it.
  if (!TextUtils.isEmpty(strJ)) {
   String strA = RsaUtil.encrypt(strJ, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDyfydO3AeznV8gJlS14todEm+tOoXwCK/Nc9zTLHWWgIzfp2L3etUCoBw6CGn4asgR1Das1WpG6Z9rVvYlQ4IyKcTsa+eDXmRdEj0tYuIeH7X1uDQ9O7i15QaJEGovP6hfHOGvNnUj2EdTVu8hWLPBkFmZchZdfQfZZWaF4XkOsQIDAQAB");
   if (!TextUtils.isEmpty(strA)) {
    str2 = str2 + "&mobile_phone=" + strA;
   }
  }
  httpChannel.getUrlString(str2);
 }

 public static void reportDelayed(String str) {
  if (Device.getNetType() == -1) {
   return;
  }
  // Waits 2000 ms before the report task runs. It is skipped entirely when offline.
  IreaderApplication.getInstance().getHandler().postDelayed(new DelayedReportTask(str), 2000L);
 }

 /**
  * Posts a form with datapoint {"action_type":"launch"}. If serialising fails, the form is posted
  * empty. There is no network check here.
  */
 static void reportLaunch(String str) {
  com.torbedor.net.HttpChannel httpChannel = new com.torbedor.net.HttpChannel();
  httpChannel.setListener(new LaunchReportListener());
  String strAppendURLParam = URL.appendURLParam(str);
  HashMap<String, String> map = new HashMap<>();
  String string = "";
  try {
   JSONObject jSONObject = new JSONObject();
   jSONObject.put("action_type", "launch");
   // Both branches produce the same JSON text. The first goes through the instrumented serializer.
   if (jSONObject instanceof JSONObject) {
    string = NBSJSONObjectInstrumentation.toString(jSONObject);
   } else {
    string = jSONObject.toString();
   }
  } catch (Exception e) {
  }
  if (!TextUtils.isEmpty(string)) {
   map.put("datapoint", string);
  }
  httpChannel.postForm(strAppendURLParam, map);
 }
}
