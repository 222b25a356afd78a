/*
 * Builds share payloads for one feed card, per channel, from the card's title, summary, image and
 * document URL. create picks a card-type-specific subclass or falls back to this class. The
 * constructor sets the action method to 20 and starts an asynchronous pre-download of the card
 * image into the local cache when no decodable copy is there yet. Each channel getter combines
 * getTitle, getContent, getDocUrl and getSource, which subclasses may override. Most getters pass
 * the document URL through ShareUtil.buildShareUrl together with their channel and this adapter.
 * Most getters return null when the card is null, and the reporting identifiers are read straight
 * from card fields.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.CachePathUtil;
import unnamed.CopyShareData;
import unnamed.DingDingShareData;
import unnamed.ExperimentManager;
import unnamed.FileDownloadTask;
import unnamed.MailShareData;
import unnamed.QQShareData;
import unnamed.QZoneShareData;
import unnamed.ResourceUtils;
import unnamed.SinaWeiboShareData;
import unnamed.SmsShareData;
import unnamed.SysShareData;
import unnamed.WeiXinShareData;
import unnamed.WechatMiniProgramShareConfig;
import unnamed.XinMeiTongShareData;
import unnamed.YouDaoShareData;

public class BaseCardShareDataAdapter extends BaseShareDataAdapter {
    private static final long serialVersionUID = -4692599709961040418L;

    protected Card card;
    protected Channel channel;
    /**
     * Set by callers and read only by getMailShareData, which hands it to buildShareSpanned. The
     * XINMEITONG and YOUDAO bodies use card.date instead.
     */
    public String date;

    BaseCardShareDataAdapter(Card card, Channel channel) {
        // 20 is the action method later reported through getActionMethod.
        super(20);
        this.card = card;
        this.channel = channel;
        // Called from the constructor, so the image pre-fetch begins as soon as the adapter is
        // built; the constructor does not wait for the download.
        preDownloadImage();
    }

    private void preDownloadImage() {
        if (card != null) {
            // Uses the same buildImageUrl(image, false) call as the DingDing payload. An empty
            // result skips the pre-fetch entirely.
            String imageUrl = ShareUtil.buildImageUrl(card.image, false);

            if (!TextUtils.isEmpty(imageUrl)) {
                // A cached file that decodes to a bitmap counts as present. Otherwise an
                // asynchronous download to that cache path is started.
                String imgLocalPath = CachePathUtil.getLocalPath(imageUrl, 3, null);
                if (!checkImageExist(imgLocalPath)) {
                    FileDownloadTask task = new FileDownloadTask();
                    //预下载图片
                    task.downloadAsync(imageUrl, imgLocalPath, false);
                }
            }
        }
    }

    /**
     * The checks run in this order, so a card matching more than one type gets the first matching
     * adapter. Any other card, including null, gets this base class.
     */
    public static BaseCardShareDataAdapter create(Card card, Channel channel) {
        if (card instanceof JikeCard) {
            return new JikeCardShareDataAdapter(card, channel);
        }
        if (card instanceof JokeCard) {
            return new JokeCardShareDataAdapter(card, channel);
        }
        if (card instanceof PictureCard) {
            return new PictureCardShareDataAdapter(card, channel);
        }
        if (card instanceof VideoLiveJikeCard) {
            return new VideoLiveJikeCardShareDataAdapter(card, channel);
        }
        if (card instanceof XimaAudioCard) {
            return new XimaAudioCardShareDataAdapter(card, channel);
        }
        return new BaseCardShareDataAdapter(card, channel);
    }

    public Card getCard() {
        return card;
    }

    private static boolean checkImageExist(String imgLocalPath) {
        // Decoding the file is the existence test, so a file that is present but cannot be decoded
        // counts as missing and is downloaded again.
        return !TextUtils.isEmpty(imgLocalPath) && BitmapFactory.decodeFile(imgLocalPath) != null;
    }

    protected String getContent() {
        if (card == null) {
            return "";
        }

        // Only ContentCard and PKCard supply a summary. Every other card type, and a null or empty
        // summary, yields an empty string, so this method never returns null.
        String content = null;
        if (card instanceof ContentCard) {
            content = ((ContentCard) card).summary;
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
        } else if (card instanceof PKCard) {
            content = ((PKCard) card).summary;
        }

        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        return content;
    }

    protected String getTitle() {
        // Falls back to the share-title resource when there is no card or when the card's title is
        // null or empty.
        if (card == null || TextUtils.isEmpty(this.card.title)) {
            return ResourceUtils.getStringById(R.string.share_title);
        }
        return this.card.title;
    }

    protected String getSource() {
        // Null for any card that is not a ContentCard. The mail, XINMEITONG and YOUDAO bodies pass
        // this value on as the source.
        if (card instanceof ContentCard) {
            return ((ContentCard) card).source;
        }
        return null;
    }

    protected String getDocUrl() {
        if (card == null) {
            return null;
        }

        // An audio card whose mAudioSrc equals that literal, ignoring case, shares its own url
        // directly when that url is non-empty. Otherwise it follows the general rule below.
        if ((card instanceof AudioCard) && "ifeng".equalsIgnoreCase(((AudioCard) card).mAudioSrc)) {
            if (!TextUtils.isEmpty(card.url)) {
                return card.url;
            }
        }

        String url;
        // A card id takes priority, and the link is built from id and title_sn. card.url is used
        // only when there is no id. With neither, the result is null.
        if (!TextUtils.isEmpty(card.id)) {
            //构建文章链接
            url = ShareUtil.buildArticleUrl(card.id, card.title_sn);
        } else {
            if (!TextUtils.isEmpty(card.url)) {
                return card.url;
            }
            url = null;
        }
        return url;
    }

    protected Bitmap getWechatThumbImage() {
        // Reads the same image field as the pre-fetch. The mini-program branch of the WeiXin
        // payload loads with loadShareThumbnail instead.
        return ShareUtil.loadShareBitmap(card.image, false);
    }

    protected String getWeiboSummary(YdSocialMedia socialMedia) {
        // Produces the title in corner brackets, the from-app resource string, a newline, then the
        // channel-specific share URL. For example, title T gives 【T】, the suffix, a newline, and
        // the URL.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getTitle())) {
            sb.append('【').append(this.getTitle()).append('】');
        }
        sb.append(ResourceUtils.getStringById(R.string.share_from_wellatro)).append('\n');
        sb.append(ShareUtil.buildShareUrl(getDocUrl(), socialMedia, this));
        return sb.toString();
    }

    @Override
    public CopyShareData getCopyShareData() {
        CopyShareData copyShareData = null;
        // The clipboard needs a share URL; if the built URL is empty, nothing is copied.
        String url = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.COPY_TO_CLIPBOARD, this);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String title = getTitle();

        String seperator = " ";
        StringBuilder sb = new StringBuilder();
        // Builds "URL resource" first, then prefixes the title when it is non-empty. For example,
        // title T, URL U and resource R give "T U R".
        sb.append(url).append(seperator).append(ResourceUtils.getStringById(R.string.share_title));
        String urlWithTitle = sb.toString();
        if (!TextUtils.isEmpty(title)) {
            sb.setLength(0);
            sb.append(title).append(seperator).append(urlWithTitle);
            urlWithTitle = sb.toString();
        }

        copyShareData = new CopyShareData.Builder(YdShareDataType.DEFAULT).setText(urlWithTitle).build();
        return copyShareData;
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        DingDingShareData dingdingShareData = null;
        if (card == null) {
            return null;
        }
        // DingDing gets the raw document URL without buildShareUrl. Its image comes from
        // buildImageUrl rather than normalizeShareUrl.
        String url = getDocUrl();

        String title = this.getTitle();
        String content = getContent();
        String image = ShareUtil.buildImageUrl(this.card.image, false);

        dingdingShareData = new DingDingShareData.Builder(url)
                .setTitle(title)
                .setContent(content)
                .setImageUrl(image)
                .build();
        return dingdingShareData;
    }

    @Override
    public MailShareData getMailShareData() {
        MailShareData mailShareData = null;
        if (card == null) {
            return null;
        }

        //title
        String title_tmp = getTitle();
        String mailTitle;
        // The mail subject is the share-title resource, a space, then the card title. For example,
        // R and T give "R T".
        if (TextUtils.isEmpty(title_tmp)) {
            mailTitle = ResourceUtils.getStringById(R.string.share_title);
        } else {
            mailTitle = ResourceUtils.getStringById(R.string.share_title) + " " + title_tmp;
        }
        String mailContent = null;
        //content
        String url = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.MAIL, this);
        // The body includes the caller-set date field and the card source. A null result is
        // replaced by an empty string.
        CharSequence html = ShareUtil.buildShareSpanned(getContent(), mailTitle, date, getSource(), url);
        mailContent = (html == null ? "" : html.toString());
        mailShareData = new MailShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(mailTitle)
                .setContent(mailContent)
                .build();
        return mailShareData;
    }

    @Override
    public QQShareData getQQShareData() {
        QQShareData qqShareData = null;
        if (card == null) {
            return null;
        }

        //title
        String title = getTitle();
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtils.getStringById(R.string.share_title);
        }

        //链接
        String url = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.QQ, this);
        String summary = getContent();
        // The QQ image goes through normalizeShareUrl and then getShareImageUrl, a second step
        // that QZone and Weibo do not take.
        String image = ShareUtil.getShareImageUrl(ShareUtil.normalizeShareUrl(this.card.image));

        qqShareData = new QQShareData.Builder(YdShareDataType.DEFAULT)
                .setUrl(url)
                .setTitle(title)
                .setSummary(summary)
                .setImageUrl(image)
                .build();
        return qqShareData;
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        QZoneShareData qzoneShareData = null;
        if (card == null) {
            return null;
        }
        String url = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.QZONE, this);

        //title
        String title = getTitle();
        // Only a null title falls back. Otherwise the share-title resource is appended with no
        // separator, so T and R give "TR".
        if (title == null) {
            title = ResourceUtils.getStringById(R.string.share_title);
        } else {
            title = title + ResourceUtils.getStringById(R.string.share_title);
        }

        String summary = getContent();
        String imageUrl = ShareUtil.normalizeShareUrl(this.card.image);
        Collection<String> imageUrlList = new ArrayList<>();
        // QZone expects a collection, so the one normalized image URL becomes a single-element
        // list.
        imageUrlList.add(imageUrl);
        qzoneShareData = new QZoneShareData.Builder(YdShareDataType.DEFAULT)
                .setUrl(url)
                .setTitle(title)
                .setSummary(summary)
                .setImageUrls(imageUrlList)
                .build();
        return qzoneShareData;
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        SinaWeiboShareData sinaWeiboShareData = null;
        if (card == null) {
            return null;
        }
        String imageUrl = ShareUtil.normalizeShareUrl(this.card.image);
        // The Weibo text comes from getWeiboSummary with SINA_WEIBO, so subclasses can change it
        // by overriding that method. The token may be null.
        sinaWeiboShareData = new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setImageUrl(imageUrl)
                .setText(getWeiboSummary(YdSocialMedia.SINA_WEIBO))
                .build();
        return sinaWeiboShareData;
    }

    @Override
    public SmsShareData getSmsShareData() {
        String text = null;
        SmsShareData smsShareData = null;
        String content = getContent();
        // An empty summary means no SMS payload at all. This also covers a null card, because
        // getContent then returns an empty string.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String url = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.SMS, this);
        StringBuilder sb = new StringBuilder();
        // The text is summary, newline, share URL, a space, then the share-title resource.
        sb.append(content).append("\n");
        sb.append(url);
        sb.append(" ").append(ResourceUtils.getStringById(R.string.share_title));
        text = sb.toString();

        smsShareData = new SmsShareData.Builder(YdShareDataType.DEFAULT).setText(text).build();
        return smsShareData;

    }

    @Override
    public SysShareData getSysShareData() {
        SysShareData sysShareData = null;
        if (card == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String titleTmp = getTitle();
        if (TextUtils.isEmpty(titleTmp)) {
            sb.append(ResourceUtils.getStringById(R.string.share_title));
        } else {
            sb.append(ResourceUtils.getStringById(R.string.share_title)).append(" ").append(titleTmp);
        }
        String titleContent = sb.toString();
        sb.setLength(0);
        // Joins the summary, the raw document URL (empty when missing) and the share-title
        // resource with no separators, so S, U and R give "SUR". buildShareUrl is not applied
        // here.
        sb.append(getContent()).append(TextUtils.isEmpty(getDocUrl()) ? "" : getDocUrl()).append(ResourceUtils.getStringById(R.string.share_title));
        String content = sb.toString();
        sysShareData = new SysShareData.Builder(YdShareDataType.DEFAULT)
                .setDialogTitle(getDialogTitle())
                .setTitle(titleContent)
                .setContent(content)
                .build();
        return sysShareData;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {
        if (card == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        // The WeiXin title gets a category prefix chosen by cType. The GIF label replaces the joke
        // label only for cards whose channelFromId equals that specific id. Every branch ends with
        // the same bracketed app tag.
        switch (card.cType) {
            case "joke":
                if (TextUtils.equals(this.card.channelFromId, "p33356")) {
                    sb.append("GIF | ").append(getTitle()).append("【示例应用】");
                } else {
                    sb.append("段子 | ").append(getTitle()).append("【示例应用】");
                }
                break;
            case "picture":
                sb.append("图片 | ").append(getTitle()).append("【示例应用】");
                break;
            case "picture_gallery":
                sb.append("图集 | ").append(getTitle()).append("【示例应用】");
                break;
            default:
                sb.append(getTitle()).append("【示例应用】");
                break;
        }

        String url = ShareUtil.buildShareUrl(getDocUrl(), socialMedia, this);
        String title = sb.toString();
        String content = getContent();

        // docid is preferred, with id as the fallback. Without either, the mini-program path is
        // not taken.
        String shareCardId = this.card.docid;
        if (TextUtils.isEmpty(shareCardId)) {
            shareCardId = this.card.id;
        }
        WeiXinShareData.Builder dataBuilder;
        Bitmap image;
        // Web-page sharing is used if any condition holds: the PENGYOUQUAN channel, no share id,
        // the WechatMiniProgramShareConfig experiment disabled, an unsupported card type, or a
        // card whose isMiguShortVideo is true. Only when all of them fail is a mini-program
        // payload built from the URL and the id.
        if (socialMedia == YdSocialMedia.PENGYOUQUAN
                || TextUtils.isEmpty(shareCardId)
                || !ExperimentManager.getInstance().getExperiment(WechatMiniProgramShareConfig.class).isEnabled()
                || !isMiniProgramSupport()
                || isMiguShortVideoCard(card)) {
            //普通网页分享
            dataBuilder = new WeiXinShareData.WebPageBuilder(url);
            image = getWechatThumbImage();
        } else {
            //小程序分享
            dataBuilder = new WeiXinShareData.MiniProgramBuilder().setUrlAndDocId(url, shareCardId);
            // The mini-program path loads its thumbnail with loadShareThumbnail, while the
            // web-page path uses getWechatThumbImage, which subclasses can override.
            image = ShareUtil.loadShareThumbnail(this.card.image, false);
        }
        return dataBuilder.setTitle(title)
                .setContent(content)
                .setThumbImage(image)
                .build();
    }

    private boolean isMiguShortVideoCard(Card card) {
        if (card instanceof BaseVideoLiveCard) {
            return((BaseVideoLiveCard) card).isMiguShortVideo();
        } else {
            return false;
        }
    }

    private boolean isMiniProgramSupport() {
        // Normal news cards of type news, video or video_live qualify, with types compared
        // ignoring case. hotevent and hot_tracking cards qualify regardless of isNormalNews.
        return (News.isNormalNews(card)
                && ("news".equalsIgnoreCase(card.cType)
                || "video".equalsIgnoreCase(card.cType)
                || "video_live".equalsIgnoreCase(card.cType)))
                || "hotevent".equalsIgnoreCase(card.cType)
                || "hot_tracking".equalsIgnoreCase(card.cType);
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        XinMeiTongShareData xinMeiTongShareData = null;
        if (card == null) {
            return null;
        }

        String url = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.XINMEITONG, this);
        String content = getContent();
        String shareMessage;
        // With a summary, the body is HTML from buildShareHtml with the card date and source.
        // Without one, it is the bracketed title (or nothing), CRLF, the URL, CRLF, then the
        // suffix resource. For example, title T, URL U and suffix S give "【T】\r\nU\r\nS".
        if (!TextUtils.isEmpty(content)) {
            shareMessage = ShareUtil.buildShareHtml(content, getTitle(), this.card.date,
                    getSource(), url);
        } else {
            String suffix = ResourceUtils.getStringById(R.string.share_suffix);
            String title = this.card.title;
            if (TextUtils.isEmpty(title)) {
                title = "";
            } else {
                title = "【" + title + "】";
            }
            shareMessage = title + "\r\n" + url + "\r\n" + suffix;
        }

        String image = ShareUtil.normalizeShareUrl(this.card.image);
        xinMeiTongShareData = new XinMeiTongShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(ResourceUtils.getStringById(R.string.share_title) + (TextUtils.isEmpty(this.card.title) ? "" : " " + this.card.title))
                .setContent(shareMessage)
                .setImageUrl(image)
                .build();
        return xinMeiTongShareData;
    }

    @Override
    public YouDaoShareData getYouDaoShareData() {
        YouDaoShareData youDaoShareData = null;
        if (card == null) {
            return null;
        }

        String shareMessage = null;
        // Built the same way as the XINMEITONG payload, with the same two body layouts, but
        // without an image.
        String url = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.YOUDAO, this);
        String content = getContent();
        if (!TextUtils.isEmpty(content)) {
            shareMessage = ShareUtil.buildShareHtml(content, getTitle(), this.card.date,
                    getSource(), url);
        } else {
            String suffix = ResourceUtils.getStringById(R.string.share_suffix);
            String title = this.card.title;
            if (TextUtils.isEmpty(title)) {
                title = "";
            } else {
                title = "【" + title + "】";
            }
            shareMessage = title + "\r\n" + url + "\r\n" + suffix;
        }
        youDaoShareData = new YouDaoShareData.Builder(YdShareDataType.DEFAULT)
                .setTitle(ResourceUtils.getStringById(R.string.share_title) + (TextUtils.isEmpty(this.card.title) ? "" : " " + this.card.title))
                .setContent(shareMessage)
                .build();
        return youDaoShareData;
    }

    @Override
    @Nullable
    public String getPageId(){
        // This and the following identifier getters return null when there is no card.
        return card != null ? card.pageId : null;
    }

    @Override
    @Nullable
    public String getImpId(){
        return card != null ? card.impId : null;
    }

    @Override
    @Nullable
    public String getChannelId() {
        return card != null ? card.channelId : null;
    }

    @Override
    @Nullable
    public Channel getChannel(){
        // The channel is returned even when the card is null, since it is stored separately.
        return channel;
    }

    @Override
    @Nullable
    public String getLogMeta() {
        return card != null ? card.log_meta : null;
    }

    @Override
    @Nullable
    public String getId() {
        return card != null ? card.id : null;
    }
}
