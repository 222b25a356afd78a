/*
 * Builds per-channel share payloads for a talk feed item from an id, title, summary and image URL.
 * The constructor derives the item URL from the id. It also starts an asynchronous download of the
 * image to its cache path when that path does not already hold a decodable file. Each getter
 * combines title, summary and URL, mostly through ShareUtil.buildShareUrl with the target channel,
 * into that channel's builder. The system, XinMeiTong and YouDao getters return null.
 */
package com.wellatro.news.ui.share2;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.CachePathUtil;
import unnamed.CopyShareData;
import unnamed.DingDingShareData;
import unnamed.FileDownloadTask;
import unnamed.MailShareData;
import unnamed.QQShareData;
import unnamed.QZoneShareData;
import unnamed.ResourceUtils;
import unnamed.SinaWeiboShareData;
import unnamed.SmsShareData;
import unnamed.SysShareData;
import unnamed.WeiXinShareData;
import unnamed.XinMeiTongShareData;
import unnamed.YouDaoShareData;

@NBSInstrumented
public class TalkFeedShareDataAdapter extends BaseShareDataAdapter {
    private static final long serialVersionUID = -1303521993218603369L;

    private final String url;
    private final String title;
    private final String summary;
    private final String image;

    public TalkFeedShareDataAdapter(int talkFeedId, String title, String summary, String image) {
        this.title = title;
        this.summary = summary;
        // The id is appended to a fixed talk base URL, so id 42 makes the URL end in 42.
        this.url = "https://www.newsapp.example/talk/" + talkFeedId;
        this.image = image;

        String queryImageUrl = ShareUtil.buildImageUrl(image, false);
        // An empty URL from buildImageUrl skips caching entirely; otherwise the download starts
        // only when the cache path has no decodable bitmap.
        if (!TextUtils.isEmpty(queryImageUrl)) {
            String path = CachePathUtil.getCachePath(queryImageUrl, 3, null);
            if (!checkImageExist(path)) {
                FileDownloadTask task = new FileDownloadTask();
                task.downloadAsync(queryImageUrl, path, false);
            }
        }
    }

    /**
     * Decodes the whole file as its test, so an empty path, a missing file or a file present but
     * not a valid image all count as absent and lead to a fresh download.
     */
    private static boolean checkImageExist(String path) {
        return !TextUtils.isEmpty(path)
                && NBSBitmapFactoryInstrumentation.decodeFile(path) != null;
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Copy text uses the raw URL, not one passed through buildShareUrl: title "A" gives "A", a
        // space, then the URL.
        String text = title + " " + url;
        return new CopyShareData.Builder(YdShareDataType.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        return new DingDingShareData.Builder(ShareUtil.buildShareUrl(url, YdSocialMedia.DINGDING))
                .setContent(summary)
                .setTitle(title)
                .setImageUrl(image)
                .build();
    }

    @Override
    public MailShareData getMailShareData() {
        // The local url hides the field; the channel-tagged form goes into the mail body while the
        // field itself is left as built.
        String url = ShareUtil.buildShareUrl(this.url, YdSocialMedia.MAIL);
        CharSequence body = ShareUtil.buildShareSpanned(summary, title, null, null, url);
        // A null body from buildShareSpanned becomes empty content rather than a null string.
        return new MailShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(title)
                .setContent(body == null ? "" : body.toString())
                .build();
    }

    @Override
    public QQShareData getQQShareData() {
        return new QQShareData.Builder(YdShareDataType.DEFAULT)
                .setUrl(ShareUtil.buildShareUrl(url, YdSocialMedia.QQ))
                .setTitle(title)
                .setSummary(summary)
                .setImageUrl(ShareUtil.getShareImageUrl(image))
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // QZone takes a collection; here it holds only the single item image, which is whatever
        // the constructor received.
        Collection<String> imageUris = new ArrayList<String>();
        imageUris.add(image);
        return new QZoneShareData.Builder(YdShareDataType.DEFAULT)
                .setUrl(ShareUtil.buildShareUrl(url, YdSocialMedia.QZONE))
                .setTitle(title)
                .setSummary(summary)
                .setImageUrls(imageUris)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        // Weibo text is the title, a newline and the tagged URL; the image URL is passed as is,
        // whereas the QQ getter runs it through getShareImageUrl.
        return new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setText(title + "\n" + ShareUtil.buildShareUrl(url, YdSocialMedia.SINA_WEIBO))
                .setImageUrl(image)
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // The SMS body is the summary, a newline, the tagged URL, a space and a resource label
        // string.
        String smsBody = summary
                + "\n"
                + ShareUtil.buildShareUrl(url, YdSocialMedia.SMS)
                + " " + ResourceUtils.getStringById(R.string.zhibo_title);
        return new SmsShareData.Builder(YdShareDataType.DEFAULT)
                .setText(smsBody)
                .build();
    }

    /**
     * No payload for the system share channel; XinMeiTong and YouDao below also return null.
     */
    @Override
    public SysShareData getSysShareData() {
        return null;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {
        // Uses the three-argument buildShareUrl with null as the last argument, and loads the
        // thumbnail through ShareUtil.loadShareBitmap each time this is called.
        return new WeiXinShareData.Builder(ShareUtil.buildShareUrl(url, socialMedia, null))
                .setTitle(title)
                .setDescription(summary)
                .setThumbnail(ShareUtil.loadShareBitmap(image, false))
                .build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        return null;
    }

    @Override
    public YouDaoShareData getYouDaoShareData() {
        return null;
    }
}
