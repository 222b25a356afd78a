/*
 * Turns user actions on news-list cards into navigation and logging. Clicks and "more" both go
 * through the private openCard, which clears transient state, then routes the card to a local
 * handler, a web page, a book detail screen or the news detail activity, and records history.
 * onCardOpened runs the click logging, and dislikes are logged on their own. A page enum id, read
 * from a context that implements PageEnumProvider, is kept in a field and tagged onto the dislike
 * and click logs.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.VideoManager;

public class BaseCardHandler<GenericCard extends Card> extends BaseCardPresenter<GenericCard> implements DislikeHelper<GenericCard>, OpenDocHelper<GenericCard> {
/**
 * Stays 0 unless the context implements PageEnumProvider; the no-argument constructor never sets
 * it, so for such instances only bind can fill it.
 */
private int pageEnum = 0;
public BaseCardHandler() {
}
public BaseCardHandler(NewsAdapter adapter, Context context, RefreshData refreshData) {
super(adapter, context, refreshData);
if (this.context instanceof PageEnumProvider) pageEnum = ((PageEnumProvider) this.context).getPageEnumId();
}
@Override
public void bind(AdCardPresenter presenter) {
super.bind(presenter);
// Read again after super.bind so the id matches the context in use after binding; handlers from
// the no-argument constructor get it only here.
if (context instanceof PageEnumProvider) pageEnum = ((PageEnumProvider) context).getPageEnumId();
}
protected int getCardType(GenericCard card) {
return CardTypeUtil.getCardType(card);
}
@Override
public void onItemClick(GenericCard genericCard, FeedbackInfo feedbackInfo) {
if (genericCard != null) {
handleCardClick(genericCard, feedbackInfo, true);
}
}
@Override
public void onCardDislike(GenericCard genericCard) {
// Dislikes are logged with option "-1" and the channel id; refreshData.channel must be non-null,
// since it is read without a check.
ContentValues contentValues = new ContentValues();
contentValues.put("actionSrc", "newsLisView");
contentValues.put("option", "-1");
contentValues.put("channelId", refreshData.channel.id);
int cardType = getCardType(genericCard);
ActionLogger.logAction(pageEnum, cardType, contentValues);
Analytics.logPageEvent(context, "newsListView");
}
@Override
public void onCardClick(GenericCard genericCard) {
openCard(genericCard, false);
}
public void openWebUrl(GenericCard card) {
if (card == null || StringUtils.isBlank(card.url)) {
return;
}
// Only "wenda" cards get a titled toolbar (getWendaTitle); every other card gets an empty title.
HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
.card(card)
.url(card.url)
.title(getWendaTitle(card))
.toolbarType("top")
.logMeta(card.log_meta)
.impId(card.impId)
);
}
private String getWendaTitle(Card card) {
return card.cTypeIs("wenda") ? context.getResources().getString(R.string.fenda_title) : "";
}
@Override
public void onCardOpened(GenericCard genericCard) {
// The report send runs first, then the local action log and analytics; recordCardClick reads the
// card without a null check, so callers must pass a non-null card.
logCardClick(genericCard);
recordCardClick(genericCard);
}
private void logCardClick(GenericCard genericCard) {
if (genericCard == null) return;
// A ContentCard gets the long report with display type, scope and cover image JSON; any other card
// gets only id, type, impression and page ids. Each path builds its own reporter and sends it
// once.
if (genericCard instanceof ContentCard) {
ContentCard contentCard = (ContentCard) genericCard;
ActionReporter actionReporter = new ActionReporter(null);
String imageJson = CoverImageJsonHelper.getCoverImagesJson(contentCard);
actionReporter.report(contentCard.id, contentCard.cType, contentCard.displayType,
contentCard.impId, contentCard.pageId, contentCard.displayScope, imageJson);
// businesssType 1 adds a second entry to the same reporter before the single send.
if (1 == contentCard.businesssType) {
actionReporter.report(contentCard.businesssType, 0);
}
actionReporter.send();
} else {
ActionReporter actionReporter = new ActionReporter(null);
actionReporter.report(genericCard.id, genericCard.cType, genericCard.impId, genericCard.pageId);
actionReporter.send();
}
}
private void recordCardClick(GenericCard card) {
ContentValues v = new ContentValues();
if (!StringUtils.isBlank(card.log_meta)) {
v.put("logmeta", card.log_meta);
}
if (!StringUtils.isBlank(card.impId)) {
v.put("impid", card.impId);
}
v.put("itemid", card.id);
// AmazingCommentCard clicks go to event 801 with card 1001 and the page enum; every other card
// goes through ActionLogger with 3004. Analytics and the list reporter run for both.
if (card instanceof AmazingCommentCard) {
new UserActionReporter.ActionBuilder(801)
.setPage(pageEnum)
.setCard(1001)
.setDocId(card.id)
.setImpressionId(card.impId)
.send();
} else {
ActionLogger.logAction(3004, null, card);
}
Analytics.logEvent(context, "clickListDoc");
NewsListReporter.reportCardClick(context, card, adapter, refreshData.sourceType, refreshData.keyword);
}
public void onCardShown(GenericCard genericCard) {
}
public void onCardMore(GenericCard genericCard) {
// Same as a click, but passes true so the news detail is asked to scroll to comments; the other
// routes ignore the flag.
openCard(genericCard, true);
}
/**
 * Opens the card the way a click on it does.
 */
