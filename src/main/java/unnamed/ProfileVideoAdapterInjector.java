/*
 * Sets the adapter's refresh presenter through setPresenter rather than a direct field write;
 * ProfileVideoAdapterFactory calls it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class ProfileVideoAdapterInjector {
    public static void injectPresenter(ProfileVideoAdapter instance, IRefreshPagePresenter<Card> presenter) {
        instance.setPresenter(presenter);
    }
}
