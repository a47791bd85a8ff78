/*
 * Declares the HTTP endpoints the app calls for manuscript lists and status counts, email preview
 * and sending, expert lookup and recommendation, CNKI expert search, first-issue prize handling,
 * red-dot notices, file uploads and magazine lookup. Retrofit builds an implementation of the
 * interface, and each annotation on a method fixes the verb, the URL template and how the
 * arguments are encoded. No state is shared between calls, so callers pass the platform segment,
 * token and magazine, role or user ids again on every call. With Retrofit's RxJava2 adapter, each
 * method returns a cold Observable: the request is sent only when it is subscribed to, and again
 * on each new subscription. Form and query values whose argument is null are left out of the
 * request, but a null path value makes Retrofit throw before anything is sent.
 */
package net.drarorel.network.services;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AllRegisteredMagazine;
import net.drarorel.network.api.response.entities.ArticleEntity;
import net.drarorel.network.api.response.entities.EditorOfficeExpertEntity;
import net.drarorel.network.api.response.entities.EmploymentEntity;
import net.drarorel.network.api.response.entities.ExpertDetailEntity;
import net.drarorel.network.api.response.entities.ExpertEntity;
import net.drarorel.network.api.response.entities.FirstIssueEntity;
import net.drarorel.network.api.response.entities.FirstIssueFileEntity;
import net.drarorel.network.api.response.entities.MagazineEmailEntity;
import net.drarorel.network.api.response.entities.PaperGroupListResponseBody;
import net.drarorel.network.api.response.entities.RedDotNotice;
import net.drarorel.network.api.response.entities.expert.AddCnkiExpertEntity;
import net.drarorel.network.api.response.entities.expert.AllExpertEntity;
import net.drarorel.network.api.response.entities.expert.CnkiExpertEntity;
import net.drarorel.network.api.response.entities.expert.RecommendEntity;
import net.drarorel.network.api.response.entities.list.AuthorListEntity;
import net.drarorel.network.api.response.entities.list.ExpertListEntity;
import net.drarorel.network.api.response.entities.list.ExpertStatueListEntity;
import net.drarorel.network.api.response.entities.list.ManuscriptListEntity;
import net.drarorel.network.api.response.entities.list.ScholarListEntity;
import net.drarorel.network.api.response.entities.user.AuthorCodeEntity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CEditApiService {

    /**
     * The URL begins with "/", so it resolves against the host root of the base URL. Any path in
     * the base URL is dropped, and the first segment comes from MobileApp. Paging is sent as
     * strings in pageRows and curpage. For example, MobileApp "app", pageRows "20" and curpage "2"
     * give POST /app/Paper/getManuscriptsList.ashx with "pageRows=20&curpage=2" at the end of the
     * form body. Passing null for sort or orderfield omits those keys from the body, and it leaves
     * the other fields as they are.
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/Paper/getManuscriptsList.ashx")
    Observable<GenericResponse<ManuscriptListEntity>> getManuscriptsList(
            @Path("MobileApp") String MobileApp, @Field(value = "statusID") String statusID,
            @Field(value = "userID") String userID, @Field(value = "magazineId") String magazineID,
            @Field(value = "roleID") String roleID, @Field(value = "token") String token,
            @Field(value = "sort") String sort, @Field(value = "orderfield") String orderfield,
            @Field(value = "pageRows") String pageRows, @Field(value = "curpage") String curpage);

    /**
     * Sends the same magazine, user, role and token fields as getPaperStatusName, plus selectId.
     * The payload is decoded as a plain string-to-string map inside GenericResponse, so each entry
     * comes back as a String and callers must parse any counts themselves. If selectId is null,
     * the key is not sent at all, which is different from sending an empty value.
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/Paper/getPaperStatusNum.ashx")
    Observable<GenericResponse<Map<String,String>>> getPaperStatusNum(
            @Path("MobileApp") String MobileApp, @Field(value = "magazineId") String magazineID,
            @Field(value = "userID") String userID, @Field(value = "roleID") String roleID,
            @Field(value = "token") String token,@Field(value = "selectId")String selectId);

    /**
     * Takes the same four identifying form fields as getPaperStatusNum but sends no selectId. The
     * answer is typed as PaperGroupListResponseBody rather than a flat map, so the two calls
     * cannot share one result handler.
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/Paper/getPaperStatusName.ashx")
    Observable<GenericResponse<PaperGroupListResponseBody>> getPaperStatusName(
            @Path("MobileApp") String MobileApp, @Field(value = "magazineId") String magazineID,
            @Field(value = "userID") String userID, @Field(value = "roleID") String roleID,
            @Field(value = "token") String token);

    /**
     * Posts to the same getManuscriptsList.ashx URL as getManuscriptsList and differs only in the
     * fields it sends. This one includes searchWord and has no sort or orderfield keys. Retrofit
     * treats the two methods independently, so sharing the URL needs nothing extra. Form fields
     * are written in parameter order, but the server is addressed by key, so the different
     * ordering of roleID, userID and statusID from getManuscriptsList changes only the body text.
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/Paper/getManuscriptsList.ashx")
    Observable<GenericResponse<ManuscriptListEntity>> getManuscriptSearchResult
            (@Path("MobileApp") String MobileApp, @Field(value = "searchWord") String searchWord,
             @Field(value = "token") String token, @Field(value = "magazineId") String magazineId,
             @Field(value = "roleID") String roleID, @Field(value = "userID") String userID,
             @Field(value = "statusID") String statusID, @Field(value = "curpage") String curpage,
             @Field(value = "pageRows") String pageRows);

    /**
     * Shares PreviewEmail.ashx with previewEmailv2. The only difference is the last field: this
     * one sends "riid", and previewEmailv2 sends "rid" in its place. Pick the method whose key the
     * caller has a value for. A null paperId or riid simply drops that key from the form body.
     */
    @FormUrlEncoded
    @POST("/{path}/email/PreviewEmail.ashx")
    Observable<GenericResponse<List<MagazineEmailEntity>>> previewEmail(
            @Path(value = "path") String path, @Field(value = "token") String token,
            @Field(value = "et") String et, @Field(value = "oid") String oid,
            @Field("paperId") String paperId, @Field("riid") String riid);

    /**
     * Identical to previewEmail in URL, fields and return type, except that the last value goes
     * out under the key "rid" instead of "riid". Both decode the reply as a list of
     * MagazineEmailEntity wrapped in GenericResponse.
     */
    @FormUrlEncoded
    @POST("/{path}/email/PreviewEmail.ashx")
    Observable<GenericResponse<List<MagazineEmailEntity>>> previewEmailv2(
            @Path(value = "path") String path, @Field(value = "token") String token,
            @Field(value = "et") String et, @Field(value = "oid") String oid,
            @Field("paperId") String paperId, @Field("rid") String rid);

    /**
     * Carries both the "riid" and "rid" keys, so either preview variant can be followed by this
     * one call. Pass null for the key that does not apply, and Retrofit leaves it out of the body.
     * bodyText is form-encoded, so line breaks and non-ASCII text in an edited email body are
     * percent-encoded instead of breaking the request. The reply is a raw Map<String, Object>
     * rather than GenericResponse, so callers read the result keys themselves.
     */
    @FormUrlEncoded
    @POST("/{path}/email/SendEmail.ashx")
    Observable<Map<String, Object>> sendEmail(
            @Path(value = "path") String path, @Field(value = "token") String token,
            @Field(value = "et") String et, @Field(value = "oid") String oid,
            @Field("paperId") String paperId, @Field("bodyText") String bodyText,
            @Field("riid") String riid, @Field("rid") String rid);

    /**
     * The return type nests two generics, GenericResponse around ExpertListEntity<ExpertEntity>.
     * The converter must resolve both levels from the method's declared type. Paging follows the
     * same string-valued curpage and pageRows pattern as the manuscript list. Note that the role
     * key here is lower-case "roleid".
     */
    @FormUrlEncoded
    @POST("/{path}/Expert/GetExpertsList.ashx")
    Observable<GenericResponse<ExpertListEntity<ExpertEntity>>> getExpertsList(
            @Path("path") String path, @Field("token") String token,
            @Field("roleid") String roleid, @Field("searchWord") String searchWord,
            @Field("curpage") String curpage, @Field("pageRows") String pageRows);

    /**
     * 审稿专家的信息
     *
     * @param token    登录令牌
     * @param expertID 专家ID（userID）
     * @return
     */
    @FormUrlEncoded
    @POST("/{path}/Expert/GetExpertDetail.ashx")
    Observable<GenericResponse<ExpertDetailEntity>> getEditorialExpertDetail(
            @Path(value = "path") String path, @Field("token") String token,
            @Field("expertID") String expertID);

    /**
     * 编辑部审稿专家的信息
     *
     * @param MobileApp
     * @param mid
     * @param uid
     * @param guidUserID
     * @return
     */
    @GET("/{MobileApp}/ExpertsSelection/EditorProficientDetail.ashx?")
    Observable<GenericResponse<EditorOfficeExpertEntity>> getEditorialOfficeExpertDetail(
            @Path("MobileApp") String MobileApp, @Query("mid") String mid,
            @Query("uid") String uid, @Query("guidUserID") String guidUserID);

    /**
     * 审稿专家推荐
     *
     * @param path
     * @param table
     * @param curPage
     * @return
     */
    @GET("/{path}/ExpertsSelection/GetexpertForPaper.ashx")
    Observable<AllExpertEntity> getEditorList(@Path("path") String path,
                                              @QueryMap Map<String, String> table, @Query("curpage") int curPage);

    /**
     * 全库推荐审稿专家
     *
     * @param path    //地区
     * @param table   搜索关键字集合
     * @param curPage //当前页
     * @return 推荐审稿专家实体
     */
    @GET("/{path}/ExpertsSelection/EditorAllProficient.ashx")
    Observable<AllExpertEntity> getAllExpert(@Path("path") String path,
                                             @QueryMap Map<String, String> table, @Query("curpage") int curPage);

    /**
     * 从近三年的补充参考文献中推荐审稿专家
     *
     * @param path    平台
     * @param map
     * @param curPage 当前页
     * @return 推荐审稿专家实体
     */
    @GET("/{path}/ExpertsSelection/RecentAchievements.ashx")
    Observable<RecommendEntity> getHistoryExpert(@Path("path") String path,
                                                 @QueryMap Map<String, String> map, @Query("curpage") int curPage);

    /**
     * 从近三年的补充参考文献中推荐审稿专家
     *
     * @param path    平台
     * @param curPage 当前页
     * @return 推荐审稿专家实体
     */
    @GET("/{path}/ExpertsSelection/SearchAchievements.ashx")
    Observable<RecommendEntity> getRecommendExpert(@Path("path") String path,
                                                   @QueryMap Map<String, String> table, @Query("curpage") int curPage);

    /**
     * app获取稿件历史处理列表
     *
     * @param path
     * @param magazineID 期刊ID
     * @param userID
     * @param curRoleID
     * @param pageRows
     * @param curpage
     * @return
     */
    @GET("/{path}/AuthorContributeHistory.ashx?")
    Observable<GenericResponse<List<ArticleEntity>>> getContributeHistory
    (@Path(value = "path") String path, @Query("mid") String magazineID, @Query("uid") String userID,
     @Query("curRoleID") String curRoleID, @Query("pageRows") String pageRows,
     @Query("curpage") String curpage);

    /**
     * 审稿专家推荐
     *
     * @param path
     * @param magazineId
     * @return
     */
    @GET("/{path}/ExpertsSelection/EditorRecentProficient.ashx")
    Observable<AllExpertEntity> getReViewers(@Path("path") String path,
                                             @Query("mid") String magazineId);

    /**
     * app获取审定结果
     *
     * @param path
     * @param token
     * @param param
     * @param roleId
     * @return
     */
    @FormUrlEncoded
    @POST("/{path}/Paper/GetHistoryProcessDetail.ashx")
    Observable<GenericResponse<Object>> getHistoryProcessDetail(@Path(value = "path") String path,
                                                                @Field(value = "token") String token,
                                                                @Field(value = "param") String param,
                                                                @Field(value = "roleId") String roleId);

    /**
     * 通过作者
     *
     * @param MobileApp
     * @param token
     * @param authorId
     * @return
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/Paper/AppAuthorDetail.ashx")
    Observable<GenericResponse<AuthorListEntity>> getAuthorDetail
    (@Path(value = "MobileApp") String MobileApp, @Field(value = "token") String token,
     @Field("authorId") String authorId);


    /**
     * 通过专家业务号获取CNKI学者检索信息
     *
     * @param MobileApp
     * @param Number
     * @return
     */

    @GET("{MobileApp}/ExpertsSelection/CNKIProficientDetail.ashx?")
    Observable<GenericResponse<ScholarListEntity>> getCNKIScholar(@Path("MobileApp") String MobileApp, @Query("Number") String Number);

    /**
     * 在CNKI专家库中搜索
     *
     * @param path
     * @param table
     * @return
     */
    @GET("/{path}/ExpertsSelection/SearchCNKIProficient.ashx")
    Observable<CnkiExpertEntity> getCnkiExpert(@Path("path") String path,
                                               @QueryMap Map<String, String> table, @Query("curpage") int curPage);


    /**
     * 获取在投稿作者
     *
     * @param path
     * @return
     */
    @GET("/{path}/paper/GetCertificates.ashx")
    Observable<EmploymentEntity> getCertificates(@Path("path") String path, @Query("mid") String fromId, @Query("uid") String toId);

    /**
     * 编辑部获取作者单位
     *
     * @param path
     * @return
     */
    @GET("/{path}/cost/GetAuthorCode.ashx")
    Observable<AuthorCodeEntity> getAuthorCode(@Path("path") String path, @Query("mid") String fromId, @Query("uid") String toId);

    /**
     * 向CNKI专家库申请审稿专家
     *
     * @param path 地区
     * @return 实体
     */
    @GET("/{path}/ExpertsSelection/RegisterEditorCount.ashx")
    Observable<AddCnkiExpertEntity> addExpert(@Path("path") String path, @QueryMap Map<String, String> table);

    /**
     * 跳转到期刊端
     *
     * @param token
     * @param path
     * @param magazineId
     * @param paperId
     * @param stage
     * @return
     */
    @FormUrlEncoded
    @POST("/DispatchInfo/FlowNetStartPub.ashx")
    Observable<GenericResponse<Object>> flowNetStartPub(@Field("token") String token,
                                                        @Field("path") String path,
                                                        @Field("magazineID") String magazineId,
                                                        @Field("paperId") String paperId,
                                                        @Field("stage") String stage);

    /**
     * 详情修改现有的电话号码
     *
     * @param platForm    平台
     * @param token       登录令牌
     * @param magazineID  期刊ID
     * @param userID      专家ID
     * @param phoneNumber 电话号码
     * @return 实体
     */
    @FormUrlEncoded
    @POST("/{platForm}/Expert/UpdateExpertInfo.ashx")
    Observable<Map<String, Object>> UpdateExpertInfo(@Path(value = "platForm") String platForm,
                                                     @Field("token") String token,
                                                     @Field("magazineID") String magazineID,
                                                     @Field("guid") String userID,
                                                     @Field("mobilePhone") String phoneNumber);

    /**
     * 监控审稿专家
     *
     * @param platForm 平台
     * @param token    登录令牌
     * @param workId
     * @param guid
     * @param type
     * @param paperId  稿件ID
     * @param roleId
     * @return 实体
     */
    @FormUrlEncoded
    @POST("/{platForm}/Paper/AppMonitorExpert.ashx")
    Observable<GenericResponse<Object>> appMonitorExpert(@Path(value = "platForm") String platForm,
                                                         @Field("token") String token,
                                                         @Field("workid") String workId,
                                                         @Field("guid") String guid,
                                                         @Field("type") String type,
                                                         @Field("paperid") String paperId,
                                                         @Field("roleid") String roleId);


    /**
     * 上传图片
     *
     * @param platform 平台
     * @param token    登录令牌
     * @param type     图片类型
     * @param paperID  稿件ID
     * @param file     具体文件
     * @return 实体
     */
    @Multipart
    @POST("/{platform}/upload/UploadForAZ.ashx")
    Observable<GenericResponse<Object>> uploadImage(@Path(value = "platform") String platform,
                                                    @Part("token") RequestBody token,
                                                    @Part("filetype") RequestBody type,
                                                    @Part("paperId") RequestBody paperID,
                                                    @Part MultipartBody.Part file);

    /**
     * 收到的邮件
     *
     * @param MobileApp
     * @param token
     * @param roleID
     * @param magazineID
     * @param userID
     * @return
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/v2/Paper/GetPaperStatusNotice.ashx")
    Observable<GenericResponse<List<RedDotNotice>>> getPaperStatusInRedDot(@Path(value = "MobileApp") String MobileApp,
                                                                           @Field(value = "token") String token,
                                                                           @Field(value = "roleID") String roleID,
                                                                           @Field(value = "magazineId") String magazineID,
                                                                           @Field(value = "userID") String userID);

    /**
     * 取消稿件状态通知
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/v2/Paper/CanclePaperNoticeStatue.ashx")
    Observable<GenericResponse> cancelPaperNoticeStatue(@Path(value = "MobileApp") String MobileApp,
                                                        @Field(value = "token") String token,
                                                        @Field(value = "magazineId") String magazineID,
                                                        @Field(value = "statusID") String statusID,
                                                        @Field(value = "noticeId") String noticeId,
                                                        @Field(value = "roleID") String roleID,
                                                        @Field(value = "userID") String userID);

    /**
     * 清除所有红点通知
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/v2/Paper/AllNoticeClear.ashx")
    Observable<GenericResponse> clearAllRedNotice(@Path(value = "MobileApp") String MobileApp,
                                                  @Field(value = "token") String token,
                                                  @Field(value = "userID") String userID,
                                                  @Field(value = "magazineId") String magazineID,
                                                  @Field(value = "roleID") String roleID);

    /**
     * 首发稿件上传网络首发稿文件
     */
    @Multipart
    @POST("/{MobileApp}/v2/Paper/UploadNetStartFile.ashx")
    Observable<GenericResponse<FirstIssueFileEntity>> uploadNetStartFile(
            @Path("MobileApp") String MobileApp, @Part("token") RequestBody token,
            @Part("paperID") RequestBody paperID, @Part("fileType") RequestBody fileType,
            @Part MultipartBody.Part file);

    /**
     * 首发稿件下载网络首发稿文件
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/v2/Paper/DownLoadNetStartFile.ashx")
    Observable<GenericResponse<FirstIssueFileEntity>> downLoadNetStartFile
    (@Path("MobileApp") String MobileApp, @Field("token") String token,
     @Field("paperID") String paperID, @Field("roleID") String roleID);

    /**
     * 首发稿件待领取的奖金列表
     */
    @GET("/{MobileApp}/SFJ/TakePrizeList.ashx")
    Observable<GenericResponse<List<FirstIssueEntity>>> getFirstIssueToTakePrizeList
    (@Path("MobileApp") String MobileApp, @Query("mgid") String magazineId,
     @Query("mid") String mId, @Query("uid") String uId,
     @Query("curpage") String curPage, @Query("pageRows") String pageRows);

    /**
     * 首发稿件已下载的奖金列表
     */
    @GET("/{MobileApp}/SFJ/HaveTokenList.ashx")
    Observable<GenericResponse<List<FirstIssueEntity>>> getFirstIssueHasTakenPrizeList
    (@Path("MobileApp") String MobileApp, @Query("mgid") String magazineId,
     @Query("mid") String mId, @Query("uid") String uId,
     @Query("curpage") String curPage, @Query("pageRows") String pageRows);

    /**
     * 领取首发稿件奖金
     */
    @GET("/{MobileApp}/SFJ/TakePrize.ashx")
    Observable<GenericResponse> takeFirstIssuePrize(
            @Path("MobileApp") String MobileApp, @Query("mgid") String magazineId,
            @Query("mid") String mid, @Query("uid") String uid,
            @Query("title") String title, @Query("realname") String realname,
            @Query("sfzh") String sfzh, @Query("cnkicard") String cnkicard,
            @Query("sorce") String sorce);

    /**
     * 查看首发奖金详情
     */
    @GET("/{MobileApp}/SFJ/TakeLog.ashx")
    Observable<GenericResponse<Map<String, String>>> getFirstIssuePrizeDetail
    (@Path("MobileApp") String MobileApp, @Query("mgid") String magazineId,
     @Query("mid") String mid, @Query("uid") String uid, @Query("title") String title);

    /**
     * 检查是否已下载奖金
     */
    @GET("/{MobileApp}/SFJ/CheckCnkistartPaper.ashx")
    Observable<GenericResponse> checkCnkiFirstIssuePaper
    (@Path("MobileApp") String MobileApp, @Query("mgid") String magazineId,
     @Query("mid") String mId, @Query("title") String title,
     @Query("realname") String realname);

    /**
     * 从手机号找关联期刊
     */
    @FormUrlEncoded
    @POST("/DispatchInfo/v2/AllMagazineLogin.ashx")
    Observable<GenericResponse<AllRegisteredMagazine>> getMagazinesAttachedOnPhoneNumber
    (@Field("token") String token, @Field("mobilePhone") String phoneNumber);

    /**
     * 从EmailAddress找关联期刊
     */
    @FormUrlEncoded
    @POST("/DispatchInfo/AllMagazineLogin.ashx")
    Observable<GenericResponse<AllRegisteredMagazine>> getMagazinesAttachedOnEmailAddress
    (@Field("magazineUserName") String userName, @Field("magazinePassword") String password);

    /**
     * 急速支付
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/Paper/AppMagazine.ashx")
    Observable<Object> appMagazine
    (@Path("MobileApp") String mobileApp, @Field("token") String token, @Field("paperId") String paperId,
     @Field("roleId") String roleId, @Field("fromCollection") String fromCollection, @Field("version") String version);

    /**
     * KPI指标的日志
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/Paper/AppCompositionByYear.ashx")
    Observable<GenericResponse<Object>> appCompositionByYear
    (@Path("MobileApp") String mobileApp, @Field("token") String token, @Field("type") String type,
     @Field("year") String year, @Field("issue") String issue);

    /**
     * 投稿量数据详情
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/Paper/AppAuthorDetail.ashx")
    Observable<GenericResponse<Object>> appAuthorDetail
            (@Path("MobileApp") String mobileApp, @Field("token") String token, @Field("authorId") String authorId);

    /**
     * Posts to the same Paper/ prefix as appMagazine under the same MobileApp segment. It sends
     * curPhase and pageview together with paperId and roleId. Unlike appMagazine, which yields a
     * bare Object, its reply is wrapped in GenericResponse, so the caller reads the result through
     * the wrapper.
     */
    @FormUrlEncoded
    @POST("/{MobileApp}/Paper/AppMagazineCommit.ashx")
    Observable<GenericResponse<Object>> appMagazineCommit(@Path("MobileApp") String MobileApp,
                                                          @Field("token") String token,
                                                          @Field("paperId") String paperId,
                                                          @Field("curPhase") String curPhase,
                                                          @Field("pageview") String pageview,
                                                          @Field("roleId") String roleId);

    @GET
    Observable<GenericResponse<List<Map<String, String>>>> getPeerFormUseWord(@Url String url);

    /**
     * 专家申请采集的进一步通过和不通过的回调
     *
     * @param path
     * @param token
     * @param guid
     * @param instanceId
     * @return
     */
    @FormUrlEncoded
    @POST("/{path}/Paper/AddMonitorByInstance.ashx")
    Observable<GenericResponse<List<ExpertStatueListEntity>>> addMonitorByInstance(@Path("path") String path,
                                                                                   @Field("token") String token,
                                                                                   @Field("guid") String guid,
                                                                                   @Field("instanceid") String instanceId);


}
