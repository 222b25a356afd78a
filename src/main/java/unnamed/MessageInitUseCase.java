package unnamed;

import com.wellatro.news.data.message.BaseMessage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * The messages of a tab as last kept (MessageRepository), to show before asking the server; an
 * empty list when none are kept. Older messages can be loaded after them.
 */
public class MessageInitUseCase extends BaseRequestUseCase<MessageRequest, MessageResult> {

    public MessageInitUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler, MessageRepository repository) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<MessageResult> buildUseCaseObservable(MessageRequest request) {
        List<BaseMessage> kept = MessageRepository.getCache().get(request.key);
        return Observable.just(new MessageResult(kept == null ? new ArrayList<BaseMessage>() : kept, true));
    }
}
