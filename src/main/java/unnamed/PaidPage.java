/*
 * Page of paid beans that passes the list, size and next-page flag straight to CardListResult2;
 * PaidListInteractor builds it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import java.util.List;

public class PaidPage extends CardListResult2<XiMaPaidBean> {

    public PaidPage(List<XiMaPaidBean> data, int size, boolean nextPageToken) {
        super(data, size, nextPageToken);
    }
}
