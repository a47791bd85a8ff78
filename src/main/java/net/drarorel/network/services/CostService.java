package net.drarorel.network.services;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.EditorFeeEntity;
import net.drarorel.network.api.response.entities.EmailPreview;
import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.network.api.response.entities.FeeDetail;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Unlike CEditApiService, these URLs have no leading "/", so Retrofit resolves them relative to
 * the base URL. Take a base URL whose path is "/api/" and a path value "x": the request goes to
 * "/api/x/cost/...", where a leading slash would send it to "/x/cost/...". This relies on Retrofit
 * accepting only base URLs that end in "/". The path value is URL-encoded and must not be null.
 * Most calls here are GETs that carry every argument, ids and email text alike, in the query
 * string, with null values omitted. previewEmail is the only form post, and saveAndSubmit sends a
 * multipart body built from paraMap followed by partList.
 */
public interface CostService {

    /**
     * 有无费用管理中心
     *
     * @param path
     * @param mid
     * @param roleid
     * @param isa
     * @return
     */
    @GET("{path}/cost/HaveCostRight.ashx")
    Observable<GenericResponse<String>> doIhaveCostCenter
    (@Path("path") String path, @Query("mid") String mid, @Query("roleid") String
            roleid, @Query("isa") String isa);

    /**
     * 查看审稿费、稿件费的列表及费用详情
     *
     * @param path
     * @param feeProperty
     * @param magazineId
     * @param roleId
     * @param status
     * @param curpage
     * @param pageRows
     * @param uid
     * @return
     */
    @GET("{path}/cost/GetCostInfo.ashx")
    Observable<GenericResponse<List<FeeBean>>> getEditorCostInfo
    (@Path(value = "path") String path, @Query("feeProperty") String feeProperty,
     @Query("mgid") String magazineId, @Query("roleid") String roleId,
     @Query("status") String status, @Query("curpage") String curpage,
     @Query("pageRows") String pageRows, @Query("uid") String uid);

    /**
     * 费用中心的费用列表
     *
     * @param path
     * @param mid
     * @param uid
     * @param roleid
     * @param type
     * @return
     */
    @GET("{path}/cost/EditorCostList.ashx")
    Observable<GenericResponse<List<EditorFeeEntity>>> getEditorFeeList
    (@Path("path") String path, @Query("mid") String mid,
     @Query("uid") String uid, @Query("roleid") String roleid,
     @Query("feeProperty") String type);


    /**
     * 编辑部打回
     *
     * @param path
     * @param mid
     * @param costid
     * @return
     */
    @GET("{path}/cost/DelCost.ashx")
    Observable<GenericResponse> deleteCost
    (@Path(value = "path") String path, @Query("mid") String mid,
     @Query("costid") String costid);


    /**
     * 审稿费详情
     *
     * @param path
     * @param mid
     * @param costid
     * @param pid
     * @param feeProperty
     * @param uuid
     * @param rid
     * @return
     */
    @GET("{path}/Cost/GetCostInfoDetail.ashx")
    Observable<GenericResponse<FeeDetail>> getCostInfoDetail
    (@Path("path") String path, @Query("mid") String mid,
     @Query("costid") String costid, @Query("pid") String pid,
     @Query("feeProperty") String feeProperty, @Query("uid") String uuid,
     @Query("rid") String rid);

    /**
     * 邮件预览
     *
     * @param path
     * @param costId
     * @param et
     * @param oid
     * @param paperId
     * @param rid
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("{path}/email/PreviewEmail.ashx")
    Observable<GenericResponse<List<EmailPreview>>> previewEmail
    (@Path(value = "path") String path, @Field(value = "costid") String costId,
     @Field(value = "et") String et, @Field(value = "oid") String oid,
     @Field("paperId") String paperId, @Field("rid") String rid,
     @Field("token") String token);

    /**
     * 发送邮件
     *
     * @param path
     * @param BodyText
     * @param et
     * @param oid
     * @param paperId
     * @param rid
     * @param token
     * @return
     */
    @GET("{path}/email/SendEmail.ashx")
    Observable<GenericResponse> sendEmail(@Path(value = "path") String path,
                                          @Query("BodyText") String BodyText, @Query("et") String et, @Query("oid") String oid,
                                          @Query("paperId") String paperId, @Query("rid") String rid,
                                          @Query("token") String token);

    /**
     * 搜索费用
     *
     * @param path
     * @param magazineID
     * @param userID
     * @param roleID
     * @param keyword
     * @param curpage
     * @param pageRows
     * @return
     */
    @GET("{path}/cost/SearchCost.ashx")
    Observable<GenericResponse<List<FeeBean>>> searchExpense(@Path("path") String path,
                                                             @Query("mgid") String magazineID,
                                                             @Query("uid") String userID,
                                                             @Query("roleid") String roleID,
                                                             @Query("keyword") String keyword,
                                                             @Query("curpage") String curpage,
                                                             @Query("pageRows") String pageRows
    );

    /**
     * 保存并提交费用申请
     *
     * @param path
     * @param paraMap
     * @param partList
     * @return
     */
    @POST("{path}/cost/SaveAndSubmit.ashx?")
    @Multipart
    Observable<GenericResponse> saveAndSubmit(@Path(value = "path") String path,
                                              @PartMap Map<String, RequestBody> paraMap, @Part List<MultipartBody.Part> partList);

    /**
     * 紧急催缴费用
     *
     * @param path
     * @param mid
     * @param cid
     * @param pid
     * @param uid
     * @return
     */
    @GET("{path}/Cost/CallEmailFee.ashx")
    Observable<GenericResponse> urgentToPay(@Path("path") String path, @Query("mid") String mid,
                                            @Query("cid") String cid, @Query("pid") String pid,
                                            @Query("uid") String uid);
}
