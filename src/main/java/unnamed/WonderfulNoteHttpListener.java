/*
 * Handles the HTTP result of a wonderful-notes load. Event 5 carries a response string that is
 * parsed and shown as fresh, non-cache data. Event 0 reports a load failure. So does an event 5
 * with an empty or non-string body, a non-zero code, an empty note list or any exception.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.idea.bean.WonderfulNoteInfo;
import com.torbedor.iReader.plugin.PluginRely;

import org.json.JSONObject;

@NBSInstrumented
class WonderfulNoteHttpListener implements PluginRely.IPluginHttpListener {
	final WonderfulNotePresenter presenter;
	final boolean refresh;

	WonderfulNoteHttpListener(WonderfulNotePresenter wonderfulNotePresenter, boolean isRefresh) {
		presenter = wonderfulNotePresenter;
		refresh = isRefresh;
	}

	@Override
	public <T> void onHttpEvent(int i, Object obj, Object... objects) {
		switch (i) {
			case 0:
				presenter.onLoadFailed(refresh);
				return;
			case 5:
				JSONObject response;
				if (obj != null && (obj instanceof String) && !TextUtils.isEmpty((String) obj)) {
					try {
						response = NBSJSONObjectInstrumentation.init((String) obj);
						if (response.optInt("code") == 0) {
							JSONObject body = response.optJSONObject("body");
							WonderfulNoteInfo info = presenter.parseResponse(body);
							if (!(info == null || info.getNotes() == null || info.getNotes().size() <= 0)) {
								// Returning here skips the failure call below. Every other path
								// through case 5 reaches onLoadFailed.
								presenter.showWonderfulNotes(info, refresh, false);
								return;
							}
						}
					} catch (Exception e) {
						presenter.onLoadFailed(refresh);
						return;
					}
				}
				presenter.onLoadFailed(refresh);
				return;
			// Other event codes neither show notes nor report failure.
			default:
				return;
		}
	}
}
