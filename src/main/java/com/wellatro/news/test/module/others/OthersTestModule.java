/*
 * Collects eight unrelated tests under "其他". The constructor fills mTests in display order; a
 * deserialized module keeps the list it was saved with.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.news.test.module.AbsTestModule;

public class OthersTestModule extends AbsTestModule {
    private static final long serialVersionUID = 1L;

    public OthersTestModule() {
        mTests.add(new RedDotTest());
        mTests.add(new SendWifiInfoTest());
        mTests.add(new ShowDownloadDialogTest());
        mTests.add(new TuJiTest());
        mTests.add(new WXMiniProgramTypeTest());
        mTests.add(new WemediaPublishTest());
        mTests.add(new XySdkTest());
        mTests.add(new YouzuAdTest());
    }

    @Override
    public String name() {
        return "其他";
    }
}
