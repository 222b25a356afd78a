package com.wellatro.protocal.hybrid;

import android.app.Activity;

import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.json.JSONObject;

import unnamed.ActionFactory;
import unnamed.ActionHandler;
import unnamed.ActionRequest;
import unnamed.RefreshDataCache;

/**
 * Runs the actions a web page asks for through the JS bridge ("generalAction") with the app's
 * card action handlers, the way a card's action runs. The page's params may name, under
 * "refreshdata", the refresh data the bridge left in RefreshDataCache for the opened page.
 */
public class HybridAdapter {
    private final Activity activity;

    public HybridAdapter(YdContentWebView webView, Activity activity) {
        this.activity = activity;
    }

    public void dispatch(String method, String action, JSONObject params) {
        ActionFactory factory = new ActionFactory();
        ActionHandler handler = factory.createHandler(action);
        ActionRequest request = factory.createAction(action, null, params);
        RefreshData refreshData = RefreshDataCache.getInstance().get(params.optString("refreshdata"));
        handler.bind(refreshData, activity);
        handler.handle(request);
    }
}
