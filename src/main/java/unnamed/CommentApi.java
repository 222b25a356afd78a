/*
 * Retrofit endpoints for reading a document's comments and acting on them: hot and own comment
 * lists with score-based paging, reporting, deleting and liking. Comments and replies share the
 * report and delete paths and differ only in which id parameter is sent. List calls use typed
 * response beans, reports use EmptyBean, and delete and like return raw JSON.
 */
package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.comment.response.HotSpotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreHotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreMyAndHotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreMyCommentsResponse;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommentApi {

    @GET("contents/comments-hotspot")
    Observable<HotSpotCommentsResponse> getHotComments(@Query("docid") String docId, @Query("count") int count, @Query("fromid") String fromID);

    @GET("contents/comments-by-hot")
    Observable<MoreMyAndHotCommentsResponse> getMyAndHotComments(@Query("docid") String docId, @Query("fromid") String fromID);

    @GET("contents/comments-hotspot")
    Observable<HotSpotCommentsResponse> getHotCommentsPage(@Query("docid") String docId, @Query("last_hot_score") String lastHotScore, @Query("count") int count, @Query("fromid") String fromID);

    @GET("interact/report-comment")
    Observable<EmptyBean> reportComment(@Query("docid") String docId, @Query("comment_id") String commentID, @Query("reason") String reason);

    /**
     * Shares the report path with reportComment; sending reply_id instead of comment_id is the
     * only difference in the request.
     */
    @GET("interact/report-comment")
    Observable<EmptyBean> reportReply(@Query("docid") String docId, @Query("reply_id") String replyID, @Query("reason") String reason);

    @GET("interact/del-comment")
    Observable<JSONObject> deleteComment(@Query("docid") String docId, @Query("itemid") String itemID, @Query("comment_id") String commentID);

    /**
     * Differs from deleteComment only in sending reply_id instead of comment_id, in the same way
     * that reportReply differs from reportComment.
     */
    @GET("interact/del-comment")
    Observable<JSONObject> deleteReply(@Query("docid") String docId, @Query("itemid") String itemID, @Query("reply_id") String replyID);

    /**
     * replyID is sent as reply_root_id, and op is forwarded as given.
     */
    @GET("interact/like-comment")
    Observable<JSONObject> likeComment(@Query("comment_id") String commentID, @Query("reply_root_id") String replyID, @Query("op") String op);

    /**
     * is_mine=false is fixed in the path; getMoreMyComments pins is_mine=true on the same
     * endpoint, and getMyAndHotComments sends neither value.
     */
    @GET("contents/comments-by-hot?is_mine=false")
    Observable<MoreHotCommentsResponse> getMoreHotComments(@Query("docid") String docId, @Query("last_hot_score") String lastHotScore, @Query("fromid") String fromID);

    @GET("contents/comments-by-hot?is_mine=true")
    Observable<MoreMyCommentsResponse> getMoreMyComments(@Query("docid") String docId,
                                                         @Query("last_hot_score") String lastHotScore,
                                                         @Query("fromid") String fromId);
}
