/*
 * Keeps app-wide flags, counters, timestamps and cached strings in the preference store named
 * "global_pref", behind a single shared instance. Almost every method reads or writes one key
 * through the inherited getX/putX calls and passes its own default, so a key that was never
 * written returns that default. A few methods do more than one step: the doc read count is cached
 * in a field and capped, the fake-push and daily pop counters compare stored times with the
 * current clock, and recorded-id flags use the decimal id itself as the key. Each getter and
 * setter pair repeats its key string, and the two must match.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class GlobalPrefs extends NamedPrefs {
  /**
   * Assigned only inside the synchronized block of getInstance; volatile makes the fully built
   * object visible to threads that skip the lock on the first null check.
   */
  private static volatile GlobalPrefs instance; //单例对象
  /**
   * Read from the store only once, in the constructor; after that incrementDocReadCount updates
   * this field and the stored key together.
   */
  private volatile int docReadCount;   //观看文档数目
  /**
   * Private, so getInstance is the only way to create it; all data lives in the named store passed
   * to super.
   */
  private GlobalPrefs() {
    super("global_pref");
    docReadCount = getInt("doc_read_count", 0);
  }

  /**
   * Double-checked locking: the outer check avoids the lock once the instance exists, and the
   * inner check stops two threads that both saw null from building two instances.
   */
  public static GlobalPrefs getInstance() {
    if (null == instance) {
      synchronized (GlobalPrefs.class) {
        if (null == instance) {
          instance = new GlobalPrefs();
        }
      }
    }
    return instance;
  }

  // 是否是升级版本
  public void setUpgradedVersion(boolean upgradedVersion) {
    putBoolean("is_upgraded_version", upgradedVersion);
  }

  public boolean hasSentSystimeLog(String url) {
    // The url is appended to the prefix with no separator, so each url gets its own flag, which is
    // false until markSystimeLogSent runs for that exact string.
    return getBoolean("SystimeSync_log_has_send" + url, false);
  }

  public void markSystimeLogSent(String url) {
    putBoolean("SystimeSync_log_has_send" + url, true);
  }

  // tinker patch version
  public String getTinkerPatchVersion() {
    // Returns an empty string when nothing was stored.
    return getString("tinker_patch_version", "");
  }

  // 置顶新闻开关
  public boolean isTopNewsSettingEnabled() {
    // Defaults to true, so the setting counts as on until it is explicitly set to false.
    return getBoolean("top_news_setting_enable", true);
  }

  public void setTopNewsSettingEnabled(boolean topNewsSetting) {
    putBoolean("top_news_setting_enable", topNewsSetting);
  }

  // 天气地址
  public String getWeatherAddress() {
    return getString("weather_addr", "");
  }

  public void setWeatherAddress(String addr) {
    putString("weather_addr", addr);
  }

  // 是否已显示提醒推送dialog
  public void setPushTipDialogShown(boolean alreadyShown) {
    putBoolean("already_show_push_tip_dialog", alreadyShown);
  }

  // 更新最后显示提醒推送dialog的时间
  public void updatePushTipDialogTime() {
    // Stores wall-clock milliseconds; getPushTipDialogTime reads the same key and returns 0 if
    // this never ran.
    putLong("lase_show_push_tip_dialog_time", System.currentTimeMillis());
  }

  // 设置显示推送的数量
  public void setPushNumber(int number) {
    putInt("show_push_number", number);
  }

  // 获取显示推送的数量
  public int getPushNumber() {
    // Returns 0 until setPushNumber stores a value.
    return getInt("show_push_number", 0);
  }


  // 消息中心是否已显示全部通知
  public void setAllNotificationShownInMessageCenter(boolean alreadyShown) {
    putBoolean("already_show_all_notification_in_message_center", alreadyShown);
  }

  // 获取是否已经显示过推送提醒dialog
  public boolean isPushTipDialogShown() {
    return getBoolean("already_show_push_tip_dialog", false);
  }

  //  获取最后显示推送提醒dialog的时间
  public long getPushTipDialogTime() {
    return getLong("lase_show_push_tip_dialog_time", 0L);
  }

  public boolean isAllNotificationShownInMessageCenter() {
    return getBoolean("already_show_all_notification_in_message_center", false);
  }

  // 文档阅读次数，最多累计到11
  public void incrementDocReadCount() {
    // Caps the count at 11: at 10 it becomes 11 and is saved, and at 11 or more nothing changes
    // and nothing is written.
    if (docReadCount <= 10) {
      docReadCount += 1;
      putInt("doc_read_count", docReadCount);
    }
  }

  // 登录提示弹窗
  public void markLoginTipDialogShown() {
    putBoolean("login_tip_dialog_showed", true);
  }

  // 旧版本号
  public void setOldVersionCode(int versionCode) {
    putInt("old_version_code", versionCode);
  }

  // 是否使用内部测试
  public void setUseAddInternalTest(boolean use) {
    putBoolean("use_add_internal_test", use);
  }

  public boolean isUseAddInternalTest() {
    return getBoolean("use_add_internal_test", false);
  }

  // H5 scheme白名单
  public void setH5SchemeWhiteList(HashSet<String> schemeWhiteList) {
    // Stores the whole set under one key; getH5SchemeWhiteList returns an empty set when nothing
    // is stored.
    putStringSet("h5_scheme_white_list", schemeWhiteList);
  }

  public Set<String> getH5SchemeWhiteList() {
    // The empty HashSet default is created on each call, so an absent key gives a new empty set
    // rather than null.
    return getStringSet("h5_scheme_white_list", new HashSet<String>());
  }

  // 文档反馈原因列表
  public void setDocFeedbackReasons(HashSet<String> feedbackReasons) {
    putStringSet("doc_feedback_reason_list", feedbackReasons);
  }

  public Set<String> getDocFeedbackReasons() {
    return getStringSet("doc_feedback_reason_list", new HashSet<String>());
  }

  // 是否显示网络提醒
  public void setNetworkConnectionWarning(boolean networkWarning) {
    putBoolean("Network_Connection_Warning", networkWarning);
  }

  public boolean isNetworkConnectionWarning() {
    // Defaults to false, so no warning is reported until the setter stores true.
    return getBoolean("Network_Connection_Warning", false);
  }

  // umeng推送是否初始化
  public void setUmengPushInit(boolean umengInit) {
    putBoolean("umeng_push_init", umengInit);
  }

  public boolean isUmengPushInit() {
    // Defaults to true, so a missing key reads as already initialised.
    return getBoolean("umeng_push_init", true);
  }

  // 小米推送是否初始化
  public void setXiaomiPushInit(boolean infoflowInit) {
    putBoolean("xiaomi_push_init", infoflowInit);
  }

  public boolean isXiaomiPushInit() {
    // Also defaults to true when the key is absent.
    return getBoolean("xiaomi_push_init", true);
  }

  // 系统推送初始化时间
  public void markSysPushInit() {
    // Stores the current time in milliseconds; getSysPushInitTime returns 0 if it was never
    // recorded.
    putLong("sys_push_init", System.currentTimeMillis());
  }

  public long getSysPushInitTime() {
    return getLong("sys_push_init", 0L);
  }

  // 更新最近一次伪推送时间
  public void updateFakePushTime(boolean clean) {
    // With clean set, the stored time is always replaced with now; without it, a time is written
    // only when none exists yet.
    if (clean) {
      putLong("last_fake_push_time", System.currentTimeMillis());
    } else {
      long lastRequest = getLong("last_fake_push_time", 0L);
      // A stored 0 is treated the same as an absent key, because 0 is also the read default.
      if (0 == lastRequest) {
        putLong("last_fake_push_time", System.currentTimeMillis());
      }
    }
  }

  // 距最近一次伪推送是否超过6小时
  public boolean isFakePushTimeExpired() {
    // An absent key defaults to the current time, so the difference is about 0 and the method
    // returns false until a time has been stored.
    long lastRequest = getLong("last_fake_push_time", System.currentTimeMillis());
    // 21600000 ms is 6 × 60 × 60 × 1000, matching the six-hour limit; for example, a time stored 7
    // hours ago gives about 25200000 and returns true.
    return System.currentTimeMillis() - lastRequest > 21600000L;
  }

  // 设备信息
  public String getRealDeviceId() {
    // Returns an empty string until setRealDeviceId stores a value.
    return getString("real_device_id", "");
  }

  public void setRealDeviceId(String deviceId) {
    putString("real_device_id", deviceId);
  }

  public String getAdvertisingId() {
    return getString("advertising_id", "");
  }

  public void setAdvertisingId(String advertisingId) {
    putString("advertising_id", advertisingId);
  }

  // oppo是否禁用自动登录
  public boolean isForbidOppoAutoLogin() {
    return getBoolean("forbid_oppo_auto_login", false);
  }

  public void setForbidOppoAutoLogin() {
    // Takes no argument and only writes true; no method in this class writes false to this key.
    putBoolean("forbid_oppo_auto_login", true);
  }

  // 导航栏或发现页是否显示过
  public boolean isNaviBarOrDiscoveryShown() {
    return getBoolean("navibar_or_discoery_showed", false);
  }

  public void markNaviBarOrDiscoveryShown() {
    // Only ever writes true, so once marked the flag stays set as far as this class is concerned.
    putBoolean("navibar_or_discoery_showed", true);
  }

  public boolean isNaviBarContentShown() {
    return getBoolean("navibar_content_showed", false);
  }

  public void markNaviBarContentShown() {
    putBoolean("navibar_content_showed", true);
  }

  // 游客上报是否成功
  public void markReportGuestSuccess() {
    // One-way flag: only true is written here, and the getter defaults to false.
    putBoolean("has_report_guest_success", true);
  }

  public boolean isReportGuestSuccess() {
    return getBoolean("has_report_guest_success", false);
  }

  // 获取缓存的liihd
  public String getCachedLiihd() {
    // Returns an empty string until setCachedLiihd stores a value.
    return getString("l_i_i_h_d", "");
  }

  public void setCachedLiihd(String liihd) {
    putString("l_i_i_h_d", liihd);
  }

  // 启动状态
  public int getEnterAppStatus(int defaultValue) {
    // The caller supplies the default, so different callers can get different results for an
    // absent key.
    return getInt("enter_app_status", defaultValue);
  }

  public void setEnterAppStatus(int value) {
    putInt("enter_app_status", value);
  }

  // 测速
  public boolean isTestLaunchAppSpeed() {
    return getBoolean("test_launch_app_speed", false);
  }

  public void setTestLaunchAppSpeed(boolean launchAppSpeed) {
    putBoolean("test_launch_app_speed", launchAppSpeed);
  }

  // 权限状态
  public void setPermissionState(int number) {
    putInt("permission_state", number);
  }

  public int getPermissionState(int defaultValue) {
    // Like getEnterAppStatus, the caller chooses the value returned when nothing is stored.
    return getInt("permission_state", defaultValue);
  }

  public int getPermissionPopTimes() {
    // Returns 0 when the key is absent.
    return getInt("permission_pop_times", 0);
  }

  // Push SDK是否支持
  public void setPushSupport(String channelId, boolean support) {
    // The key is the prefix plus the channel id, so channel "7" is stored under "push_support_7".
    putBoolean("push_support_" + channelId, support);
  }

  public boolean isPushSupported(String channelId) {
    // A channel with no stored value counts as supported, because the default is true.
    return getBoolean("push_support_" + channelId, true);
  }

  // 按id记录的标记
  public void markRecordedId(long itemId) {
    // The key is just the decimal id, so id 42 is stored under "42" in the same store as every
    // other key here.
    putBoolean(String.valueOf(itemId), true);
  }

  public boolean isRecordedId(long itemId) {
    return getBoolean(String.valueOf(itemId), false);
  }

  public void removeRecordedId(long itemId) {
    // Removes the key only when it holds true; a stored false is left in place.
    if (isRecordedId(itemId))
      remove(String.valueOf(itemId));
  }

  // UI测试开关
  public void setEnableTestUI(boolean enable) {
    putBoolean("enableTestUI", enable);
  }

  public boolean isEnableTestUI() {
    return getBoolean("enableTestUI", false);
  }

  // yd_log开关
  public void setYdLogEnabled(boolean enabled) {
    putBoolean("yd_log", enabled);
  }

  public boolean isYdLogEnabled() {
    return getBoolean("yd_log", false);
  }

  // 推送推荐开关
  public void setNotificationRecommendState(boolean enabled) {
    putBoolean("notification_recommend_state", enabled);
  }

  public boolean isNotificationRecommendEnabled() {
    // Defaults to true, so recommendations count as enabled until switched off.
    return getBoolean("notification_recommend_state", true);
  }

  // 推送推荐关闭的次数
  public void setNotificationRecommendCloseCount(int count) {
    putInt("notification_recommend_close_count", count);
  }

  public int getNotificationRecommendCloseCount() {
    // Returns 0 until a close count is stored.
    return getInt("notification_recommend_close_count", 0);
  }

  // 推送推荐的数据
  public void setNotificationRecommendData(String data) {
    putString("notification_recommend_data", data);
  }

  public String getNotificationRecommendData() {
    // The default is null, so callers get null, not an empty string, when no data was stored.
    return getString("notification_recommend_data", null);
  }

  // 推送推荐的下次显示的时间
  public void setNotificationRecommendNextTime(long data) {
    putLong("notification_recommend_next_time", data);
  }

  public long getNotificationRecommendNextTime() {
    // Returns 0 when no next time was stored.
    return getLong("notification_recommend_next_time", 0L);
  }

  // 新老用户判断
  // 是否是新在线用户
  public boolean isNewOnlineUser() {
    // Each of these new-user flags defaults to false and only has a mark method that writes true,
    // so this class never clears them.
    return getBoolean("yd_new_online_user", false);
  }

  public void markNewOnlineUser() {
    putBoolean("yd_new_online_user", true);
  }

  // 是否是新活跃用户
  public boolean isNewActiveUser() {
    return getBoolean("yd_new_active_user", false);
  }

  public void markNewActiveUser() {
    putBoolean("yd_new_active_user", true);
  }

  // 是否是新隐私用户
  public boolean isNewPrivacyUser() {
    return getBoolean("yd_new_privacy_user", false);
  }

  public void markNewPrivacyUser() {
    putBoolean("yd_new_privacy_user", true);
  }

  // 图集指示器
  public boolean isGalleryIndicator() {
    return getBoolean("gallery_indicator", false);
  }

  public void setGalleryIndicator(boolean value) {
    putBoolean("gallery_indicator", value);
  }

  // FM引导是否需要显示
  public void setGuideNeedShowFm(boolean value) {
    putBoolean("guide_need_show_fm", value);
  }

  // FM tab引导是否需要显示
  public boolean isTabFmGuideNeedShow() {
    return getBoolean("tab_fm_guide_need_show", false);
  }

  public void setTabFmGuideNeedShow(boolean value) {
    putBoolean("tab_fm_guide_need_show", value);
  }

  // 是否显示小说开屏
  public boolean isShowNovelSplash() {
    // Defaults to true; disableNovelSplash is the only writer and it only stores false.
    return getBoolean("show_novel_splash", true);
  }

  public void disableNovelSplash() {
    putBoolean("show_novel_splash", false);
  }


  // 是否显示小说引导层
  public boolean isShowNovelGuideLayer() {
    return getBoolean("show_novel_guide_layer", false);
  }

  public void setShowNovelGuideLayer(boolean showNovelGuideLayer) {
    putBoolean("show_novel_guide_layer", showNovelGuideLayer);
  }

  public void setAllowCreateXingqujia(boolean value) {
    putBoolean("allow_create_xingqujia", value);
  }

  public boolean isAllowCreateXingqujia() {
    return getBoolean("allow_create_xingqujia", false);
  }

  public void setDeepLinkFromClipboard(boolean value) {
    putBoolean("deep_link_from_clipboard", value);
  }

  public boolean isDeepLinkFromClipboard() {
    return getBoolean("deep_link_from_clipboard", false);
  }

  public void setDeepLinkFromChannelName(boolean value) {
    putBoolean("deep_link_from_channel_name", value);
  }

  public boolean isDeepLinkFromChannelName() {
    return getBoolean("deep_link_from_channel_name", false);
  }

  public void setDefaultPresetBottomTab(String name) {
    putString("default_preset_bottom_tab", name);
  }

  public String getDefaultPresetBottomTab() {
    return getString("default_preset_bottom_tab", "");
  }

  public void setDefaultChannelPresetId(String value) {
    putString("default_channel_preset_id", value);
  }

  public String getDefaultChannelPresetId() {
    return getString("default_channel_preset_id", "");
  }

  // 我的页面引导是否显示过
  public boolean isMyFragmentChuileiGuide() {
    return getBoolean("my_fragment_chuilei_guide", false);
  }

  public void setMyFragmentChuileiGuide(boolean hasShow) {
    putBoolean("my_fragment_chuilei_guide", hasShow);
  }

  // 频道页面阅读历史弹窗
  public void setChannelReadHistoryDialog(boolean showDialog) {
    putBoolean("channel_read_history_dialog", showDialog);
  }

  public boolean isChannelReadHistoryDialog() {
    // Defaults to true, so the dialog flag is on until set to false.
    return getBoolean("channel_read_history_dialog", true);
  }

  // 等比广告开关
  public void setScaleAdEnabled(boolean scaleAd) {
    putBoolean("scale_ad_enable", scaleAd);
  }

  public boolean isScaleAdEnabled() {
    // Defaults to true when never set.
    return getBoolean("scale_ad_enable", true);
  }

  // yozuu广告开关
  public void setEnableYozuuAd(boolean enable) {
    putBoolean("enable_yozuu_ad", enable);
  }

  public boolean isEnableYozuuAd() {
    // Defaults to true when never set.
    return getBoolean("enable_yozuu_ad", true);
  }

  // 个性化推荐开关
  public void setPersonalRecommendationAllowed(int allowed) {
    putInt("personal_recommendation_allowed_or_not", allowed);
  }

  public int getPersonalRecommendationAllowed() {
    // Stored as an int, not a boolean, and defaults to 1 when absent.
    return getInt("personal_recommendation_allowed_or_not", 1);
  }

  // gxb权限开关
  public void setAllowGxbPermission(boolean allowGxbPermission) {
    putBoolean("allow_gxb_permission", allowGxbPermission);
  }

  public boolean isAllowGxbPermission() {
    return getBoolean("allow_gxb_permission", false);
  }

  // 升级弹窗图片地址
  public void setUpdatePopupImageUrl(String url) {
    putString("update_popup_image_url", url);
  }

  public String getUpdatePopupImageUrl() {
    // Returns an empty string when no url was stored.
    return getString("update_popup_image_url", "");
  }

  // 升级弹窗最新显示时间
  public void setUpdatePopupLatestShowTime(long time) {
    putLong("update_popup_latest_show_time", time);
  }

  public long getUpdatePopupLatestShowTime() {
    // Returns 0 when the popup has no recorded show time.
    return getLong("update_popup_latest_show_time", 0L);
  }

  // 当日弹出提示次数
  public int getLocalDaoliuPopNum() {
    // Even the read writes: the stored count becomes 0 when no pop time exists or the last pop was
    // on another day according to TimeUtils.isSameDay.
    final long time = getLocalDaoliuLatestPopTime();
    // Read after the stored pop time; the two are compared by TimeUtils.isSameDay.
    final long current = System.currentTimeMillis();
    if ((0 == time) || !TimeUtils.isSameDay(time, current)) {
      putInt("local_daoliu_pop_num", 0);
      return 0;
    } else {
      // Same day as the last pop: the stored count is returned as is.
      return getInt("local_daoliu_pop_num", 0);
    }
  }

  public void incrementLocalDaoliuPopNum() {
    // The count is read through getLocalDaoliuPopNum before the time is updated, so a first pop on
    // a new day resets to 0 and stores 1; updating the time first would make the day check pass
    // and carry yesterday's count forward.
    putInt("local_daoliu_pop_num", getLocalDaoliuPopNum() + 1);
    updateLocalDaoliuLatestPopTime();
  }

  // 最后一次提示的时间戳
  private long getLocalDaoliuLatestPopTime() {
    // Returns 0 when no pop was ever recorded, which getLocalDaoliuPopNum treats as "never
    // popped".
    return getLong("local_daoliu_latest_pop_time", 0L);
  }

  private void updateLocalDaoliuLatestPopTime() {
    putLong("local_daoliu_latest_pop_time", System.currentTimeMillis());
  }

  // 导流弹窗连续关闭次数
  public int getLocalDaoliuMaxContinuousCloseNum() {
    return getInt("local_daoliu_max_continuous_close_num", 0);
  }

  public void incrementLocalDaoliuMaxContinuousCloseNum() {
    // Read-then-write: stores the current value plus one, so starting from an absent key gives 1.
    putInt("local_daoliu_max_continuous_close_num", getLocalDaoliuMaxContinuousCloseNum() + 1);
  }

  public void resetLocalDaoliuMaxContinuousCloseNum() {
    // Sets the counter back to 0, the same value an absent key reads as.
    putInt("local_daoliu_max_continuous_close_num", 0);
  }

  // 导流弹窗是否点击过关闭
  public boolean isLocalDaoliuPopClickClose() {
    return getBoolean("local_daoliu_pop_click_close", false);
  }

  public void markLocalDaoliuPopClickClose() {
    // One-way flag: only true is written, and the getter defaults to false.
    putBoolean("local_daoliu_pop_click_close", true);
  }

  // 请求最适合频道开关
  public boolean isBestChannelRequestEnabled() {
    // Only a stored 1 means enabled; 0, the absent default, or any other value such as 2 returns
    // false.
    return 1 == getInt("best_channel_request_config", 0);
  }

  public void setBestChannelRequestConfig(int config) {
    putInt("best_channel_request_config", config);
  }

  // 个推设备uid
  public void setDeviceGeTuiUid(String token) {
    putString("device_ge_tui_uid", token);
  }

  public String getDeviceGeTuiUid() {
    // Returns an empty string until a uid is stored.
    return getString("device_ge_tui_uid", "");
  }
}
