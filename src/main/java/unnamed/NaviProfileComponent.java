package unnamed;

import com.wellatro.news.profile.ProfileFeedActivityV2;

/**
 * One overload for each screen element of the navigation profile, filling its injected fields.
 */
public interface NaviProfileComponent {
    void inject(NaviProfileFragment fragment);

    void inject(ProfileFeedActivityV2 activity);

    void inject(NaviProfileHeaderViewHolder headerViewHolder);
}
