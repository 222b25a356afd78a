/*
 * Turns one title, text, link and image into the share data of each place. Every link is the url
 * with that place's code added by ShareUtil.buildShareUrl. The text falls back to the title when
 * it is empty, and the image is made a full url by normalizeShareUrl, except for WeChat, which
 * gets a scaled cached thumbnail. Places that take one block of text get the title or content
 * joined with the link, while mail and YouDao get formatted text built by ShareUtil.
 */
package com.wellatro.news.ui.share2;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.CopyShareData;
import unnamed.DingDingShareData;
import unnamed.MailShareData;
import unnamed.QQShareData;
import unnamed.QZoneShareData;
import unnamed.SinaWeiboShareData;
import unnamed.SmsShareData;
import unnamed.SysShareData;
import unnamed.WeiXinShareData;
import unnamed.XinMeiTongShareData;
import unnamed.YouDaoShareData;

/**
 * Shares the page of an ad (or a page a web page asks to share): its link with a title, text and
 * image. The ad card is kept for the ad's share statistics.
 */
public class WebAdShareDataAdapter extends BaseShareDataAdapter {
    /**
     * A fixed value keeps an adapter serialized before a change to the fields readable after it.
     */
    private static final long serialVersionUID = -1457200931577382745L;

    private final String title;
    private final String content;
    private final String url;
    private final String imageUrl;
    private final AdvertisementCard card;

    public WebAdShareDataAdapter(String title, String content, String url, String imageUrl, AdvertisementCard card) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.card = card;
    }

    public AdvertisementCard getCard() {
        return card;
    }

    public String getUrl() {
        return url;
    }

    private String getTitle() {
        return title;
    }

    private String getContent() {
        // For example, an empty or null content with title "Sale" gives "Sale".
        return TextUtils.isEmpty(content) ? title : content;
    }

    private String getImage() {
        // A path such as "a/b.jpg" becomes the image host followed by that path; http and https
        // urls and empty values pass through unchanged.
        return ShareUtil.normalizeShareUrl(imageUrl);
    }

    @Override
    public CopyShareData getCopyShareData() {
        // buildShareUrl returns an empty url as it is, so there is nothing to copy and null is
        // returned. Otherwise, title "Sale" and url "u?id=1" give "Sale u?id=1&s=" followed by the
        // clipboard's code.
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
        // Date and source are null, so the body holds only the title, the text and the link; a
        // null result becomes an empty body.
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
        // The list holds the single image, which stays null or empty when imageUrl is.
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
        // The token comes from getSinaWeiboToken of the base adapter; the text is the title, a
        // line break and the link.
        return new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setText(getTitle() + "\n" + ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.SINA_WEIBO))
                .setImageUrl(getImage())
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // SMS puts the content, not the title, before the link.
        return new SmsShareData.Builder(YdShareDataType.DEFAULT)
                .setText(getContent() + "\n" + ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.SMS))
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        // The dialog title comes from getDialogTitle of the base adapter.
        return new SysShareData.Builder(YdShareDataType.DEFAULT)
                .setDialogTitle(getDialogTitle())
                .setTitle(getTitle())
                .setContent(getContent() + "\n" + ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.SYS_SHARE))
                .build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {
        // The media passed in goes into the link, so each WeChat place gets its own code. The
        // thumbnail is the cached full image (false means not the thumbnail url), scaled so that
        // its longer side is at most 150 pixels: 600×300 becomes 150×75. It is null when the image
        // was not cached before the share.
        return new WeiXinShareData.WebPageBuilder(ShareUtil.buildShareUrl(getUrl(), socialMedia))
                .setTitle(getTitle())
                .setContent(getContent())
                .setThumbImage(ShareUtil.loadShareThumbnail(imageUrl, false))
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        // Here "\r\n" separates the content from the link.
        return new XinMeiTongShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(getTitle())
                .setContent(getContent() + "\r\n" + ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.XINMEITONG))
                .setImageUrl(getImage())
                .build();
    }

    @Override
    public YouDaoShareData getYouDaoShareData() {
        // buildShareHtml escapes the title, the text and the link's text; with a null date and
        // source it writes no date paragraph.
        return new YouDaoShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(getTitle())
                .setContent(ShareUtil.buildShareHtml(getContent(), getTitle(), null, null,
                        ShareUtil.buildShareUrl(getUrl(), YdSocialMedia.YOUDAO)))
                .build();
    }
}
