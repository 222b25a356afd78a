package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.data.WemediaUserInfo;

/**
 * The head of a profile page: the user, the following and fans counts, and the we-media
 * account's info when the user is one.
 */
public class ProfileItemData {
    public HipuAccount user;
    public int followingCount;
    public int fansCount;
    /** Null unless the user is a we-media account. */
    public WemediaUserInfo wemediaUserInfo;

    public String getNickname() {
        return user == null ? "" : user.nickname;
    }

    public String getProfileImage() {
        return user == null ? null : user.profileUrl;
    }

    public boolean isWeMedia() {
        return wemediaUserInfo != null && !TextUtils.isEmpty(wemediaUserInfo.channelId);
    }
}
