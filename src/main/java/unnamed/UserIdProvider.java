package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

/**
 * The signed-in user, as the pages that show or link to the user need it.
 */
public final class UserIdProvider {
    private UserIdProvider() {
    }

    private static HipuAccount account() {
        return GlobalDataCache.getInstance().getAccount();
    }

    /**
     * The user's token (utk), which the profile pages take.
     */
    public static String getUserId() {
        HipuAccount account = account();
        return account != null ? account.utk : null;
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static boolean isCurrentUser(String utk) {
        return !TextUtils.isEmpty(utk) && TextUtils.equals(utk, getUserId());
    }

    /**
     * Content of the signed-in user is removed from the list when the user deletes it.
     */
    public static boolean isNeedDelete(String utk) {
        return isCurrentUser(utk);
    }

    public static void bindAvatar(ImageView imageView) {
        HipuAccount account = account();
        if (account != null && imageView instanceof YdNetworkImageView) {
            ((YdNetworkImageView) imageView).setImageUrl(account.profileUrl);
        }
    }

    /**
     * Shows a video card's source: its picture and its name.
     */
    public static void bindSource(YdRoundedImageView sourceImage, TextView sourceName, BaseVideoLiveCard card) {
        if (card == null) {
            return;
        }
        if (sourceImage != null) {
            sourceImage.setImageUrl(card.sourcePic);
        }
        if (sourceName != null) {
            sourceName.setText(card.sourceName);
        }
    }
}
