/*
 * Error handler that, when a fetch fails, sets both the refresh tip and the content tip of the
 * exception to the same no-content string resource.
 */
package unnamed;

import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

public class NoContentErrorHandler<Response extends CardListResult2> extends BaseErrorHandler {
    @Override
    protected void setTips(BaseFetchDataFailException e) {
        e.setRefreshTip(ResourceUtils.getStringById(com.wellatro.ad.R.string.no_content_default));
        e.setContentTip(ResourceUtils.getStringById(com.wellatro.ad.R.string.no_content_default));
    }
}
