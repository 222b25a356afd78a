/*
 * Maps a YdSocialMedia value to a new ShareMedia implementation for that target, returning null
 * for null input or for any value without a case.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.share2.YdSocialMedia;

public final class ShareMediaFactory {

    @Nullable
    public static ShareMedia create(YdSocialMedia media) {
        ShareMedia shareMedia = null;
        // A null media skips the switch, since switching on a null enum would throw
        // NullPointerException. Callers must handle the null result.
        if (media != null) {
            switch (media) {
                case WEIXIN:
                    shareMedia = new WechatShareMedia();
                    break;
                case MAIL:
                    shareMedia = new MailShareMedia();
                    break;
                case SMS:
                    shareMedia = new SmsShareMedia();
                    break;
                case PENGYOUQUAN:
                    shareMedia = new WechatMomentsShareMedia();
                    break;
                case QQ:
                    shareMedia = new QqShareMedia();
                    break;
                case QZONE:
                    shareMedia = new QzoneShareMedia();
                    break;
                case YOUDAO:
                    shareMedia = new YoudaoShareMedia();
                    break;
                case COPY_TO_CLIPBOARD:
                    shareMedia = new ClipboardShareMedia();
                    break;
                case SYS_SHARE:
                    shareMedia = new SystemShareMedia();
                    break;
                case XINMEITONG:
                    shareMedia = new XinmeitongShareMedia();
                    break;
                case DINGDING:
                    shareMedia = new DingtalkShareMedia();
                    break;
                case SINA_WEIBO:
                    shareMedia = new WeiboShareMedia();
                    break;
                // Enum values with no case above fall through here and produce null rather than an
                // exception, so a new target needs its own case before it can be shared.
                default:
                    break;
            }
        }
        return shareMedia;
    }
}
