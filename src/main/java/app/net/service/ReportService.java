/*
 * Fetches monthly and daily spending reports and a product's price history with GETs. Each call
 * takes the Authorization header and path segments passed as strings. Year and month go into the
 * URL exactly as given, so callers decide their format.
 */
package app.net.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ReportService {

    @GET("report/monthly/{year}/{month}")
    Call<ResponseBody> getMonthlyReport(@Header("Authorization") String authHeader,
                                     @Path("year") String year,
                                     @Path("month") String month);

    /**
     * The daily report narrows one month to a single category, with its id given as the third path
     * segment.
     */
    @GET("report/daily/{year}/{month}/{cat_id}")
    Call<ResponseBody> getDailyReport(@Header("Authorization") String authHeader,
                                         @Path("year") String year,
                                         @Path("month") String month,
                                         @Path("cat_id") String cat_id);


    /**
     * Price history is requested per product id for one year and month.
     */
    @GET("price_history/{pid}/{year}/{month}")
    Call<ResponseBody> getPriceHistory(@Header("Authorization") String authHeader,
                                          @Path("pid") String pid,
                                          @Path("year") String year,
                                          @Path("month") String month);
}
