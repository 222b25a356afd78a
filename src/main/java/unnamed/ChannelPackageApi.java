/*
 * Single Retrofit GET that fetches one package configuration as raw JSON, with packageID sent as
 * the id query parameter.
 */
package unnamed;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChannelPackageApi {

    @GET("config/qudao-package")
    Observable<JSONObject> getChannelPackage(@Query("id") String packageID);

}
