/*
 * Handles MiguTvCard items: a click dispatches on the card's type string to a channel, a category,
 * a doc id, a live TV plugin, a url or a movie detail, and onCardOpened adds a 2502 report for
 * some of those types after the base logging. The other methods bind a card's live status to
 * views: label, background, animated icon, online count and planned time range. Cards of any other
 * class are ignored throughout, and the click and open paths also need an Activity context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.text.DecimalFormat;

public class MiguTvCardHandler<GenericCard extends Card> extends BaseCardHandler<GenericCard> {
/**
 * Uses the no-argument constructor, so pageEnum stays 0 until bind.
 */
public static MiguTvCardHandler create() {
return new MiguTvCardHandler();
}
@Override
public void onCardClick(GenericCard card) {
// Unlike the base class, a click never goes through openCard; unknown types do nothing.
if (card == null) {
return;
}
if (!(context instanceof Activity)) {
return;
}
if (!(card instanceof MiguTvCard)) {
return;
}
// Each type reads its target from value, except tvchannel, which passes the whole card.
switch (((MiguTvCard) card).type) {
case "channel":
openMiguChannel((MiguTvCard) card, ((MiguTvCard) card).value);
break;
case "category":
openMiguCategory(((MiguTvCard) card).value);
break;
case "docid":
openDocById(((MiguTvCard) card).value);
break;
case "tvchannel":
openTvChannel((MiguTvCard) card);
break;
case "url":
openUrl(((MiguTvCard) card).value);
break;
case "movie":
openMovieDetail(((MiguTvCard) card).value);
break;
default:
break;
}
}
/**
 * Category opens use a channel with a fixed fromId and pass the category id as the classify id.
 */
