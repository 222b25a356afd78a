/*
 * Pairs QiHuSearchCard data with two holder classes and picks one per card from its isOnebox flag.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.QihuSearchCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.QihuWebCardViewHolder;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;

public class QiHuSearchCardDelegate extends BaseCardBinder<QiHuSearchCard> {
    @Override
    public Class<?> getDataClass() {
        return QiHuSearchCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        // Lists every holder class that getViewHolderClass can return.
        return new Class[]{
                QihuSearchCardViewHolder.class,
                QihuWebCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(QiHuSearchCard data) {
        // Cards with isOnebox set use the web holder; all others use the search holder.
        return data.isOnebox ? QihuWebCardViewHolder.class : QihuSearchCardViewHolder.class;
    }
}
