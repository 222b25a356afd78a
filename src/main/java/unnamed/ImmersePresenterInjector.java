/*
 * Lets code outside VideoImmerseActivity hand it a presenter by writing the activity's mPresenter
 * field directly.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

public final class ImmersePresenterInjector {
    public static void injectPresenter(final VideoImmerseActivity activity,
                                       final VideoImmerseContract.Presenter mPresenter) {
        activity.mPresenter = mPresenter;
    }
}
