/*
 * Builds the payload each share target needs for one channel page, from four private getters:
 * link, title, summary and image. Every getXxxShareData method reads those getters at call time,
 * so a change to a fallback rule reaches every target at once. A share url set through setShareUrl
 * is used by any payload built after it, and an empty one counts as unset. With a null channel the
 * title and image are null, and the link is null unless a share url was set; getCopyShareData then
 * returns null instead of a payload.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.CopyShareData;
import unnamed.DingDingShareData;
import unnamed.MailShareData;
import unnamed.QQShareData;
import unnamed.QZoneShareData;
import unnamed.ShareManager2;
import unnamed.SinaWeiboShareData;
import unnamed.SmsShareData;
import unnamed.SysShareData;
import unnamed.WeiXinShareData;
import unnamed.XinMeiTongShareData;
import unnamed.YouDaoShareData;

/**
 * Shares a channel page: the channel's link with its name, summary and image. The share sheet
 * loads the channel's share link in the background (setShareUrl); until then the channel's own
 * link is shared.
 */
public class ChannelShareDataAdapter extends BaseShareDataAdapter {
    private static final long serialVersionUID = 3182946574012937720L;

    /**
     * May be null; every getter and getChannelId check it before reading a field.
     */
    private final Channel channel;
    /**
     * Not final: it stays null until setShareUrl is called, and getUrl reads it again on every
     * call.
     */
    private String shareUrl;

    public ChannelShareDataAdapter(Channel channel) {
        this.channel = channel;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * The link the server gave, else the channel's own url, else the app's channel page of the
     * channel's share id (or from-id).
     */
    private String getUrl() {
        if (!TextUtils.isEmpty(shareUrl)) {
            return shareUrl;
        }
        if (channel == null) {
            return null;
        }
        if (!TextUtils.isEmpty(channel.url)) {
            return channel.url;
        }
        // An empty shareId falls back to fromId; for example, shareId "" and fromId "abc" give the
        // configured channel url followed by "abc".
        String id = TextUtils.isEmpty(channel.shareId) ? channel.fromId : channel.shareId;
        // When both ids are empty this returns null rather than the bare configured base url.
        return TextUtils.isEmpty(id) ? null : ShareManager2.getInstance().getConfig().getChannelUrl() + id;
    }

    private String getTitle() {
        return channel == null ? null : channel.name;
    }

    private String getContent() {
        // An empty summary falls back to the channel name, so a channel with no summary shares its
        // name as both title and content.
        return channel == null || TextUtils.isEmpty(channel.summary) ? getTitle() : channel.summary;
    }

    private String getImage() {
        // The image goes through ShareUtil.normalizeShareUrl before any target gets it.
        return channel == null ? null : ShareUtil.normalizeShareUrl(channel.image);
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Copying needs a link, so when the built url is empty no copy payload is made and null is
        // returned.
        String url = ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.COPY_TO_CLIPBOARD);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new CopyShareData.Builder(YdShareDataType.DEFAULT)
                .setText(getTitle() + " " + url)
                .build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        return new DingDingShareData.Builder(ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.DINGDING))
                .setTitle(getTitle())
                .setContent(getContent())
                .setImageUrl(getImage())
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        // The mail body is built as a spanned text from content, title and link, then flattened to
        // a plain string; a null body becomes empty content.
        CharSequence body = ShareUtil.buildShareSpanned(getContent(), getTitle(), null, null,
                ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.MAIL));
        return new MailShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(getTitle())
                .setContent(body == null ? "" : body.toString())
                .build();
    }

    @Override
    public QQShareData getQQShareData() {
        return new QQShareData.Builder(YdShareDataType.DEFAULT)
                .setUrl(ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.QQ))
                .setTitle(getTitle())
                .setSummary(getContent())
                .setImageUrl(getImage())
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // QZone takes a collection of images; this list always holds exactly one entry, which is
        // null when there is no channel.
        Collection<String> imageUrls = new ArrayList<>();
        imageUrls.add(getImage());
        return new QZoneShareData.Builder(YdShareDataType.DEFAULT)
                .setUrl(ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.QZONE))
                .setTitle(getTitle())
                .setSummary(getContent())
                .setImageUrls(imageUrls)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        // Weibo gets a single text of the name, a newline and the link, with the image separately,
        // plus the token from the base adapter.
        return new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setText(getTitle() + "\n" + ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.SINA_WEIBO))
                .setImageUrl(getImage())
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        return new SmsShareData.Builder(YdShareDataType.DEFAULT)
                .setText(getContent() + "\n" + ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.SMS))
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        return new SysShareData.Builder(YdShareDataType.DEFAULT)
                .setDialogTitle(getDialogTitle())
                .setTitle(getTitle())
                .setContent(getContent() + "\n" + ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.SYS_SHARE))
                .build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {
        // The caller passes the WeChat target, so this one method builds the link for whichever
        // WeChat medium is asked for; the thumbnail is a bitmap loaded from the channel image by
        // ShareUtil.
        return new WeiXinShareData.WebPageBuilder(ShareUtil.buildShareUrl(getUrl(), socialMedia))
                .setTitle(getTitle())
                .setContent(getContent())
                .setThumbImage(channel == null ? null : ShareUtil.loadShareThumbnail(channel.image, false))
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        // This target separates content and link with "\r\n", where SMS, system share and Weibo
        // use "\n".
        return new XinMeiTongShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(getTitle())
                .setContent(getContent() + "\r\n" + ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.XINMEITONG))
                .setImageUrl(getImage())
                .build();
    }

    @Override
    public YouDaoShareData getYouDaoShareData() {
        return new YouDaoShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(getTitle())
                .setContent(ShareUtil.buildShareHtml(getContent(), getTitle(), null, null,
                        ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.YOUDAO)))
                .build();
    }

    @Nullable
    @Override
    public Channel getChannel() {
        return channel;
    }

    @Nullable
    @Override
    public String getChannelId() {
        return channel == null ? null : channel.id;
    }

    @Nullable
    @Override
    public String getId() {
        // Reports the channel id as the adapter's id, so it is null when there is no channel.
        return getChannelId();
    }
}
