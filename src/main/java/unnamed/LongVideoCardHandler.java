/*
 * Opens a LongVideoCard through its first serial's url in the web view, and reports the open with
 * the card's ids only when a page was actually launched.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.LongVideoSerialInfo;

import java.util.List;

public class LongVideoCardHandler extends BaseCardHandler {
/**
 * The base web opening is replaced by the first serial; the card must be a LongVideoCard.
 */
@Override
public void openWebUrl(final Card card) {
openLongVideo((LongVideoCard) card);
}
public void openLongVideo(final LongVideoCard longVideoCard) {
List<LongVideoSerialInfo> list = longVideoCard.serial_infos;
// An empty or missing serial list only writes a debug log; nothing opens.
if (list != null && list.size() > 0) {
openSerial(longVideoCard, list.get(0));
} else {
LogUtils.logDebug("LongVideo", "serial_infos is null");
}
}
public void openSerial(final LongVideoCard longVideoCard, final LongVideoSerialInfo serial) {
String url = serial.getUrl();
// An empty serial url skips both the launch and the report.
if (!TextUtils.isEmpty(url)) {
HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
.url(url)
.toolbarType("top"));
ActionReporter actionReporter = new ActionReporter(null);
actionReporter.report(longVideoCard.id, longVideoCard.cType, longVideoCard.displayType, longVideoCard.impId, longVideoCard.pageId);
actionReporter.send();
}
}
}
