/*
 * Checks cached JSON for wonderful notes and, when usable, shows them through the presenter
 * flagged as cache data. It returns whether the cache was accepted. The refresh flag given at
 * construction is passed through unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.idea.bean.WonderfulNoteInfo;
import com.torbedor.iReader.plugin.PluginRely;

import org.json.JSONObject;

@NBSInstrumented
class WonderfulNoteCacheListener implements PluginRely.IPluginHttpCacheListener {
	final WonderfulNotePresenter presenter;
	final boolean refresh;

	WonderfulNoteCacheListener(WonderfulNotePresenter wonderfulNotePresenter, boolean isRefresh) {
		presenter = wonderfulNotePresenter;
		refresh = isRefresh;
	}

	@Override
	public <T> boolean isCacheAvailable(String json, Object... objects) {
		JSONObject response;
		boolean available = false;
		if (!TextUtils.isEmpty(json)) {
			try {
				response = NBSJSONObjectInstrumentation.init(json);
				// Only code 0 counts as success, and optInt yields 0 when the key is missing.
				if (response.optInt("code") == 0) {
					JSONObject body = response.optJSONObject("body");
					WonderfulNoteInfo info = presenter.parseResponse(body);
					// A null info or empty note list leaves available false, so the cache counts
					// as unusable.
					if (!(info == null || info.getNotes() == null || info.getNotes().size() <= 0)) {
						presenter.showWonderfulNotes(info, refresh, true);
						available = true;
					}
				}
			} catch (Exception e) {
				// Any exception yields false, because available is set only after the notes are
				// shown.
				return available;
			}
		}
		return available;
	}
}
