/*
 * A no-op handler: bind stores nothing and handle ignores the request, whatever its payload.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class EmptyAction implements ActionHandler<ActionData> {

    @Override
    public void handle(ActionRequest<ActionData> request) {

    }

    @Override
    public void bind(RefreshData refreshData, Context context) {

    }
}
