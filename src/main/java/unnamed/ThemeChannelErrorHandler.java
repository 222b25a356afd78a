/*
 * Fills in user-facing tips on channel-list errors: a fetch failure with code 8 gets a retryable
 * service-error tip, and an empty result gets its own tip marked as not retryable.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

/**
 * 没有订阅栏目提示
 */
public class ThemeChannelErrorHandler<Response extends CardListResult2<ThemeSubscribedChannel>> extends
        BaseErrorHandler<Response> {

    @Override
    protected void handleFetchFailure(int failCode, FetchDataFailException failException) {
        // Other failure codes leave the exception's tips and retry flag as they were.
        if(failCode == 8){
            failException.setRefreshTip(ResourceUtils.getStringById(com.wellatro.news.R.string.default_service_error_click_tip));
            failException.setContentTip(ResourceUtils.getStringById(com.wellatro.news.R.string.default_service_error_click_tip));
            failException.setCanRetry(true);
        }
    }

    @Override
    protected void handleNullData(NullDataException nullException) {
        // Both the refresh tip and the content tip use the same string.
        nullException.setRefreshTip(ResourceUtils.getStringById(com.wellatro.news.R.string.no_mytheme_error_tip));
        nullException.setContentTip(ResourceUtils.getStringById(com.wellatro.news.R.string.no_mytheme_error_tip));
        nullException.setCanRetry(false);
    }
}
