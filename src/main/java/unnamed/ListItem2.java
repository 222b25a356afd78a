package unnamed;

import com.wellatro.news.ui.profile.data.ProfileInfo;

/**
 * An item of a user's profile feed: it knows the profile that posted it and has a stable identity.
 */
public interface ListItem2 {
    ProfileInfo getProfileInfo();

    String getUniqueIdentify();
}
