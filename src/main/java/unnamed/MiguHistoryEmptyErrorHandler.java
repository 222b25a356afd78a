/*
 * Gives a NullDataException the history-specific empty tip from resources.
 */
package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

public class MiguHistoryEmptyErrorHandler extends BaseErrorHandler<CardListResult> {

    @Override
    protected void handleNullData(NullDataException e) {
        e.setContentTip(ResourceUtils.getStringById(com.wellatro.news.R.string.migu_no_history_tip));
    }
}
