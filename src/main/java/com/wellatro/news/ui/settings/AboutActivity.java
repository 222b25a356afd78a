package com.wellatro.news.ui.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;

/**
 * The about page: the app's version (a long press adds the user id and the build details), the
 * logo, and the link to the comment rules. Its listeners are the classes AboutActivity$1..$3.
 */
public class AboutActivity extends HipuBaseAppCompatActivity {
    /** The comment rules page. */
    private static final String COMMENT_CRITERION_URL = "https://www.wellatro.example/mp/comment_criterion.html";
    /** The version text; AboutActivity$1 reads and extends it. */
    TextView a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setToolbarTitle(getString(R.string.about_title));
        a = (TextView) findViewById(R.id.about_version);
        a.setText(getString(R.string.about_version, versionName()));
        a.setOnLongClickListener(new AboutActivity$1(this));
        findViewById(R.id.about_logo).setOnClickListener(new AboutActivity$2(this));
        findViewById(R.id.about_comment_criterion).setOnClickListener(new AboutActivity$3(this));
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens the comment rules. */
    public void onCommentCriterion(View view) {
        YdWebViewActivity.launchActivity(this, getString(R.string.about_comment_criterion), false, COMMENT_CRITERION_URL);
    }
}
