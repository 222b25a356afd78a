/*
 * Comic channel screen built on the normal channel fragment. Before the base view is created, it
 * injects its dependencies through the comic channel component, using a ChannelModule built from
 * the context and the channel data. It then links the injected presenter back to this fragment. It
 * also sets comic-specific footer texts and sends a page-view report each time the fragment
 * becomes visible.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

public class ComicChannelFragment extends BaseNormalChannelFragment {
    public static ComicChannelFragment newInstance(ChannelData channelData) {
        ComicChannelFragment fragment = new ComicChannelFragment();
        // newArguments stores the channel data that getChannelData reads back during onCreateView.
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Despite its name, this call performs injection. It runs before super.onCreateView so the
        // presenter is injected and attached before the base class builds the view.
        getChannelName();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void getChannelName(){
        ChannelData channelData = getChannelData();
        NetworkServiceFacade.getInstance().comicChannelComponent(new ChannelModule(getContext(), channelData)).inject(this);
        // Only a BaseNormalChannelPresenter gets setView here. Other presenter types are not given
        // a view reference by this code.
        if (presenter instanceof BaseNormalChannelPresenter) {
            ((BaseNormalChannelPresenter) presenter).setView(this);
        }
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        IRefreshFooterPresenter.FooterView footer = super.createRefreshFooter();
        // The base class may return no footer. In that case nothing is customized and null is
        // returned.
        if (footer != null) {
            // The same text is used both when there is no more data and at the end of the list.
            footer.setNoMoreText(R.string.comic_no_more);
            footer.setEndText(R.string.comic_no_more);
        }
        return footer;
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        new UserActionReporter.ActionBuilder(2301)
                .setPage(17)
                .send();
    }
}
