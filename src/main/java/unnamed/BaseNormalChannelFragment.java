/*
 * Base for channel fragments whose presenter is a BaseNormalChannelPresenter. Before the inherited
 * view is built, it registers this fragment as the presenter's update listener, so the presenter
 * can call back into the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;

public abstract class BaseNormalChannelFragment extends BaseChannelFragment implements INormalChannelPresenter.NormalChannelView {

    /**
     * Casts the inherited presenter. Subclasses must inject it before calling this method, or the
     * cast fails or a NullPointerException is thrown before any view exists.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseNormalChannelPresenter) presenter).setUpdateListener(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
