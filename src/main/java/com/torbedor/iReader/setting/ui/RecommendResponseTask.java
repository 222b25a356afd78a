/*
 * Runnable that applies a fetched bookshelf-recommendation status to the owner's settings
 * fragment: on code 0 with a body status other than -1 it sets the switch (checked only for status
 * 1), saves the status to preferences and marks it loaded. Afterwards it reports failure if the
 * fragment is still not marked loaded, and reports that loading finished in every case.
 */
package com.torbedor.iReader.setting.ui;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

@NBSInstrumented
class RecommendResponseTask implements Runnable {
    final RecommendHolder owner;
    final Object response;

    RecommendResponseTask(RecommendHolder owner, Object response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (response != null) {
            String result = null;
            result = (String) response;
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONObject data = jsonObject.optJSONObject("body");
                    // -1 is the fallback when "status" is absent, so such a body leaves the switch
                    // and stored value untouched and counts as a failed load.
                    int status = data.optInt("status", -1);
                    if (status != -1) {
                        owner.fragment.mRecommendSwitch.setChecked((status == 1) ? true : false);
                        SPHelper.getInstance().setInt("sp_bkshelf_recommend", status);
                        owner.fragment.mRecommendStatusLoaded = true;
                    }
                }
            } catch (Exception e) {
                LOG.e(e);
            }
        }
        if (!owner.fragment.mRecommendStatusLoaded) {
            owner.fragment.onRecommendStatusLoadFailed();
        }
        owner.fragment.onRecommendStatusLoadFinished();
    }
}
