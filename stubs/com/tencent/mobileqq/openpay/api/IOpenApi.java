// Stand-in for the QQ wallet open API that hands a pay request to mobile QQ.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public interface IOpenApi {
    boolean isMobileQQInstalled();

    boolean isMobileQQSupportApi(String api);

    void execApi(PayApi request);
}
