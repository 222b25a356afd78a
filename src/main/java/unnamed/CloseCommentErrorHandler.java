package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.exception.FetchDataFailDueToCloseCommentException;
import com.wellatro.thor.domain.exception.FetchDataFailException;

public class CloseCommentErrorHandler extends BaseErrorHandler<CommentResult> {

    /**
     * Only error code 168 (comments closed) gets special handling: both tips say the document
     * takes no comments and retry is turned off. Every other code does nothing.
     */
    @Override
    protected void handleError(int errorCode, FetchDataFailException fault) {
        if (errorCode == FetchDataFailDueToCloseCommentException.CODE_COMMENT_CLOSED) {
            fault.setRefreshTip(ResourceUtils.getStringById(com.wellatro.news.R.string.comment_not_allowed));
            fault.setContentTip(ResourceUtils.getStringById(com.wellatro.news.R.string.comment_not_allowed));
            fault.setCanRetry(false);
        }
    }
}
