// Stand-in for the QQ wallet OpenApiFactory. Mobile QQ is not installed in this build, so the API
// it hands out says so and pays nothing: an order stays unpaid.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class OpenApiFactory {

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                return false;
            }

            @Override
            public boolean isMobileQQSupportApi(String api) {
                return false;
            }

            @Override
            public void execApi(PayApi request) {
            }
        };
    }
}
