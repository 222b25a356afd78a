/*
 * Handles the HTTP answer to a read-fee request for ReadOrderPresenter. A failure event shows the
 * read-fee error toast. A string answer is parsed as JSON, and code 0 posts ReadFeeSuccessRunnable
 * to the application handler, giving it this listener and, through it, the presenter and index.
 * Other codes show the server message when there is one. Every outcome except that success post
 * hides the progress dialog here.
 */
package com.torbedor.iReader.ui.presenter;

import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

@NBSInstrumented
class ReadFeeHttpListener implements HttpEventListener {

    final ReadOrderPresenter presenter;
    final int index;

    ReadFeeHttpListener(ReadOrderPresenter presenter, int index)
    {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int msgCode,
            Object msgObj) {
        switch (msgCode)
        {
            case 0:
                APP.showToast(R.string.read_fee_bug_error);
                APP.hideProgressDialog();
                break;
            case 5:
                if (msgObj != null && msgObj instanceof String)
                {
                    String jsonStr = (String) msgObj;
                    try
                    {

                        JSONObject json = NBSJSONObjectInstrumentation.init(jsonStr);
                        // optInt yields 0 when "code" is missing or not a number, so such a body
                        // is treated as success. optString yields an empty string for a missing
                        // "msg", which skips the toast.
                        int code = json.optInt("code");
                        String str = json.optString("msg");

                        if (code == 0)
                        {
                            IreaderApplication.getInstance().getHandler().post(new ReadFeeSuccessRunnable(this));
                        } else
                        {
                            if (!TextUtils.isEmpty(str))
                            {
                                APP.showToast(str);
                            }
                            APP.hideProgressDialog();
                        }

                    }catch (Exception e)
                    {
                        // Malformed JSON is not reported to the user; only the dialog is closed.
                        APP.hideProgressDialog();
                    }
                }else{
                    APP.hideProgressDialog();
                }
                break;
            default:
                break;
        }
    }
}
