/*
 * Defines the contract for card action handlers: bind gives the handler its host context and
 * refresh data, then handle acts on a typed request.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * 处理卡片的action
 */
public interface ActionHandler<T extends ActionData> {

    void handle(ActionRequest<T> request);

    void bind(RefreshData refreshData, Context context);

}
