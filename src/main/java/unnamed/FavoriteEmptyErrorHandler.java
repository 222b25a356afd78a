/*
 * Gives a NullDataException the favorites-specific empty tip string, read from resources.
 */
package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

public class FavoriteEmptyErrorHandler extends BaseErrorHandler<FavoriteCardPage> {

    @Override
    protected void handleNullData(NullDataException e) {
        e.setContentTip(ResourceUtils.getStringById(com.wellatro.news.R.string.migu_no_favorite_tip));
    }
}
