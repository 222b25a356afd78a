/*
 * Opens live TV, movie and web detail pages, and picks programs from a channel's schedule. The
 * three plugin launch paths share one gate. If the zhiboplug plugin is installed, or an install
 * already succeeded in this process, the activity starts at once. Otherwise an install is
 * attempted unless a decline was recorded, and the activity starts from the success callback. Each
 * start builds an explicit intent from card or params values and hands it to RePlugin, while web
 * details go to HipuWebViewActivity with reporting values.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;

public class MiguTvPluginLauncher implements ItemBinder<Card> {
  /**
   * Static, so the install outcome is shared by every launcher instance for the life of the
   * process. It is set to true on any install success, even when installed is false.
   */
  private static boolean pluginReady;
  /**
   * Once true, later launches that need an install do nothing. It takes the declined flag of the
   * last install error.
   */
  private static boolean pluginDeclined;

  @Override public void bind(AdCardPresenter event) {

  }

  /**
   * Returns the first schedule entry, in list order, whose start compares below zero and whose end
   * compares at zero or above via TimeUtils.compareToNow. Returns null when none match, including
   * when the list is empty.
   */
  public MiguChannelCard.ProgramInfo findCurrentProgram(MiguChannelCard card) {
    for (MiguChannelCard.ProgramInfo info : card.programInfoList) {
      if (TimeUtils.compareToNow(info.startTime) < 0
          && TimeUtils.compareToNow(info.endTime) >= 0) {
        return info;
      }
    }
    return null;
  }

  /**
   * Returns the first entry, in list order, whose start compares at zero or above via
   * TimeUtils.compareToNow. Returns null when none match.
   */
  public MiguChannelCard.ProgramInfo findNextProgram(MiguChannelCard card) {
    for (MiguChannelCard.ProgramInfo info : card.programInfoList) {
      if (TimeUtils.compareToNow(info.startTime) >= 0) {
        return info;
      }
    }
    return null;
  }

  public void launchWebDetail(Context context, String url, String channelId) {
    launchWebDetailWithType(context, false, url, channelId);
  }

  /**
   * The category id falls back to "other" when ChannelConstants.currentClassifyId is null or
   * empty. isDocidType decides whether the last argument is reported as doc_id or tv_channel_id.
   */
  public void launchWebDetailWithType(Context context, boolean isDocidType, String url,
                                      String docidOrChannelId) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("detailed_page_type", "TV_Migu_DetailPage");
    String categoryId = !TextUtils.isEmpty(ChannelConstants.currentClassifyId) ? ChannelConstants.currentClassifyId
        : "other";
    contentValues.put("tv_cate_id", categoryId);
    if (isDocidType) {
      contentValues.put("doc_id", docidOrChannelId);
    } else {
      contentValues.put("tv_channel_id", docidOrChannelId);
    }
    HipuWebViewActivity.IntentBuilder intent =
        new HipuWebViewActivity.IntentBuilder(context).reportContentValues(contentValues);
    HipuWebViewActivity.launch(intent.url(url));
  }

  public void launchTvLive(final Activity activity, final MiguTvCard card) {
    launchTvLiveWithParams(activity, card, new MiguBundleParams());
  }

  /**
   * Example: if the plugin is missing and there has been no earlier success and no decline,
   * tryInstall runs. On success, with installed true and the activity still open, the live
   * activity starts. After that, pluginReady lets later calls start at once. After a declined
   * error, calls made while the plugin is missing return without acting.
   */
  public void launchTvLiveWithParams(final Activity activity, final MiguTvCard card,
                                     final MiguBundleParams params) {
    boolean hasInstalled = isPluginInstalled();

    if (!hasInstalled && !pluginReady) {
      if (!pluginDeclined) {
        PluginInstallManager.tryInstall(activity, "zhiboplug", new PluginInstallManager.InstallListener() {
          @Override public void onSuccess(boolean installed) {
            pluginReady = true;
            if (installed && !activity.isFinishing()) {
              startTvLiveActivity(activity, card, params);
            }
          }

          @Override public void onError(boolean declined) {
            pluginDeclined = declined;
          }
        });
      }
    } else {
      startTvLiveActivity(activity, card, params);
    }
  }

  /**
   * Play type 1 opens the web detail keyed by the card's docid. Type 2 opens the plugin movie
   * detail using only params. A null card or any other type does nothing.
   */
  public void launchMovieCard(Activity activity, MiGuMovieCard movieCard,
                              final MiguBundleParams params) {
    if (movieCard == null) {
      return;
    }
    switch (movieCard.videoPlayType) {
      case 1:
        launchWebDetailWithType(activity, true, movieCard.url, movieCard.docid);
        return;
      case 2:
        launchMovieDetail(activity, params);
        return;
      default:
        return;
    }
  }

  /**
   * Uses the same install gate as launchTvLiveWithParams, ending in the movie detail activity.
   */
  public void launchMovieDetail(final Activity activity, final MiguBundleParams params) {
    boolean hasInstalled = isPluginInstalled();
    if (!hasInstalled && !pluginReady) {
      if (!pluginDeclined) {
        PluginInstallManager.tryInstall(activity, "zhiboplug", new PluginInstallManager.InstallListener() {
          @Override public void onSuccess(boolean installed) {
            pluginReady = true;
            if (installed && !activity.isFinishing()) {
              startMovieDetailActivity(activity, params);
            }
          }

          @Override public void onError(boolean declined) {
            pluginDeclined = declined;
          }
        });
      }
    } else {
      startMovieDetailActivity(activity, params);
    }
  }

  public void launchMiguTvDetail(final Activity activity, final MiguBundleParams params) {
    launchMiguTvDetailChecked(activity, params);
  }

  /**
   * Uses the same install gate, ending in the live TV detail activity.
   */
  public void launchMiguTvDetailChecked(final Activity activity, final MiguBundleParams params) {
    boolean hasInstalled = isPluginInstalled();
    if (!hasInstalled && !pluginReady) {
      if (!pluginDeclined) {
        PluginInstallManager.tryInstall(activity, "zhiboplug", new PluginInstallManager.InstallListener() {
          @Override public void onSuccess(boolean installed) {
            pluginReady = true;
            if (installed && !activity.isFinishing()) {
              startTvDetailActivity(activity, params);
            }
          }

          @Override public void onError(boolean declined) {
            pluginDeclined = declined;
          }
        });
      }
    } else {
      startTvDetailActivity(activity, params);
    }
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity. Channel
   * values come from params, and the play status extra is always the constant tv_ing.
   */
  private void startTvDetailActivity(Context context, MiguBundleParams params) {
    Analytics.onEvent(context, "openMiguPlugin");
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("tv_channelName", params.tvName);
    intent.putExtra("tv_channelClassify", params.categoryName);
    intent.putExtra("prdContId", params.prdCountId);
    intent.putExtra("tv_categoryId", params.categoryId);
    intent.putExtra("tv_request_time", params.requestTime);
    intent.putExtra("tv_playstatus", "tv_ing");
    intent.putExtra("tv_fromSource", "newsListView");
    intent.putExtra("is_like_from_feed", params.isFavorite);
    intent.setClassName("com.wellatro.news.zhiboplug",
        "com.wellatro.news.zhiboplug.tvlive.activity.tvdetail.MiguTvLiveDetailActivity");
    RePlugin.startActivity(context, intent,
        "zhiboplug", "com.wellatro.news.zhiboplug.tvlive.activity.tvdetail.MiguTvLiveDetailActivity");
  }

  /**
   * Unlike the TV detail start, the channel name, product id, status and play times come from the
   * card.
   */
  private void startTvLiveActivity(Context context, MiguTvCard card, MiguBundleParams params) {
    Analytics.onEvent(context, "openMiguPlugin");
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("tv_channelName", card.value);
    intent.putExtra("tv_channelClassify", params.categoryName);
    intent.putExtra("prdContId", card.valuePrdId);
    intent.putExtra("tv_categoryId", params.categoryId);
    intent.putExtra("tv_playstatus", card.liveStatus);
    intent.putExtra("tv_playtime_start", card.startPlayTime);
    intent.putExtra("tv_playtime_end", card.endPlayTime);
    // For a card whose status is tv_end, the request time is the card's start play time; otherwise
    // it is the time from params.
    if ("tv_end".equals(card.liveStatus)) {
      intent.putExtra("tv_request_time", card.startPlayTime);
    } else {
      intent.putExtra("tv_request_time", params.requestTime);
    }
    intent.putExtra("tv_fromSource", "topNewsListView");
    intent.setClassName("com.wellatro.news.zhiboplug",
        "com.wellatro.news.zhiboplug.tvlive.activity.tvdetail.MiguTvLiveDetailActivity");
    RePlugin.startActivity(context, intent,
        "zhiboplug", "com.wellatro.news.zhiboplug.tvlive.activity.tvdetail.MiguTvLiveDetailActivity");
  }

  /**
   * Public, unlike the other start methods, so callers can open the movie detail without going
   * through the install gate.
   */
  public void startMovieDetailActivity(Context context, MiguBundleParams params) {
    Analytics.onEvent(context, "openMiguPlugin");
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("tv_categoryId", params.categoryId);
    intent.putExtra("docid", params.docid);
    intent.putExtra("is_like_from_feed", params.isFavorite);
    intent.setClassName("com.wellatro.news.zhiboplug",
        "com.wellatro.news.zhiboplug.tvlive.activity.dramamovie.MiguMovieDetailActivity");
    RePlugin.startActivity(context, intent,
        "zhiboplug", "com.wellatro.news.zhiboplug.tvlive.activity.dramamovie.MiguMovieDetailActivity");
  }

  /**
   * Asks RePlugin whether the plugin named zhiboplug is installed. The gates also accept
   * pluginReady in its place.
   */
  private static boolean isPluginInstalled() {
    return RePlugin.isPluginInstalled("zhiboplug");
  }
}
