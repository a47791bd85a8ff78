/*
 * Declares the Retrofit endpoints for author fee handling: bank and city lookups, expense listing,
 * fee-type counts, fee detail, creating a payment order, and saving a fee record either as form
 * fields or with an uploaded image. Every method returns an RxJava Observable, so no request is
 * sent until a caller subscribes. The first argument of every method fills the {path} segment,
 * letting each call choose the server directory.
 */
package net.drarorel.network.services.expenses;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.expenses.BankEntity;
import net.drarorel.network.api.response.entities.expenses.CityEntity;
import net.drarorel.network.api.response.entities.expenses.DetailSaveEntity;
import net.drarorel.network.api.response.entities.expenses.EditTabEntity;
import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity;
import net.drarorel.network.api.response.entities.expenses.OfflinePayInfoEntity;
import net.drarorel.network.api.response.entities.expenses.PayOrderEntity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ExpensesAuthor {


    /**
     * Both lists come from the same handler. Only the fixed query value selects which one is
     * returned: t=b here, and t=c in the next method.
     */
    @GET("{path}/cost/GetBankAndCity.ashx?t=b")
    Observable<GenericResponse<List<BankEntity>>> getBankList(@Path("path") String path);

    @GET("{path}/cost/GetBankAndCity.ashx?t=c")
    Observable<GenericResponse<List<CityEntity>>> getCityList(@Path("path") String path);


    /**
     * Unlike the other paths, this one starts with a slash, so Retrofit resolves it from the host
     * root instead of below the base URL's own path. The query map carries every order parameter.
     */
    @GET("/{path}/Cost/CreateOrderAlipay.ashx")
    Observable<PayOrderEntity> pay(@Path("path") String path, @QueryMap Map<String, String> qMap);

    /**
     * All filters and paging values go out as strings, so callers must format page numbers
     * themselves.
     */
    @GET("{path}/cost/AuthorCostInfo.ashx")
    Observable<GenericResponse<ExpensesCenterEntity>> getExpensesList(@Path("path") String path, @Query("mgid") String mgid, @Query("uid") String uid, @Query("t") String t, @Query("CurrentIndex") String CurrentIndex, @Query("CountPerPage") String CountPerPage);

       @GET("{path}/cost/GetCostType.ashx")
    Observable<EditTabEntity> getTabNum(@Path("path") String path, @Query("mid") String mid);


    /**
     * This method and saveUploadImage post to the same URL. This one sends only url-encoded
     * fields, while the multipart one adds field parts and one file part.
     */
    @FormUrlEncoded
    @POST("{path}/cost/SaveAndSubmit.ashx")
    Observable<GenericResponse<DetailSaveEntity>> saveDetail(@Path("path") String path, @FieldMap Map<String, String> qMap);


    @GET("{path}/cost/GetCostInfoDetail.ashx")
    Observable<GenericResponse<OfflinePayInfoEntity>> getDetail(@Path("path") String path, @Query("mid") String mid, @Query("costid") String costid, @Query("pid") String pid, @Query("feeProperty") String feeProperty, @Query("uid") String uid, @Query("rid") String rid);

    @Multipart
    @POST("{path}/cost/SaveAndSubmit.ashx")
    Observable<GenericResponse<Object>> saveUploadImage(@Path("path") String path, @PartMap Map<String, RequestBody> qMap, @Part MultipartBody.Part file);


}
