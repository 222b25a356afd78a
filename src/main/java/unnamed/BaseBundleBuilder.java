/*
 * Collects the extras for opening a news document into one Bundle through chained setters. Each
 * setter writes a single fixed key and returns the builder cast to the subclass type, so calls
 * keep access to the subclass's own methods. Subclasses read or copy the shared extras and decide
 * what to do with them; build only raises the built flag. fromPushData fills several keys at once
 * by calling the same setters, and any later call for the same key overwrites the earlier value.
 */
package unnamed;

import android.os.Bundle;

import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;

/**
 * T is the concrete subclass; every setter returns this, cast unchecked to T, so a subclass that
 * declares itself as T gets its own type back from the chain.
 */
public abstract class BaseBundleBuilder<T extends BaseBundleBuilder> {

  /**
   * One Bundle per builder, filled in place by every setter; getExtras returns this same object,
   * so changes a caller makes to it show up in the builder too.
   */
  protected final Bundle extras = new Bundle();
  /**
   * Set by build and never cleared here; subclasses can check it to tell whether the extras were
   * already applied.
   */
  protected boolean built;

  BaseBundleBuilder() {
    // subclass support only
  }

  public Bundle getExtras() {
    return extras;
  }

  public T build() {
    built = true;
    return (T) this;
  }

  /**
   * A null bundle is ignored; otherwise every key is copied in and replaces any value already set
   * under that key, so call order decides which value wins.
   */
  public T putAllExtras(Bundle bundle) {
    if (bundle == null) {
      return (T) this;
    }
    extras.putAll(bundle);
    return (T) this;
  }

  /**
   * Cards, page types, push meta and report elements are stored as Serializable values, so the
   * receiving side reads them back under the same key with a cast.
   */
  public T setCard(Card card) {
    extras.putSerializable("newsData", card);
    return (T) this;
  }

  public T setDocId(String docId) {
    extras.putString("docid", docId);
    return (T) this;
  }

  public T setChannelId(String channelId) {
    extras.putString("channelid", channelId);
    return (T) this;
  }

  public T setContentType(String ctype) {
    extras.putString("ctype", ctype);
    return (T) this;
  }

  public T setFromId(String fromId) {
    extras.putString("from_id", fromId);
    return (T) this;
  }

  public T setIndex(int index) {
    extras.putInt("index", index);
    return (T) this;
  }

  public T setSourceType(int sourceType) {
    extras.putInt("source_type", sourceType);
    return (T) this;
  }

  public T setTransInfo(String transInfo) {
    extras.putString("trans_info", transInfo);
    return (T) this;
  }

  public T setPageType(Card.PageType pageType) {
    extras.putSerializable("pageType", pageType);
    return (T) this;
  }

  public T setLogMeta(String logMeta) {
    extras.putString("logmeta", logMeta);
    return (T) this;
  }

  public T setImpressionId(String impressionId) {
    extras.putString("impid", impressionId);
    return (T) this;
  }

  public T setTitleSn(int titleSn) {
    extras.putInt("title_sn", titleSn);
    return (T) this;
  }

  public T setActionSource(String actionSource) {
    extras.putString("actionSrc", actionSource);
    return (T) this;
  }

  /** The page the document is opened from ("favouriteMessage"...), for the reports. */
  public T setSourcePage(String sourcePage) {
    extras.putString("source_page", sourcePage);
    return (T) this;
  }

  /** The document opens straight away, without the list it belongs to. */
  public T setDirectOpen(boolean directOpen) {
    extras.putBoolean("direct_open", directOpen);
    return (T) this;
  }

  public T setKeywords(String keywords) {
    extras.putString("keywords", keywords);
    return (T) this;
  }

  public T setSourceDocId(String sourceDocId) {
    extras.putString("srcDocid", sourceDocId);
    return (T) this;
  }

  /**
   * Requires a non-null pushData. Source type 11 and the player source "fromPush" are always set.
   * scroll_to_comment is true only when content_position is exactly "comment_top"; any other
   * value, null included, gives false.
   */
  public T fromPushData(PushData pushData) {
    setDocId(pushData.rid);
    setTitle(pushData.desc);
    setFromId(pushData.fromId);
    setTitleSn(pushData.titleSn);
    setScrollToComment("comment_top".equals(pushData.content_position));
    setSourceType(11);
    setNewsPlayerSource("fromPush");
    return (T) this;
  }

  public T setTitle(String title) {
    extras.putString("title", title);
    return (T) this;
  }

  public T setScrollToComment(boolean isScroll) {
    extras.putBoolean("scroll_to_comment", isScroll);
    return (T) this;
  }

  public T setNewsPlayerSource(String src) {
    extras.putString("newsPlayerSrc", src);
    return (T) this;
  }

  public T setPopWriteCommentWindow(boolean flag) {
    extras.putBoolean("pop_write_comment_window", flag);
    return (T) this;
  }

  public T setCommentCount(int count) {
    extras.putInt("comment_count", count);
    return (T) this;
  }

  @Deprecated
  public T setVideoLive(boolean isVideoLive) {
    extras.putBoolean("video_live", isVideoLive);
    return (T) this;
  }

  public T setFromHot(boolean isFromHot) {
    extras.putBoolean("fromhot", isFromHot);
    return (T) this;
  }

  public T setWordId(String wordId) {
    extras.putString("wordId", wordId);
    return (T) this;
  }

  public T setPushMeta(PushMeta pushMeta) {
    extras.putSerializable("push_meta", pushMeta);
    return (T) this;
  }

  public T setFromExternal(boolean isFromExternal) {
    extras.putBoolean("fromExternal", isFromExternal);
    return (T) this;
  }

  public T setDeepMessage(String message) {
    extras.putString("deepMeassage", message);
    return (T) this;
  }

  public T setFromNotificationRecommend(boolean isFromNotificationRecommend) {
    extras.putBoolean("from_notification_recommend", isFromNotificationRecommend);
    return (T) this;
  }

  public T setMyProfile(boolean isMyProfile) {
    extras.putBoolean("is_my_profile", isMyProfile);
    return (T) this;
  }

  /**
   * The xima keys use the long, boolean or int putter that matches each parameter, so a reader
   * must fetch each key with the same type or it gets the default value.
   */
  public T setXimaAlbumId(long albumId){
    extras.putLong("xima_album_id", albumId);
    return (T) this;
  }

  public T setXimaAlbumPaid(boolean isPaid){
    extras.putBoolean("xima_album_ispaid", isPaid);
    return (T) this;
  }

  public T setXimaTrackId(long trackId){
    extras.putLong("xima_track_id", trackId);
    return (T) this;
  }

  public T setXimaTrackOrder(int order){
    extras.putInt("xima_track_order", order);
    return (T) this;
  }

  public T setXimaLocalSubscribeCount(long subscribeCount){
    extras.putLong("xima_local_subscribe_count", subscribeCount);
    return (T) this;
  }

  public T setMediaReportElement(MediaReportElement mediaReportElement) {
    extras.putSerializable("media_report_element", mediaReportElement);
    return (T) this;
  }

  public T setDeeplinkPresetId(String presetId) {
    extras.putString("deeplink_preset_id", presetId);
    return (T) this;
  }

}
