/*
 * Pairs QACardItem data with QAListViewHolder; the per-card lookup always returns that single
 * listed holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.QAListViewHolder;
import com.wellatro.news.ui.newslist.data.QACardItem;

public class QaListCardDelegate extends BaseCardBinder<QACardItem> {
    @Override
    public Class<?> getDataClass() {
        return QACardItem.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{QAListViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(QACardItem data) {
        return QAListViewHolder.class;
    }
}
