/*
 * Wraps a callback-driven ApiTask in an Observable: subscribing builds and runs the request, and
 * the task's callback emits one MessageResult and completes, or signals an error. Parsing
 * recurses. parseMessage picks a class from the entry's type, groups go through parseNested with a
 * default type for their members, and fillBase then sets the fields every message shares.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.data.message.FansMessage;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.data.message.NestedFavoriteCommentMessage;
import com.wellatro.news.data.message.NestedFavoriteUgcMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.data.message.NestedNotificationMessage;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.tasks.BaseTask;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the messages of a tab from the server ("message/get-messages", type "interaction" for the
 * "互动" tab, "notification" for the others). Each message of "result" becomes the message class
 * of its "message_type"; grouped messages (types 80, 90, 110) carry their messages in "info".
 * Types the app does not show are skipped. The result's status is the answer's "has_more".
 */
public class MessageRefreshUseCase extends BaseRequestUseCase<MessageRequest, MessageResult> {

    public MessageRefreshUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler, MessageRepository repository) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<MessageResult> buildUseCaseObservable(final MessageRequest request) {
        // Nothing is sent until subscription, and each subscription sends its own request.
        return Observable.create(new ObservableOnSubscribe<MessageResult>() {
            @Override
            public void subscribe(final ObservableEmitter<MessageResult> emitter) {
                final ApiTask task = new ApiTask();
                task.request = new ApiRequest("message/get-messages");
                // Only the exact key "互动" selects interaction; any other key, null included, asks
                // for notifications.
                task.request.putParam("type", TextUtils.equals("互动", request.key) ? "interaction" : "notification");
                task.setLoginRequired(true);
                task.setCallback(new TaskCallback<BaseTask>() {
                    @Override
                    public void onTaskComplete(BaseTask finished) {
                        // A subscriber that has disposed gets nothing, although the request still
                        // ran.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        JSONObject response = task.getResponse();
                        // Both a successful result and a non-null body are needed; anything else
                        // reaches subscribers as an IllegalStateException through onError.
                        if (task.getApiResult() != null && task.getApiResult().isSuccess() && response != null) {
                            // A missing "result" array gives an empty list, and a missing
                            // "has_more" reads as false.
                            emitter.onNext(new MessageResult(parseMessages(response.optJSONArray("result")),
                                    response.optBoolean("has_more")));
                            emitter.onComplete();
                        } else {
                            emitter.onError(new IllegalStateException("messages not loaded"));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            // A cancelled task completes the stream with no item and no error.
                            emitter.onComplete();
                        }
                    }
                });
                // The callback is set before execute, so an answer that arrives at once still
                // reaches the emitter.
                task.execute();
            }
        });
    }

    /**
     * Entries that are not objects, or whose type has no case, are dropped; the rest keep their
     * order.
     */
    private static List<BaseMessage> parseMessages(JSONArray array) {
        List<BaseMessage> messages = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                BaseMessage message = parseMessage(array.optJSONObject(i), 0);
                if (message != null) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    /** The message of json, of its message_type (innerType for the messages a group holds). */
    private static BaseMessage parseMessage(JSONObject json, int innerType) {
        if (json == null) {
            return null;
        }
        // The type comes from "message_type", else "type", else innerType. Example: a member of a
        // type-80 group with neither key becomes type 2, a FavoriteCommentMessage, while a
        // top-level entry with neither key becomes type 0, a NotificationMessage.
        int messageType = json.optInt("message_type", json.optInt("type", innerType));
        BaseMessage message;
        // Several types share one class: 0 and 10, 1 and 9, and 2 and 8.
        switch (messageType) {
            case 0:
            case 10: {
                NotificationMessage m = new NotificationMessage();
                m.content = json.optString("content");
                m.action = json.optInt("action");
                m.actionName = json.optString("action_name");
                m.actionParam = json.optString("action_param");
                m.imageUrl = json.optString("image");
                message = m;
                break;
            }
            case 1:
            case 9: {
                ReplyCommentMessage m = new ReplyCommentMessage();
                m.docid = json.optString("docid");
                m.commentId = json.optString("comment_id");
                m.comment = json.optString("comment");
                m.reply = json.optString("reply");
                message = m;
                break;
            }
            case 2:
            case 8:
                message = parseFavoriteComment(json);
                break;
            case 7: {
                CommentMessage m = new CommentMessage();
                m.docid = json.optString("docid");
                m.commentId = json.optString("comment_id");
                m.comment = json.optString("comment");
                m.title = json.optString("title");
                m.imageUrl = json.optString("image");
                m.isVideo = json.optBoolean("is_video");
                message = m;
                break;
            }
            case 11:
                message = parseFavoriteContent(json);
                break;
            case 13:
                // Type 13 carries nothing beyond the shared fields fillBase sets.
                message = new FansMessage();
                break;
            case 21: {
                ShareNoticeMessage m = new ShareNoticeMessage();
                m.mContent = json.optString("content");
                m.mImageUrl = json.optString("image");
                m.mIsVideo = json.optBoolean("is_video");
                m.mAction = json.optString("action");
                m.mActionParam = json.optString("action_param");
                message = m;
                break;
            }
            // Groups give their members a default type: 80 gives 2, 90 gives 13 and 110 gives 11.
            // A member that names its own type keeps it, and a member that is itself a group
            // recurses.
            case 80:
                message = parseNested(new NestedFavoriteCommentMessage(), json, 2);
                break;
            case 90:
                message = parseNested(new NestedNotificationMessage(), json, 13);
                break;
            case 110:
                message = parseNested(new NestedFavoriteUgcMessage(), json, 11);
                break;
            default:
                // Returning here skips fillBase, so unknown types never get a half-filled message.
                return null;
        }
        fillBase(message, json, messageType);
        return message;
    }

    /** The group with the messages of json's "info", each of innerType. */
    @SuppressWarnings("unchecked")
    private static <T extends BaseMessage> NestedMessage<T> parseNested(NestedMessage<T> nested, JSONObject json, int innerType) {
        // A missing "info" array gives an empty group, and members of unknown type are left out.
        JSONArray info = json.optJSONArray("info");
        for (int i = 0; info != null && i < info.length(); i++) {
            BaseMessage inner = parseMessage(info.optJSONObject(i), innerType);
            if (inner != null) {
                // Generic types are erased, so this cast is not checked here; the element's class
                // is whatever parseMessage chose from the member's own type.
                nested.info.add((T) inner);
            }
        }
        return nested;
    }

    /**
     * Also reached for members of a type-80 group that name no type of their own.
     */
    private static FavoriteCommentMessage parseFavoriteComment(JSONObject json) {
        FavoriteCommentMessage m = new FavoriteCommentMessage();
        m.docid = json.optString("docid");
        m.commentId = json.optString("comment_id");
        m.comment = json.optString("comment");
        return m;
    }

    private static FavoriteContentMessage parseFavoriteContent(JSONObject json) {
        FavoriteContentMessage m = new FavoriteContentMessage();
        m.docid = json.optString("docid");
        m.title = json.optString("title");
        m.content = json.optString("content");
        m.imageUrl = json.optString("image");
        m.isVideo = json.optBoolean("is_video");
        return m;
    }

    /**
     * type and messageType can differ. Example: message_type 80 with type 3 gives messageType 80
     * and type 3, while a group member with neither key gets innerType for both. Absent string
     * fields become "".
     */
    private static void fillBase(BaseMessage message, JSONObject json, int messageType) {
        message.id = json.optString("id");
        message.type = json.optInt("type", messageType);
        message.messageType = messageType;
        message.utk = json.optString("utk");
        message.userId = json.optString("userid");
        message.nickName = json.optString("nickname");
        message.profile = json.optString("profile");
        message.date = json.optString("date");
    }
}
