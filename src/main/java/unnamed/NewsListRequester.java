/*
 * Turns a NewsListRequest and an item range into a ChannelNewsTask wrapped in an Observable. Each
 * subscription creates, fills and dispatches a new task; the task callback emits the finished task
 * and completes, while a cancel completes with no item. loadFirstPage asks for cstart 0 and cend
 * 30, and loadPage for any offset and length.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NewsListRequester {
  NewsListRequester() {
  }


  public Observable<ChannelNewsTask> loadPage(NewsListRequest request, int index, int length){
    return buildRequest(request, index, length);
  }

  public Observable<ChannelNewsTask> loadFirstPage(NewsListRequest request){
    return buildRequest(request, 0, 30);
  }

  private Observable<ChannelNewsTask> buildRequest(final NewsListRequest request, final int offset, final int length) {
    // Runs when the Observable is built, not when it is subscribed, so it happens even if nobody
    // subscribes.
    TouTiaoFeedAdManager.getInstance().requestAds(null);

    return Observable.create(new ObservableOnSubscribe<ChannelNewsTask>() {
      @Override
      public void subscribe(final ObservableEmitter<ChannelNewsTask> emitter) throws Exception {
        ChannelNewsTask task = new ChannelNewsTask(new TaskCallback() {
              @Override
              public void onFinished(BaseTask task) {
                // Skips emitting once the subscriber has disposed, which a late callback may
                // reach.
                if (!emitter.isDisposed()) {
                  emitter.onNext((ChannelNewsTask) task);
                  emitter.onComplete();
                }
              }

              @Override
              public void onCancel() {
                if (!emitter.isDisposed()) {
                  emitter.onComplete();
                }
              }
            });
        task.addParam("is_new", String.valueOf(request.isNew));
        task.addParam("group_fromid", request.groupFromId);
        task.addParam("cstart", String.valueOf(offset));
        // cend is offset plus length: offset 15 with length 15 sends cstart 15 and cend 30.
        task.addParam("cend", String.valueOf(offset + length));
        task.addParam("infinite", "true");
        task.addParam("refresh", String.valueOf(request.refresh));
        task.addParam("deep_data", request.deepData);
        // An empty pushDocId sends push_refresh 0 and an empty pushDocid; any other value sends 1
        // and the id itself.
        task.addParam("push_refresh", StringUtils.isEmpty(request.pushDocId) ? "0" : "1");
        task.addParam("pushDocid", StringUtils.isEmpty(request.pushDocId) ? "" : request.pushDocId);
        task.addParam("collection_num", String.valueOf(request.collectionNum));
        task.addParam("docids", request.docIds);
        task.addParam("force_docid", request.forceDocId);
        task.addParam("amazing_comments", "true");
        task.addParam("last_docid", request.lastDocId);
        task.addParam("every_day_history", String.valueOf(request.everyDayHistory));
        task.addParam("cpv", ChameleonResourceManager.getInstance().getVersion());
        task.addParam("apiv", "024800");
        task.setUrl(request.channel.apiUrl);
        task.dispatch();
      }
    });
  }
}
