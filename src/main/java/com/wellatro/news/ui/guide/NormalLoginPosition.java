/*
 * Enumerates the places in the app that can ask the user to log in. Each constant pairs a position
 * tag with an optional reminder text shown with the prompt. Callers read these through the getters
 * or the public fields. When a constant is passed to something that stringifies it, both values
 * are printed instead of the constant name.
 */
package com.wellatro.news.ui.guide;

import com.wellatro.account.api.R;

import unnamed.ResourceUtils;

public enum NormalLoginPosition {

    UNKNOW("unknow"),

    // cookie刷新
    COOKIE_FRFRESH("cookieRefresh"),

    //首页查看评论的卡片
    LOGIN_CARD_HOME("logincard_home"),

    //收藏文段
    LOGIN_CARD_FAVOURITE("logincard_favorite", "快速登录收藏内容永久保存"),

    FULL_CONTENT("FullContent"),

    // 收藏
    REQUEST_POSITION_COLLECT("request_position_collect", "快速登录收藏内容永久保存"),

    //设置-登录
    SETTING_LOGIN("setting_login"),

    PAYFREEACTIVITY("PayFeeActivity"),

    //评论登录
    COMMENT("AddCommentFragment", "登录后才可以发表评论哦"),

    //视频登录
    UGC_VINE("UgcVine", "登录后才可以发表视频哦"),


    //点点号-申请
    WEBVIEW_WEMEDIA("yidianhaolist_apply"),

    //点点号-管理
    MINE_WEMEDIA("yidianhao_manage"),

    //发段子时的登录
    JOKE_PUBLISH("AddJokeDialogBuilder", "快速登录发表你的搞笑段子"),
    //搞笑内容
    JOKE_VIEW("AddJokeDialogBuilder", "快速登录发表你的搞笑段子"),

    //书架-跳转书架的登录
    BOOKSHELF("BookShelf"),
    //书籍阅读-跳转书架的登录
    BOOKINFO("BookInfo"),

    //block Ip
    BLOCK_IP("Block_Ip"),

    //fm 预支付
    FM_PRE_PAY("fm_pre_pay"),

    //fm 专辑详情
    FM_ALBUM_DETAIL("fm_album_detail"),

    //购买订单记录跳转
    PURCHASE_RECORD("Purchase_record"),

    RICH_MAN_RACE("rich_man_race"),

    RICH_MAN_RACE_DEEPLINK("rich_man_race_deeplink"),

    //网页请求跳转登录
    WEB_REQUEST("WEB_REQUEST"),

    //悬浮框登录
    LOGIN_TIP("login_tip"),

    //答题的登录
    ANSWER_LOGIN("answer_login"),

    //直播的登录
    ZHIBO_LOGIN("zhibo_login"),

    //我的
    NAVIBAR_PFOFILE_LOGIN("navibar_profile_login"),

    //关注的好友列表
    USER_PROFILE("user_profile", ResourceUtils.getStringById(R.string.after_login_can_follow_friend)),

    //世界杯的mycoupons
    WORLDCUP_GET_VOUCHER("worldcup_get_voucher"),

    //oppo的自动登录
    OPPO_AUTO_LOGIN("OppoAutoLogin"),

    //报名参赛的登录
    LONGTENG_LOGIN("AppToLongTeng", "报名参赛需要手机号登录哦"),

    //金币兴趣
    COIN_INTEREST_LOGIN("coin_interest"),

    //喜马拉雅的收藏
    XIMA_FAVORITE_LOGIN("xima_favoorite", "快速登录收藏内容永久保存"),

    //主页的文字编辑卡片
    HOME_PUBLISH_TEXT("PublishDuanneirong"),

    //掌阅的小说
    TORBEDOR_NOVEL_LOGIN("torbedor_novel"),

    RESET_ERROR_ACCOUNT("reset_error_account");

    /**
     * Position strings are not unique across constants, so valueOf must be given the constant
     * name, never this value.
     */
    public String position;//登录触发的地方
    public String loginReminder;//登录提醒文案


    NormalLoginPosition(String position, String reminder) {
        this.position = position;
        this.loginReminder = reminder;
    }

    /**
     * Constants built with only a tag have a null reminder, and callers must handle that.
     */
    NormalLoginPosition(String position) {
        this.position = position;
        this.loginReminder = null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("position= ").append(position).append("\n").append("loginReminder= ").append(loginReminder);
        return builder.toString();
    }


    public String getPosition() {
        return position;
    }

    public String getLoginReminder() {
        return loginReminder;
    }


}
