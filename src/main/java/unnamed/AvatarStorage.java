package unnamed;

import com.wellatro.news.data.HipuAccount;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Where the user's profile picture is kept on the way to the server: the crop screen writes into
 * the crop folder, the cropped file is moved to the avatar file and uploaded from there, and the
 * address the server gives back becomes the account's profile picture.
 */
public final class AvatarStorage {
    private AvatarStorage() {
    }

    /** The folder the crop screen writes into; made if missing. */
    public static String getCropFolder() {
        File folder = new File(CachePathUtil.getImageDir(), "crop");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** The file the cropped picture is uploaded from. */
    public static String getAvatarFilePath() {
        File folder = new File(CachePathUtil.getImageDir());
        folder.mkdirs();
        return new File(folder, "avatar.jpg").getAbsolutePath();
    }

    /** Stores the uploaded picture's address in the account and tells the pages that show it. */
    public static void setAvatarUrl(String url) {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if (account == null) {
            return;
        }
        account.profileUrl = url;
        account.save();
        EventBus.getDefault().post(new ProfileUpdateEvent());
    }
}
