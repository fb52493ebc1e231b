/*
 * Runs a product text search on the search endpoint, paged by offset and limit query parameters.
 */
package app.net.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    @GET("search")
    Call<ResponseBody> searchProducts(@Query("qstr") String query, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Uses the same endpoint with an added fordocatid parameter that restricts results to one
     * category.
     */
    @GET("search")
    Call<ResponseBody> searchProductsByCategory(@Query("qstr") String query, @Query("fordocatid") int catId,
                                                   @Query("offset") int offset, @Query("limit") int limit);

}
