package com.wellatro.news.ui.settings;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AboutActivity$2 implements View.OnClickListener{
	final AboutActivity aboutActivity;
	AboutActivity$2(AboutActivity aboutactivity){
		aboutActivity = aboutactivity; 
	}

	@Override
	public void onClick(View view){
		// Enter and exit calls must stay paired so each traced click is closed.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		NBSEventTraceEngine.onClickEventExit();
	}
}
