package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

public final class PresenterInjector {
    /**
     * Sets the header's public presenter field. The holder's constructor then passes it to the
     * user info view.
     */
    public static void injectPresenter(NaviProfileHeaderViewHolder holder, ProfilePagePresenter presenter){
        holder.presenter = presenter;
    }
}
