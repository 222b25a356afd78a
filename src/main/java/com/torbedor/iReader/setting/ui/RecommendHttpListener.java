/*
 * Handles the server reply to a request that changes the bookshelf-recommendation setting: a
 * response with code 0 stores the requested value under sp_bkshelf_recommend, and any other code
 * shows the server's msg as a toast if it has one; only message type 5 with a non-null body is
 * handled.
 */
package com.torbedor.iReader.setting.ui;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

@NBSInstrumented
class RecommendHttpListener implements HttpEventListener {
    final FragmentSettingDefault fragment;
    /**
     * The value the user asked for, saved locally only once the server answers with code 0.
     */
    final int recommend;

    RecommendHttpListener(FragmentSettingDefault fragment, int recommend) {
        this.fragment = fragment;
        this.recommend = recommend;
    }

    @Override
    public void onHttpEvent(HttpRequest httprequest, int msgType, Object obj) {
        switch (msgType) {
            case 5:
                if (obj != null) {
                    String result = null;
                    result = (String) obj;
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            SPHelper.getInstance().setInt("sp_bkshelf_recommend", recommend);
                        } else {
                            String msg = jsonObject.optString("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                APP.showToast(msg);
                            }
                        }
                    } catch (Exception e) {
                        // A body that is not JSON or lacks "code" ends here: the error is logged
                        // and the stored setting stays unchanged.
                        LOG.e(e);
                    }
                }
                break;
        }
    }
}
