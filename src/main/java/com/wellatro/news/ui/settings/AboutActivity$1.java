package com.wellatro.news.ui.settings;

import android.view.View;

import com.wellatro.news.data.HipuAccount;

import unnamed.ChannelUtils;
import unnamed.GlobalDataCache;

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
            HipuAccount minecard = GlobalDataCache.getInstance().getAccount(); 
            if(minecard != null){
            	aboutActivity.a.setText(aboutActivity.a.getText() + " UID:" + minecard.userId + "\nyddk 2019-03-09 16:06:26 " + ChannelUtils.getChannel());
            }
		}
        // True consumes the press, so no click fires afterwards.
        return true;
    }
}
