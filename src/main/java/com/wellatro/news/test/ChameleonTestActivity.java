package com.wellatro.news.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChameleonResourceManager;
import unnamed.TemplateRepository;

/**
 * The internal Chameleon (template engine) test page, opened from the test screen: the version of
 * the template resources in use, the resource updater's debug log switch and an update check.
 */
public class ChameleonTestActivity extends HipuBaseAppCompatActivity {
    /**
     * Static, so the switch shows the debug mode set on an earlier visit.
     */
    private static boolean debugMode;
    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        versionView = new TextView(this);
        layout.addView(versionView);
        Switch debugSwitch = new Switch(this);
        debugSwitch.setText("资源更新调试日志");
        debugSwitch.setChecked(debugMode);
        debugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                debugMode = isChecked;
                ChameleonResourceManager.getInstance().setDebugMode(isChecked);
            }
        });
        layout.addView(debugSwitch);
        Button updateButton = new Button(this);
        updateButton.setText("检查模板更新");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TemplateRepository.getInstance().checkUpdate();
                showVersion();
            }
        });
        layout.addView(updateButton);
        setContentView(layout);
        setToolbarTitle("Chameleon测试");
        showVersion();
    }

    private void showVersion() {
        versionView.setText("模板资源版本：" + ChameleonResourceManager.getInstance().getVersion());
    }
}
