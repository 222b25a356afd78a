/*
 * After the base handling of a no-data error, overwrites both the refresh tip and the content tip
 * with the migu_no_programlist text; super runs first so these values win.
 */
package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

public class MiguNullDataHandler extends BaseErrorHandler {

    @Override
    protected void showNoProgramTip(NullDataException e) {
        super.showNoProgramTip(e);
        e.setRefreshTip(ResourceUtils.getStringById(com.wellatro.news.R.string.migu_no_programlist));
        e.setContentTip(ResourceUtils.getStringById(com.wellatro.news.R.string.migu_no_programlist));
    }
}
