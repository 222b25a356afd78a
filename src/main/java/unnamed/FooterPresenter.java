package unnamed;

import com.wellatro.refreshlayout.FooterType;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

/**
 * Holds what the load-more footer of a list shows (its texts) and where it sits.
 */
public class FooterPresenter implements IRefreshFooterPresenter.FooterView {

    private int loadingText;
    private int noMoreText;
    private int endText;
    private FooterType footerType = FooterType.IN_CONTENT;

    @Override
    public void setLoadingText(int resId) {
        loadingText = resId;
    }

    @Override
    public void setNoMoreText(int resId) {
        noMoreText = resId;
    }

    @Override
    public void setEndText(int resId) {
        endText = resId;
    }

    public void setFooterType(FooterType footerType) {
        this.footerType = footerType;
    }
}
