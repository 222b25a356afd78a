/*
 * Consumer that stops the stream with TaskFailedException when either the feedback result or the
 * data result of a task's ApiTask is not successful.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.data.exception.TaskFailedException;

import io.reactivex.functions.Consumer;

public class TaskResultChecker implements Consumer<ChannelNewsTask> {
    @Override
    public void accept(ChannelNewsTask task) throws Exception {
        checkResponse(task);
    }

    public void checkResponse(ChannelNewsTask task) throws Exception {
        ApiTask apiTask = task.getApiTask();
        if (!apiTask.getFeedbackResult().isSuccess()
                || !apiTask.getDataResult().isSuccess()) {
            throw new TaskFailedException(getFeedbackErrorCode(apiTask), getDataErrorCode(apiTask));
        }

        if (apiTask.getFeedbackResult().isSuccess()) {
        }
    }

    /**
     * Each error code is read from its result object, with 8 used when that result is null. The
     * feedback code comes from getErrorCode and the data code from getResultCode.
     */
    private int getFeedbackErrorCode(ApiTask task) {
        return task.getFeedbackResult() != null ? task.getFeedbackResult().getErrorCode() : 8;
    }

    private int getDataErrorCode(ApiTask task) {
        return task.getDataResult() != null ? task.getDataResult().getResultCode() : 8;
    }
}
