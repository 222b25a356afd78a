/*
 * Defines the common contract for per-channel share payload builders. getShareData maps a
 * YdSocialMedia value to one abstract getter per channel, and subclasses supply those getters. The
 * class also holds state exposed through ShareArticleInfo: the dialog title, an action method
 * number and whether the share came from a push. The article identifiers it exposes default to
 * null, and getPage to 0, for card-based subclasses to override. getSinaWeiboToken is a helper
 * shared by the Weibo builders.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.support.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;

import unnamed.CopyShareData;
import unnamed.DingDingShareData;
import unnamed.GlobalDataCache;
import unnamed.MailShareData;
import unnamed.QQShareData;
import unnamed.QZoneShareData;
import unnamed.ResourceUtils;
import unnamed.ShareArticleInfo;
import unnamed.ShareData;
import unnamed.SinaWeiboShareData;
import unnamed.SmsShareData;
import unnamed.SysShareData;
import unnamed.WeiXinShareData;
import unnamed.XinMeiTongShareData;
import unnamed.YouDaoShareData;

public abstract class BaseShareDataAdapter implements IShareDataAdapter, ShareArticleInfo {
    private static final long serialVersionUID = -2127308686850737901L;
    /**
     * Defaults to the share-link string resource, resolved when the object is built.
     * getDialogTitle returns whatever setDialogTitle last stored, including null.
     */
    private String dialogTitle = ResourceUtils.getStringById(R.string.share_link);
    private boolean isFromPush;
    /**
     * Stays 0 unless it is passed to the constructor or changed with setActionMethod. The card
     * adapter passes 20.
     */
    private int actionMethod = 0;

    protected BaseShareDataAdapter() {
    }

    public BaseShareDataAdapter(int actionMethod) {
        this.actionMethod = actionMethod;
    }

    @Override
    @Nullable
    public ShareData getShareData(YdSocialMedia socialMedia) {
        // A null channel yields null here, because a switch on a null enum would throw.
        if (socialMedia == null) {
            return null;
        }

        // WEIXIN and PENGYOUQUAN share one getter, which receives the channel so it can vary the
        // payload. Any constant not listed here yields null.
        switch (socialMedia) {
            case WEIXIN:
            case PENGYOUQUAN:
                return getWeiXinShareData(socialMedia);
            case SINA_WEIBO:
                return getSinaWeiboShareData();
            case QQ:
                return getQQShareData();
            case QZONE:
                return getQZoneShareData();
            case SMS:
                return getSmsShareData();
            case MAIL:
                return getMailShareData();
            case XINMEITONG:
                return getXinMeiTongShareData();
            case YOUDAO:
                return getYouDaoShareData();
            case COPY_TO_CLIPBOARD:
                return getCopyShareData();
            case DINGDING:
                return getDingDingShareData();
            case SYS_SHARE:
                return getSysShareData();
            default:
                return null;
        }
    }

    /**
     * 获取对话框标题
     */
    protected String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    /**
     * 设置是否是从push中分享的文章
     */
    public void setFromPush(boolean fromPush) {
        isFromPush = fromPush;
    }


    @Nullable
    protected static String getSinaWeiboToken(){
        String sinaWeiboToken = null;
        // Reads the third-party token at index 0 from the cached account. When that token is
        // missing the result is null, and the Weibo payloads are still built with it.
        HipuAccount.ThirdPartyToken token = GlobalDataCache.getInstance().getAccount().getToken(0);
        if (token != null) {
            sinaWeiboToken = token.access_token;
        }
        return sinaWeiboToken;
    }

    /**
     * 新美通
     */
    public abstract XinMeiTongShareData getXinMeiTongShareData();


    /**
     * 有道云笔记
     */
    public abstract YouDaoShareData getYouDaoShareData();

    /**
     * 系统分享
     */
    public abstract SysShareData getSysShareData();

    /**
     * 复制到剪贴板
     */
    public abstract CopyShareData getCopyShareData();

    /**
     * 钉钉
     */
    public abstract DingDingShareData getDingDingShareData();

    /**
     * 邮件
     */
    public abstract MailShareData getMailShareData();

    /**
     * QQ
     */
    public abstract QQShareData getQQShareData();

    /**
     * QQ空间
     */
    public abstract QZoneShareData getQZoneShareData();

    /**
     * 新浪微博
     */
    public abstract SinaWeiboShareData getSinaWeiboShareData();

    /**
     * 短信
     */
    public abstract SmsShareData getSmsShareData();

    /**
     * 微信、朋友圈
     * @param socialMedia 分享渠道
     */
    public abstract WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia);

    @Override
    public int getActionMethod() {
        return actionMethod;
    }

    public void setActionMethod(int actionMethod) {
        this.actionMethod = actionMethod;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Nullable
    @Override
    public String getPageId(){
        return null;
    }

    @Nullable
    @Override
    public String getImpId(){
        return null;
    }

    @Nullable
    @Override
    public String getChannelId() {
        return null;
    }

    @Nullable
    @Override
    public Channel getChannel(){
        return null;
    }

    @Nullable
    @Override
    public String getLogMeta() {
        return null;
    }

    @Nullable
    @Override
    public String getId() {
        return null;
    }

    @Override
    public boolean isFromPush() {
        // Reflects the last setFromPush call and is false by default.
        return isFromPush;
    }

    @Override
    public boolean isYidianhao() {
        return false;
    }
}
