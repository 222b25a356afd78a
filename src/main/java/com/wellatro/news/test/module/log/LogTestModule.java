/*
 * Groups five log tests under the name "日志"; the test screen lists them in the order the
 * constructor adds them.
 */
package com.wellatro.news.test.module.log;

import com.wellatro.news.test.module.AbsTestModule;

public class LogTestModule extends AbsTestModule {
    private static final long serialVersionUID = 1L;

    /**
     * Not run on deserialization; the list then comes from the stream.
     */
    public LogTestModule() {
        mTests.add(new LogcatTest());
        mTests.add(new FileLogTest());
        mTests.add(new NetLogTest());
        mTests.add(new UploadLogTest());
        mTests.add(new MiguShortVideoErrorTest());
    }

    @Override
    public String name() {
        return "日志";
    }
}