public void openCard(GenericCard card) {
openCard(card, false);
}
/**
 * Opens the card from its detail view; here the same as openCard.
 */
public void openCardFromDetail(GenericCard card) {
openCard(card, false);
}
/**
 * Marks the doc visited in the channel, dismisses tips, removes the card from the bookshelf prefs
 * and stops video playback before any route, so these happen even when LocalDocHandler takes over.
 * refreshData.channel must be non-null here.
 */
private void openCard(GenericCard card, boolean scrollTo) {
if (card == null) {
return;
}
GlobalDataCache.getInstance().markDocVisited(card.id, refreshData.channel.id);
PopupTipsManager.getInstance().dismissTips();
BookShelfPrefs.getInstance().remove(card.cType, card.id);
VideoManager.getInstance().stopPlayback();
// When LocalDocHandler handles the card, no other route runs and no history entry is written.
if (!LocalDocHandler.handleLocalDocClick(card)) {
// Checked in order, first match wins: mediaType 3 or app_promotion opens the web page, novel the
// book detail (needing a NovelCard and an Activity context), hotevent with a url a titled web doc,
// and everything else, including a hotevent with a blank url, the news list.
if (card.mediaType == 3 || card.cTypeIs("app_promotion")) {
openWebUrl(card);
} else if (card.cTypeIs("novel")) {
NovelCard novelCard = (NovelCard) card;
IreaderAccountManager.getInstance((Activity) context)
.jumpToBookDetail(context, novelCard.getNovelId());
} else if (card.cTypeIs("hotevent") && !StringUtils.isBlank(card.url)) {
HipuWebViewActivity.launchUrlDoc(context, card, card.url, context.getResources().getString(R.string.hot_event));
} else {
openNewsList(card, scrollTo);
}
// History is recorded for every route, even when openNewsList declined to launch.
CardHistoryManager.getInstance().record(refreshData.uniqueId, card);
}
}
private boolean openNewsList(GenericCard card, boolean scrollToComment) {
// The transition call needs an Activity; otherwise nothing launches and false is returned, which
// openCard ignores.
if (!(context instanceof Activity)) {
return false;
}
NewsIntentBuilder builder = new NewsIntentBuilder(context)
.setCard(card)
.setSourceType(refreshData.sourceType)
.setKeywords(refreshData.keyword)
.setWordId(refreshData.keywordId)
.setVideoLive(card instanceof VideoLiveCard)
.setScrollToComment(scrollToComment)
.setPageType(card.getPageType())
.setDeeplinkPresetId(refreshData.presetId);
if (refreshData.channel != null) {
builder.setChannelId(refreshData.channel.id);
}
PushMeta pushMeta = refreshData.pushMeta;
// Push meta is attached only when its rstype is non-blank.
if (pushMeta != null && !StringUtils.isBlank(pushMeta.rstype)) {
builder.setPushMeta(pushMeta);
}
// The transition override comes after the launch so it applies to this start.
NewsActivity.launch(builder.applyExtras());
((Activity) context).overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);
return true;
}
/**
 * Returns the cached page enum id, 0 if none was found.
 */
public int getPageEnumId4() {
return pageEnum;
}
}
