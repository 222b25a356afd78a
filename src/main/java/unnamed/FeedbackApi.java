/*
 * Retrofit endpoints for the user feedback conversation: loading messages older or newer than a
 * known message id, uploading a file, sending a message and setting the nickname. getOlderFeedback
 * and getFeedback hit the same path and differ only in sending lt_msgid or gt_msgid. The upload is
 * a multipart POST carrying a DisableGzip:true header.
 */
package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.user.response.FeedbackMessageResponse;
import com.wellatro.news.data.FeedbackMessageWrapper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FeedbackApi {

    /**
     * 获取老的反馈消息
     *
     * @param oldestFeedbackID 获取消息的时候带上的id
     * @param count            每次加载多少个
     */
    @GET("feedback/get-feedback")
    Observable<FeedbackMessageResponse> getOlderFeedback(@Query("lt_msgid") String oldestFeedbackID, @Query("count") int count);


    /**
     * 获取新的反馈消息
     *
     * @param newestFeedbackId 返回的最新的反馈消息的id
     * @param count            每次加载多少个
     */
    @GET("feedback/get-feedback")
    Observable<FeedbackMessageResponse> getFeedback(@Query("gt_msgid") String newestFeedbackId, @Query("count") int count);


    /**
     * Returns EmptyBean, so the caller observes only success or an error.
     */
    @GET("user/set-nickname")
    Observable<EmptyBean> setNickname(@Query("nickname") String name);


    /**
     * 上传反馈文件
     */
    @Headers({"ApiName:feedback/upload-file", "DisableGzip:true"})
    @Multipart
    @POST("feedback/upload-file")
    Observable<EmptyBean> uploadFeedbackFile(@QueryMap(encoded = true) Map<String, String> map, @Part MultipartBody.Part file);


    /**
     * The JSON body is posted as given, and the reply is parsed into a FeedbackMessageWrapper.
     */
    @POST("feedback/send-feedback")
    Observable<FeedbackMessageWrapper> sendFeedback(@Body JSONObject body);
}
