package com.wellatro.news.ui.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AboutActivity$3 implements View.OnClickListener{
	final AboutActivity aboutActivity;
	AboutActivity$3(AboutActivity aboutactivity){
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