private void openMiguCategory(String miguChannelId) {
Channel channel = new Channel();
channel.fromId = "t2214612";
launchChannel(context, channel, miguChannelId);
}
private void openMovieDetail(String movieDocId) {
// Empty ids open nothing; the category is always the movie category constant.
if (!TextUtils.isEmpty(movieDocId)) {
MiguTvPluginLauncher launcher = new MiguTvPluginLauncher();
MiguBundleParams params = new MiguBundleParams();
params.docid = movieDocId;
params.categoryId = ChannelConstants.MOVIE_CATEGORY_ID;
launcher.launchMovieDetail((Activity) context, params);
}
}
@Override
public void onCardOpened(GenericCard card) {
// Base logging runs first and for every card, before the filters below.
super.onCardOpened(card);
if (card == null) {
return;
}
if (!(context instanceof Activity)) {
return;
}
if (!(card instanceof MiguTvCard)) {
return;
}
final String cardType = ((MiguTvCard) card).type;
final String value = ((MiguTvCard) card).value;
// channel sends nothing here (openMiguChannel reports its own event in its home-group branch);
// category and movie get no report.
switch (cardType) {
case "channel":
break;
case "docid":
new UserActionReporter.ActionBuilder(2502)
.setPage(17)
.setCard(1500)
.setDocId(value)
.addContextString("cardType", cardType)
.addContextInt("dtype", card.displayType)
.addContextString("itemid", card.id)
.send();
break;
// tvchannel reports value as the channel name instead of a doc id.
case "tvchannel":
new UserActionReporter.ActionBuilder(2502)
.setPage(17)
.setCard(1500)
.setChannelId(card.channelId)
.setChannelName(value)
.addContextString("cardType", cardType)
.addContextInt("dtype", card.displayType)
.addContextString("itemid", card.id)
.send();
break;
case "url":
new UserActionReporter.ActionBuilder(2502)
.setPage(17)
.setCard(1500)
.addContextString("cardType", cardType)
.addContextInt("dtype", card.displayType)
.addContextString("itemid", card.id)
.send();
break;
}
}
private void openMiguChannel(MiguTvCard miguTvCard, String miguChannelId) {
String miguChannelFromId = miguChannelId;
// An empty id falls back to the fixed default channel id.
if (TextUtils.isEmpty(miguChannelFromId)) {
miguChannelFromId = "t2214612";
}
Group group = GroupRepository.getGroup(miguChannelFromId);
// A group whose fromId equals the common module's channel id is the home group, so the channel
// opens on the home page; any other id goes through the tab opener.
if (group != null && TextUtils.equals(group.fromId, CommonBusinessModule.getInstance().channelId)) {
Channel channel = ChannelManager.getInstance().getChannelById(miguChannelFromId);
// Outside the home activity it is launched straight to the channel; inside it, with the home tab
// selected, the group's shown channel is overridden and listeners notified so the page switches in
// place, while another tab falls back to the tab opener.
if (!(context instanceof NavibarHomeActivity)) {
NavibarHomeActivity.launchToChannel((Activity) context, channel.id, false);
} else {
NavibarHomeActivity navibarHomeActivity = (NavibarHomeActivity) context;
if (navibarHomeActivity.getBottomTabController().getSelectedTab() == BottomTabType.HOME_PAGE) {
GroupChannelStore.getInstance().setOverrideFromId(group.fromId, miguChannelFromId);
GroupChannelStore.getInstance().notifyChange(CommonBusinessModule.getInstance().channelId);
} else {
openTabChannel(miguChannelFromId);
}
}
Analytics.logEvent(context, "openMiguChannel");
// Only this home-group branch reports, using the channel's name; getChannelById must return a
// channel for the id.
new UserActionReporter.ActionBuilder(2502)
.setPage(17)
.setCard(1500)
.setChannelId(miguTvCard.channelId)
.setChannelName(channel.name)
.addContextString("cardType", "channel")
.addContextInt("dtype", miguTvCard.displayType)
.addContextString("itemid", miguTvCard.id)
.send();
} else {
openTabChannel(miguChannelFromId);
}
}
private void openTabChannel(String channelId) {
Channel channel = new Channel();
channel.fromId = channelId;
// This one id gets a name, the video_waterfall type and the subscribable flag; every other id
// opens with only fromId set.
if (TextUtils.equals("v33616", channelId)) {
channel.name = "小视频";
channel.type = "video_waterfall";
channel.setCanSubscribe();
}
ChannelNavigator.openChannelByTab((Activity) context, channel, "");
}
public void launchChannel(Context context, Channel channel, String categoryId) {
// Group ids come from the common module and the source is fixed to "Tab"; a non-Activity context
// builds the params but launches nothing.
ChannelData.Builder inputParams = ChannelData.newBuilder()
.setGroupFromId(CommonBusinessModule.getInstance().channelId)
.setGroupId(CommonBusinessModule.getInstance().appId)
.setSourceFrom("Tab")
.setChannel(channel);
MiguClassify migu = new MiguClassify();
migu.classifyId = categoryId;
if (context instanceof Activity) {
MiguNormalChannelActivity.launchChannelActivity((Activity) context, inputParams.build(), migu);
}
}
private void openDocById(String documentId) {
Analytics.logEvent(context, "openMiguDocId");
NewsActivity.launch(new NewsIntentBuilder(context).setDocId(documentId).applyExtras());
}
public void openTvChannel(MiguTvCard documentId) {
new MiguTvPluginLauncher().launchTvLive((Activity) context, documentId);
}
private void openUrl(String url) {
Analytics.logEvent(context, "openMiguUrl");
YdWebViewActivity.launchActivity((Activity) context, null, true, url);
}
public void setLiveStatusText(TextView textView, GenericCard card) {
if (!(card instanceof MiguTvCard)) {
return;
}
// Statuses other than the three leave the existing text unchanged.
switch (((MiguTvCard) card).liveStatus) {
case "tv_pre":
textView.setText("直播预告");
break;
case "tv_ing":
textView.setText("直播中");
break;
case "tv_end":
textView.setText("直播结束");
break;
default:
break;
}
}
public void setOnlineCount(TextView textView, GenericCard card) {
if (!(card instanceof MiguTvCard)) {
return;
}
if (!(card instanceof MiguTvCard)) {
return;
}
// The count shows only while live and above zero; upcoming and ended hide it, unknown statuses
// leave visibility as is.
switch (((MiguTvCard) card).liveStatus) {
case "tv_pre":
textView.setVisibility(View.GONE);
break;
case "tv_ing":
long peopleCount = ((MiguTvCard) card).onLinePeople;
if (peopleCount <= 0) {
textView.setVisibility(View.GONE);
} else {
textView.setVisibility(View.VISIBLE);
textView.setText(formatOnlineCount(((MiguTvCard) card).onLinePeople));
}
break;
case "tv_end":
textView.setVisibility(View.GONE);
break;
default:
break;
}
}
public void setPlayTimeText(TextView textView, GenericCard card) {
if (!(card instanceof MiguTvCard)) {
return;
}
if (!(card instanceof MiguTvCard)) {
return;
}
// Only an upcoming broadcast with a time range shows the text; live and ended hide it.
switch (((MiguTvCard) card).liveStatus) {
case "tv_pre":
if (!TextUtils.isEmpty(getPlayTimeRange(card))) {
textView.setVisibility(View.VISIBLE);
textView.setText(getPlayTimeRange(card));
} else {
textView.setVisibility(View.GONE);
}
break;
case "tv_ing":
textView.setVisibility(View.GONE);
break;
case "tv_end":
textView.setVisibility(View.GONE);
break;
default:
break;
}
}
public String getPlayTimeRange(Card card) {
String title = "";
if (!(card instanceof MiguTvCard)) {
return title;
}
long startPlayTime = ((MiguTvCard) card).startPlayTime;
long endPlayTime = ((MiguTvCard) card).endPlayTime;
// Either time at zero or below means no range, and the empty string is returned.
if (startPlayTime <= 0 || endPlayTime <= 0) {
return title;
}
String startTime = TimeUtils.timeFormat.format(startPlayTime);
String endTime = TimeUtils.timeFormat.format(endPlayTime);
if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
StringBuilder sb = new StringBuilder();
// The result is "start-end", both in TimeUtils.timeFormat.
sb.append(startTime).append("-").append(endTime);
title = sb.toString();
}
return title;
}
public void setLiveStatusBackground(View text, GenericCard card) {
if (!(card instanceof MiguTvCard)) {
return;
}
if (!(card instanceof MiguTvCard)) {
return;
}
// Each known status shows the view with its own rounded background; unknown statuses change
// nothing.
switch (((MiguTvCard) card).liveStatus) {
case "tv_pre":
text.setVisibility(View.VISIBLE);
text.setBackgroundResource(R.drawable.btn_coner_migu_status_pre);
break;
case "tv_ing":
text.setVisibility(View.VISIBLE);
text.setBackgroundResource(R.drawable.btn_coner_migu_status_ing);
break;
case "tv_end":
text.setVisibility(View.VISIBLE);
text.setBackgroundResource(R.drawable.btn_coner_migu_status_end);
break;
default:
break;
}
}
public void setLiveStatusGif(YdNetworkImageView text, GenericCard card) {
if (!(card instanceof MiguTvCard)) {
return;
}
// The animated icon shows only while live; display type 122 gets the small gif, any other the
// large one.
switch (((MiguTvCard) card).liveStatus) {
case "tv_pre":
text.setVisibility(View.GONE);
break;
case "tv_ing":
text.setVisibility(View.VISIBLE);
int gifResId = R.drawable.migu_live_large_gif;
if (122 == card.displayType) {
gifResId = R.drawable.migu_live_small_gif;
}
text.withImageType(0).withImageResource(gifResId).load();
break;
case "tv_end":
text.setVisibility(View.GONE);
break;
default:
break;
}
}
private String formatOnlineCount(long number) {
// Negatives count as 0. Below 10000 the plain number is used, e.g. 9999; from 10000 the count is
// divided by 10000 and shown with two decimals and the ten-thousand suffix, e.g. 12345 gives 1.23.
if (number < 0) {
number = 0;
}
StringBuilder builder = new StringBuilder();
if (number < 10000L) {
builder.append(number).append("人参与");
return builder.toString();
}
DecimalFormat decimalFormat = new DecimalFormat("0.00");
builder.append(decimalFormat.format(number / 10000.0F)).append("万人参与");
return builder.toString();
}
}
