package com.wellatro.news.ui.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;

import unnamed.ChannelUtils;
import unnamed.GlobalDataCache;

/**
 * The about page: the app's version (a long press adds the user id and the build details), the
 * logo, and the link to the comment rules. Its listeners are the nested classes
 * VersionLongClickListener, LogoClickListener and CommentCriterionClickListener.
 */
public class AboutActivity extends HipuBaseAppCompatActivity {
    /** The comment rules page. */
    private static final String COMMENT_CRITERION_URL = "https://www.wellatro.example/mp/comment_criterion.html";
    /** The version text; VersionLongClickListener reads and extends it. */
    TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setToolbarTitle(getString(R.string.about_title));
        versionText = (TextView) findViewById(R.id.about_version);
        versionText.setText(getString(R.string.about_version, versionName()));
        versionText.setOnLongClickListener(new VersionLongClickListener(this));
        findViewById(R.id.about_logo).setOnClickListener(new LogoClickListener(this));
        findViewById(R.id.about_comment_criterion).setOnClickListener(new CommentCriterionClickListener(this));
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

	static class VersionLongClickListener implements View.OnLongClickListener{
		final AboutActivity aboutActivity; 
		VersionLongClickListener (AboutActivity activity){
			aboutActivity = activity;
		}
		@Override
		public boolean onLongClick(View v)
	    {
			// The UID check stops repeated long presses appending the details twice.
			if(!aboutActivity.versionText.getText().toString().contains("UID")){
	            HipuAccount account = GlobalDataCache.getInstance().getAccount(); 
	            if(account != null){
	            	aboutActivity.versionText.setText(aboutActivity.versionText.getText() + " UID:" + account.userId + "\nyddk 2019-03-09 16:06:26 " + ChannelUtils.getChannel());
	            }
			}
	        // True consumes the press, so no click fires afterwards.
	        return true;
	    }
	}

	@NBSInstrumented
	static class LogoClickListener implements View.OnClickListener{
		final AboutActivity aboutActivity;
		LogoClickListener(AboutActivity aboutactivity){
			aboutActivity = aboutactivity; 
		}

		@Override
		public void onClick(View view){
			// Enter and exit calls must stay paired so each traced click is closed.
			NBSEventTraceEngine.onClickEventEnter(view, this);
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	@NBSInstrumented
	static class CommentCriterionClickListener implements View.OnClickListener{
		final AboutActivity aboutActivity;
		CommentCriterionClickListener(AboutActivity aboutactivity){
			aboutActivity = aboutactivity; 
		}

		@Override
		public void onClick(View view){
			NBSEventTraceEngine.onClickEventEnter(view, this);
			// Runs inside the enter/exit pair, so exit is reached only if this returns normally.
			aboutActivity.onCommentCriterion(view);
			NBSEventTraceEngine.onClickEventExit();
		}
	}
}
