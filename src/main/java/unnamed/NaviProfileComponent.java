package unnamed;

import com.wellatro.news.profile.ProfileFeedActivityV2;

/**
 * One overload for each screen element that can start navigation to the profile feed.
 */
public interface NaviProfileComponent {
    void navigate(NaviProfileFragment fragment);

    void navigate(ProfileFeedActivityV2 activity);

    void navigate(NaviProfileHeaderViewHolder headerViewHolder);
}
