package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.exception.FetchDataFailDueToCloseCommentException;
import com.wellatro.thor.domain.exception.FetchDataFailException;

public class CloseCommentErrorHandler extends BaseErrorHandler<CommentResult> {

    /**
     * Only pageIndex 168 gets special handling; every other index does nothing.
     */
    @Override
    protected void handleError(int pageIndex, FetchDataFailException fault) {
        if (pageIndex == 168) {
            new FetchDataFailDueToCloseCommentException();
        }
    }
}
