/*
 * Fills user-facing tips on load errors for these card lists. Null data gets a default no-content
 * message, and one specific fetch-failure code gets a different message and turns retry off.
 */
package unnamed;

import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

public class XimaErrorHandler<Response extends CardListResult2> extends BaseErrorHandler {
    @Override
    protected void onNullData(NullDataException exception) {
        // The same default string goes to both the refresh tip and the content tip, so either view
        // shows identical text.
        exception.setRefreshTip(ResourceUtils.getStringById(com.wellatro.ad.R.string.no_content_default));
        exception.setContentTip(ResourceUtils.getStringById(com.wellatro.ad.R.string.no_content_default));
    }

    @Override
    protected void onFetchFailed(int errorCode, FetchDataFailException exception) {
        // Only error code 31 is handled. Any other code leaves the exception exactly as it
        // arrived.
        if (errorCode == 31) {
            exception.setRefreshTip(ResourceUtils.getStringById(com.wellatro.news.R.string.xima_paid_not_login_tips));
            exception.setContentTip(ResourceUtils.getStringById(com.wellatro.news.R.string.xima_paid_not_login_tips));
            // Turning retry off stops callers that check canRetry from offering a retry for this
            // code.
            exception.setCanRetry(false);
        }
    }
}
