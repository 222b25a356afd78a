/*
 * Sets the refresh tip to an empty string when a fetch of FM content page results fails.
 */
package unnamed;

import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

public class FMContentFailureHandler extends BaseErrorHandler<FMContentPageResult> {
    @Override
    protected void onFetchFailed(BaseFetchDataFailException ex) {
        ex.setRefreshTip("");
    }
}
