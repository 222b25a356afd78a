package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the orders of the chapters being read ahead, by book id and chapter id, and tells its view
 * when a chapter's pre-read answer arrived.
 */
class ReadOrderPresenter {

    /**
     * The page told about pre-read chapters.
     */
    interface View {
        void onPreReadFinished(int chapterId);
    }

    Map<String, ReadOrder> preReadMap = new HashMap<>();
    View mView;

    /**
     * The "body" of a pre-read answer, or null when the answer is not JSON or has none.
     * fromCache tells a cached answer from a fresh one; both are read the same way.
     */
    Object parsePreReadValue(String json, boolean fromCache) {
        try {
            return new JSONObject(json).optJSONObject("body");
        } catch (JSONException e) {
            return null;
        }
    }
}
