/*
 * A clickable debug-menu entry that opens the tvlive plugin's RouterActivity through RePlugin when
 * that plugin is installed. It passes along the current night-mode state. If the plugin is not
 * installed, it shows a toast saying the TV plugin is not loaded.
 */
package com.wellatro.news.test.module.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.NightModeManager;
import unnamed.PluginDownloadManager;
import unnamed.ToastUtil2;

@NBSInstrumented
public class TvLiveTest extends ClickableTest {
    private static final long serialVersionUID = -7971168089013966291L;

    @Override
    public String id() {
        return "launchNormalChannelActivity tvlive";
    }

    @Override
    public String name() {
        return "TvLive";
    }

    @Override
    protected void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The install check comes first, so a missing plugin ends in a toast instead of a launch
        // attempt.
        if (RePlugin.isPluginInstalled("tvlive")) {
            Intent intent = new Intent();
            intent.setClassName(PluginDownloadManager.tvlivePluginPackage, "com.wellatro.news.tvlive.RouterActivity");

            Bundle bundle = new Bundle();
            // Night mode goes inside a nested Bundle stored under "params", not as a top-level
            // extra, so the receiving activity has to read it from that bundle.
            bundle.putBoolean("nightmode", NightModeManager.getInstance().isNightMode());
            intent.putExtra("params", bundle);

            // The plugin name and activity class given here repeat the ones set on the intent, so
            // both places must change together.
            RePlugin.startActivity(view.getContext(), intent, "tvlive", "com.wellatro.news.tvlive.RouterActivity");
        } else {
            ToastUtil2.show("电视插件未加载！", false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
