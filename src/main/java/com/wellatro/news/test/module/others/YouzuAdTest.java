/*
 * A debug-menu entry whose createIntent returns an explicit intent for TestTTADActivity, built on
 * the context it is given.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestTTADActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class YouzuAdTest extends StartActivityTest {
    private static final long serialVersionUID = 7056213936495715771L;

    @Override
    protected Intent createIntent(Context context) {
        return new Intent(context, TestTTADActivity.class);
    }

    @Override
    public String id() {
        return "YozuAD test";
    }

    @Override
    public String name() {
        return "游族 AD测试";
    }
}
