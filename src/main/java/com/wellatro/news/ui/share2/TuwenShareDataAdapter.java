/*
 * Builds per-channel share payloads for an image-text live article from a Bundle. The constructor
 * fills title, content and a document URL from the bundle's "title", "content", "docid" and
 * "title_sn" entries. With no bundle, it falls back to resource strings and a base article URL.
 * Every getter reads that state, with the URL from getRealShareUrl, and formats it for one
 * channel, mostly through ShareUtil.buildShareUrl. Images come from a fixed logo URL resource, or
 * for WeChat from a bundled drawable. getWeChatImg separately asks the live plugin's class loader
 * for a share bitmap by reflection.
 */
package com.wellatro.news.ui.share2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.R;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.CopyShareData;
import unnamed.DingDingShareData;
import unnamed.LogUtils;
import unnamed.MailShareData;
import unnamed.QQShareData;
import unnamed.QZoneShareData;
import unnamed.ReflectUtil;
import unnamed.ResourceUtils;
import unnamed.SinaWeiboShareData;
import unnamed.SmsShareData;
import unnamed.SysShareData;
import unnamed.WeiXinShareData;
import unnamed.XinMeiTongShareData;
import unnamed.YouDaoShareData;

@NBSInstrumented
public class TuwenShareDataAdapter extends BaseShareDataAdapter {
    private static final long serialVersionUID = -5502974557302449821L;

    private final String imageUrl;
    private String url;
    private String title;
    private String content;

    private String docId;
    private int titleSn;

    private static final int LOGO_ID = R.drawable.tuwen_zhibo;
    public static final String PLUGIN_ZHIBO = "zhiboplug";


    public TuwenShareDataAdapter(Bundle bundle) {
        // Set before any bundle check, so the logo URL is present even when the constructor
        // returns early.
        imageUrl = ResourceUtils.getStringById(R.string.tuwen_share_logo_addr);
        if (bundle != null) {
            // If title, content or docid is missing or empty, the constructor stops here and
            // title, content, docId and url all stay null; getCopyShareData and getSmsShareData
            // then return null.
            if (TextUtils.isEmpty(bundle.getString("title")) || TextUtils.isEmpty(bundle.getString("content")) ||
                    TextUtils.isEmpty(bundle.getString("docid"))) {
                return;
            }
            title = bundle.getString("title");
            content = bundle.getString("content");
            docId = bundle.getString("docid");
            // Bundle.getInt yields 0 when "title_sn" is absent, so the URL then ends in
            // title_sn=0.
            titleSn = bundle.getInt("title_sn");
            url = buildDocShareUrl(docId, titleSn);
        } else {
            //一个兜底方案
            title = ResourceUtils.getStringById(R.string.tuwen_title);
            content = ResourceUtils.getStringById(R.string.tuwen_content);
            url = "https://www.newsapp.example/article/";
        }

    }

    /**
     * The one place every getter takes the URL from; it returns whatever the constructor set,
     * possibly null.
     */
    private String getRealShareUrl() {
        return url;
    }

    /**
     * Returns null for an empty docid; otherwise the article base URL plus docid and a title_sn
     * query, so docid "abc" with titleSn 2 ends in "abc?title_sn=2".
     */
    public static String buildDocShareUrl(CharSequence docid, int titleSn) {
        return TextUtils.isEmpty(docid) ? null : "https://www.newsapp.example/article/" + docid + "?title_sn=" + titleSn;
    }

    @Override
    public CopyShareData getCopyShareData() {
        final String url = getRealShareUrl();
        // An empty URL gives no copy payload at all rather than text with a blank link.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String text = title + " " + url;
        return new CopyShareData.Builder(YdShareDataType.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        return new DingDingShareData.Builder(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.DINGDING))
                .setTitle(title)
                .setContent(content)
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        String shareContent = ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.MAIL);
        // The channel-tagged URL is passed last to buildShareSpanned along with content and title;
        // a null result becomes empty mail content.
        CharSequence body = ShareUtil.buildShareSpanned(content, title, null, null, shareContent);
        return new MailShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setContent(body == null ? "" : body.toString())
                .build();
    }

    @Override
    public QQShareData getQQShareData() {
        // Unlike the Weibo and DingDing getters, QQ gets the logo URL run through
        // ShareUtil.getShareImageUrl.
        return new QQShareData.Builder(YdShareDataType.DEFAULT)
                .setUrl(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.QQ))
                .setTitle(title)
                .setSummary(content)
                .setImageUrl(ShareUtil.getShareImageUrl(imageUrl))
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // QZone takes a collection; here it holds only the logo URL.
        Collection<String> imageUris = new ArrayList<String>();
        imageUris.add(imageUrl);
        return new QZoneShareData.Builder(YdShareDataType.DEFAULT)
                .setUrl(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.QZONE))
                .setTitle(title)
                .setSummary(content)
                .setImageUrls(imageUris)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        return new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setText(title + "\n" + ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.SINA_WEIBO))
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // No SMS payload without content; otherwise the body is content, a newline, the tagged
        // URL, a space and the tuwen title resource.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String smsBody = content
                + "\n"
                + ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.SMS)
                + " " + ResourceUtils.getStringById(R.string.tuwen_title);
        return new SmsShareData.Builder(YdShareDataType.DEFAULT)
                .setText(smsBody)
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        // Content and URL are joined with no separator between them.
        return new SysShareData.Builder(YdShareDataType.DEFAULT)
                .setDialogTitle(getDialogTitle())
                .setTitle(title)
                .setContent(content + getRealShareUrl())
                .build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {
        // Uses the two-argument buildShareUrl with the given WeChat media value, and decodes the
        // LOGO_ID drawable as thumbnail on each call.
        return new WeiXinShareData.Builder(ShareUtil.buildShareUrl(getRealShareUrl(), socialMedia))
                .setTitle(title)
                .setDescription(content)
                .setThumbnail(NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), LOGO_ID))
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        // The URL is built with YdSocialMedia.YOUDAO, as in getYouDaoShareData below; title T
        // gives title "【T】" and content "【T】", CRLF, then the URL.
        String url = ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.YOUDAO);
        String bracketTitle = "【" + title + "】";
        String text = bracketTitle + "\r\n" + url;
        return new XinMeiTongShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(bracketTitle)
                .setContent(text)
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public YouDaoShareData getYouDaoShareData() {
        // Same text as the XinMeiTong getter, but the payload title is the plain title and no
        // image is set.
        String url = ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.YOUDAO);
        String bracketTitle = "【" + title + "】";
        String text = bracketTitle + "\r\n" + url;
        return new YouDaoShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setContent(text)
                .build();
    }

    @Override
    public int getPage() {
        return 133;
    }

    public static Bitmap getWeChatImg(String path) {
        Bitmap bitmap = null;
        // When no class loader comes back for PLUGIN_ZHIBO, the call is skipped and null is
        // returned.
        ClassLoader classLoader = RePlugin.fetchClassLoader(PLUGIN_ZHIBO);
        if (classLoader != null) {
            try {
                // Calls the plugin's static getWeChatShareImg(String) by class and method name;
                // any exception is printed and the method returns null.
                bitmap = (Bitmap) ReflectUtil.invokeStaticMethod(classLoader, "com.wellatro.news.zhiboplug.share.Share", "getWeChatShareImg", new Class[]{String.class}, path);
                LogUtils.logWarning("tag", "111");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}
