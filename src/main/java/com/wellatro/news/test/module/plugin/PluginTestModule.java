/*
 * Groups six plugin tests under "插件", in the order the constructor adds them to mTests.
 */
package com.wellatro.news.test.module.plugin;

import com.wellatro.news.test.module.AbsTestModule;

public class PluginTestModule extends AbsTestModule {
    private static final long serialVersionUID = 1L;

    public PluginTestModule() {
        mTests.add(new MiguTvTest());
        mTests.add(new TorbeDorTest());
        mTests.add(new TvLiveTest());
        mTests.add(new ZhiboTest());
        mTests.add(new ScanTest());
        mTests.add(new UgcTest());
    }

    @Override
    public String name() {
        return "插件";
    }
}
