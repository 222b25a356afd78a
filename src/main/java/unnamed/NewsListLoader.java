/*
 * Builds channel news requests as ChannelNewsTask runs wrapped in Observables. Both public methods
 * go through one builder that sets the range, refresh flag, channel and paging identifiers, then
 * runs the task when subscribed. A refresh always starts at 0 and asks for 30 items.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NewsListLoader {

    /**
     * 获取频道新闻列表
     *
     * @param cstart 开始位置
     * @param count  数量
     */
    public Observable<ChannelNewsTask> fetchNewsList(final ChannelRequest request, final int cstart, final int count) {
        return buildNewsList(request, cstart, count, false);
    }

    public Observable<ChannelNewsTask> refreshNewsList(final ChannelRequest request, boolean useInner) {
        return buildNewsList(request, 0, 30, useInner);
    }

    /**
     * Nothing is sent until subscription, and each subscription starts a new task. The emitter
     * gets the task and completes on success, and completes empty on cancel.
     */
    private Observable<ChannelNewsTask> buildNewsList(final ChannelRequest request, final int cstart, final int count, final boolean refresh) {
        return Observable.create(new ObservableOnSubscribe<ChannelNewsTask>() {
            @Override
            public void subscribe(final ObservableEmitter<ChannelNewsTask> emitter) {
                ChannelNewsTask task = new ChannelNewsTask(new TaskListener() {
                    @Override
                    public void onSuccess(BaseTask task) {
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
                // A channel without its own apiUrl uses the default news-list path.
                String channelUrl = TextUtils.isEmpty(request.channel.apiUrl) ? "channel/news-list-for-channel" : request.channel.apiUrl;
                task.addParam("cstart", String.valueOf(cstart));
                // The range end is cstart plus count; for example, cstart 30 and count 15 send
                // cend 45.
                task.addParam("cend", String.valueOf(cstart + count));
                task.addParam("infinite", String.valueOf(true));
                // The boolean is inverted on the wire: true sends 0 and false sends 1.
                task.addParam("refresh", refresh ? String.valueOf(0) : String.valueOf(1));
                task.addParam("channel_id", request.channel.id);
                task.addParam("group_fromid", request.groupFromId);
                task.addParam("last_docid", request.lastDocId);
                task.addParam("channel_fake", request.channelFake);
                appendForceDocId(task, request.channel.id);
                task.setUrl(channelUrl);
                task.execute();
            }
        });
    }

    /**
     * Adds force_docid only when a forced docid is set and its channel matches this one. Both
     * flags are cleared afterwards whether or not they matched, so a forced docid is offered to
     * one request at most.
     */
    private static void appendForceDocId(ChannelNewsTask task, String forceDocIdChannel) {
        if (!TextUtils.isEmpty(ChannelEditFlags.getForceDocId()) &&
                TextUtils.equals(forceDocIdChannel, ChannelEditFlags.getForceDocIdChannel())) {
            task.addParam("force_docid", ChannelEditFlags.getForceDocId());
        }
        ChannelEditFlags.setForceDocId("");
        ChannelEditFlags.setForceDocIdChannel("");
    }

}
