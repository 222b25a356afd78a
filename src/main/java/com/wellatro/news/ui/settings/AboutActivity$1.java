package com.wellatro.news.ui.settings;

import android.view.View;

import unnamed.blh;
import unnamed.blj;
import unnamed.cew;

class AboutActivity$1 implements View.OnLongClickListener{
	final AboutActivity aboutActivity; 
	AboutActivity$1 (AboutActivity activity){
		aboutActivity = activity;
	}
	@Override
	public boolean onLongClick(View v)
    {
		// The UID check stops repeated long presses appending the details twice.
		if(!aboutActivity.a.getText().toString().contains("UID")){
            blj minecard = blh.a().k(); 
            if(minecard != null){
            	aboutActivity.a.setText(aboutActivity.a.getText() + " UID:" + minecard.e + "\nyddk 2019-03-09 16:06:26 " + cew.a().b());
            }
		}
        // True consumes the press, so no click fires afterwards.
        return true;
    }
}
