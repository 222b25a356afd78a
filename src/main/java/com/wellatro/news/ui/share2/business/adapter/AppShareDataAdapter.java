/*
 * Builds share payloads that promote the app itself rather than a piece of content, one payload
 * per channel. Four strings are captured when the adapter is constructed: a title and a message
 * from string resources, and a download URL and an image URL from the ShareManager2 configuration.
 * BaseShareDataAdapter.getShareData routes each channel to the matching getter here, and each
 * getter passes some of those strings to that channel's builder. The system-share and XINMEITONG
 * getters return null. The copy getter returns null when the message or the URL is empty, so
 * callers must handle a missing payload.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.wellatro.news.R;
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
import unnamed.ResourceUtils;
import unnamed.ShareManager2;
import unnamed.SinaWeiboShareData;
import unnamed.SmsShareData;
import unnamed.SysShareData;
import unnamed.WeiXinShareData;
import unnamed.XinMeiTongShareData;
import unnamed.YouDaoShareData;

public class AppShareDataAdapter extends BaseShareDataAdapter {
    private static final long serialVersionUID = 2020482330044663385L;
    /**
     * These four fields are read once, when the object is created. An existing adapter never sees
     * later changes to the resources or to the ShareManager2 config. Creating the adapter also
     * dereferences ShareManager2.getInstance().getConfig().
     */
    private final String title = ResourceUtils.getStringById(R.string.share_title);
    private final String content= ResourceUtils.getStringById(R.string.share_app_message);
    private final String appUrl = ShareManager2.getInstance().getConfig().getDownloadUrl();
    private final String imageUrl =  ShareManager2.getInstance().getConfig().getShareImageUrl();

    @Override
    public CopyShareData getCopyShareData() {

        // Clipboard text needs both the message and the download URL. If either is null or empty,
        // no copy payload is offered.
        if (TextUtils.isEmpty(this.content) || TextUtils.isEmpty(appUrl)) {
            return null;
        }
       // The text is message, newline, URL, a space, then the share-title resource. For example,
       // message M, URL U and title T give "M\nU T".
       return  new CopyShareData.Builder(YdShareDataType.DEFAULT)
                .setText(this.content + "\n" + this.appUrl + " " + ResourceUtils.getStringById(R.string.share_title))
                .build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        return new DingDingShareData.Builder(appUrl)
                .setTitle(this.title)
                .setContent(this.content)
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        // Empty date and source are passed, so the mail body carries only message, title and URL.
        // A null result becomes an empty string.
        CharSequence html = ShareUtil.buildShareSpanned(this.content, this.title, "", "", this.appUrl);
        return new MailShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(this.title)
                .setContent(html == null ? "" : html.toString())
                .build();
    }

    @Override
    public QQShareData getQQShareData() {
        return new QQShareData.Builder(YdShareDataType.DEFAULT)
                .setUrl(this.appUrl)
                .setTitle(this.title)
                .setSummary(this.content)
                .setImageUrl(this.imageUrl)
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // The QZone builder takes a list, so the single configured image URL is wrapped in a
        // one-element list, even if that URL is null.
        Collection<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(imageUrl);
        return new QZoneShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setSummary(this.content)
                .setUrl(appUrl)
                .setImageUrls(imageUrlList)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        // Title and message are joined with no separator, then a newline and the URL. The token
        // comes from getSinaWeiboToken and is null when the account has no token.
        SinaWeiboShareData sinaWeiboShareData = new SinaWeiboShareData
                .Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setText(title + content + "\n" + appUrl)
                .setImageUrl(imageUrl).build();
        return sinaWeiboShareData;
    }

    @Override
    public SmsShareData getSmsShareData() {
        // Unlike the copy payload, an SMS payload is still built when the message is empty, but
        // its text is then null. The URL is not checked here.
        String text = null;
        if (!TextUtils.isEmpty(this.content)) {
            text = this.content + "\n" + this.appUrl + " " + ResourceUtils.getStringById(R.string.share_title);
        }
        return new SmsShareData.Builder(YdShareDataType.DEFAULT).setText(text).build();
    }

    @Override
    public SysShareData getSysShareData() {
        return null;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {
        // The thumbnail is the configured app icon decoded from resources, not the share image
        // URL. socialMedia is ignored, so WEIXIN and PENGYOUQUAN receive the same web-page
        // payload.
        Bitmap image =  BitmapFactory.decodeResource(ResourceUtils.getResources(),
                ShareManager2.getInstance().getConfig().getAppIconResId());

        return new WeiXinShareData.WebPageBuilder(appUrl).
                setTitle(title).
                setContent(content).setThumbImage(image).build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        return null;
    }

    @Override
    public YouDaoShareData getYouDaoShareData() {
        // The YOUDAO content is HTML from buildShareHtml, with empty date and source, the same
        // inputs the mail body uses.
        return new YouDaoShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setContent(ShareUtil.buildShareHtml(content, title, "", "", appUrl))
                .build();
    }
}
