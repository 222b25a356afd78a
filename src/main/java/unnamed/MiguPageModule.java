/*
 * Page-level module holding the Context and page name given at construction. It also builds the
 * history edit use case from the repository and schedulers that the component supplies.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Scheduler;

public class MiguPageModule {

    private Context context;
    private String name;

    public MiguPageModule(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public MiguHistoryEditUseCase createPresenter(MiguHistoryRepository source,
                                         Scheduler subscribeScheduler,
                                         Scheduler observeScheduler) {
        return new MiguHistoryEditUseCase(source, subscribeScheduler, observeScheduler);
    }


}
