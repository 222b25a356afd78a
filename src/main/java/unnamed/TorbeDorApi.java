/*
 * Retrofit GETs on the torbedor paths. One sends a utk parameter and returns a token response; the
 * other sends an orderinfo string and returns an order response.
 */
package unnamed;

import com.wellatro.apidatasource.api.third.response.TorbeDorOrderResponse;
import com.wellatro.apidatasource.api.third.response.TorbeDorTokenResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TorbeDorApi {

    @GET("torbedor/get-token")
    Observable<TorbeDorTokenResponse> getTorbeDorToken(@Query("utk") String param);

    @GET("torbedor/order-update")
    Observable<TorbeDorOrderResponse> updateTorbeDorOrder(@Query("orderinfo") String param);
}
