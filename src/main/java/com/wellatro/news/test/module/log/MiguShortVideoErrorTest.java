/*
 * A clickable entry that starts TestMiguShortVideoErrorActivity from the clicked view's context.
 */
package com.wellatro.news.test.module.log;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.test.TestMiguShortVideoErrorActivity;
import com.wellatro.news.test.module.ClickableTest;

public class MiguShortVideoErrorTest extends ClickableTest {
    private static final long serialVersionUID = 3084318735107042881L;

    @Override
    public String id() {
        return "miguShortVideoError";
    }

    @Override
    public String name() {
        return "咪咕短视频错误case捕获页面";
    }

    @Override
    protected void onClick(View v) {
        // The view's context is used as is, without the Activity cast the other entries perform.
        Intent intent = new Intent(v.getContext(), TestMiguShortVideoErrorActivity.class);
        v.getContext().startActivity(intent);
    }
}
