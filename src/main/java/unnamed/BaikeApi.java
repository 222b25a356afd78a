package unnamed;

import com.wellatro.apidatasource.api.baike.response.BaikeMYResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The health encyclopedia (baike) link of a keyword for the user.
 */
public interface BaikeApi {

    @GET("baike/get-link")
    @Headers("ApiName:baike-get-link")
    Observable<BaikeMYResponse> getLink(@Query("keyword") String keyword, @Query("userid") String userId);
}
