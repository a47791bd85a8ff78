/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one server endpoint,
 * and Retrofit builds the implementation at runtime: the annotations become the request method,
 * the path, form fields, query parameters or multipart parts. Every method returns an RxJava
 * Observable, so building the call sends nothing until a subscriber arrives, and the response body
 * is converted into the declared type by whatever converter the Retrofit instance carries. The
 * interface holds no state, so callers pass the token back into each method that needs it. Paths
 * with a leading slash resolve against the host root of the base URL; paths without one, and @Url
 * values, resolve against the full base URL.
 */
package net.drarorel.network.services;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.BasicResponse;
import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.MomentLikeEntity;
import net.drarorel.network.api.response.entities.AddTopicEntity;
import net.drarorel.network.api.response.entities.AllRegisteredMagazine;
import net.drarorel.network.api.response.entities.ArticleEntity;
import net.drarorel.network.api.response.entities.CarouselEntitiy;
import net.drarorel.network.api.response.entities.CheckPhoneCodeEntity;
import net.drarorel.network.api.response.entities.CollectionIdEntity;
import net.drarorel.network.api.response.entities.CompositionData;
import net.drarorel.network.api.response.entities.ConferenceBaseInfo;
import net.drarorel.network.api.response.entities.ContactEntity;
import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.EmailContentEntity;
import net.drarorel.network.api.response.entities.EmailEntity;
import net.drarorel.network.api.response.entities.HotSpotEntity;
import net.drarorel.network.api.response.entities.MagazineAnnualEntity;
import net.drarorel.network.api.response.entities.MagazineInfo;
import net.drarorel.network.api.response.entities.MomentEntity;
import net.drarorel.network.api.response.entities.NewMomentResponseMsgEntity;
import net.drarorel.network.api.response.entities.Page;
import net.drarorel.network.api.response.entities.PaperCountPairEntity;
import net.drarorel.network.api.response.entities.PartModel;
import net.drarorel.network.api.response.entities.ReceivedCommentEntity;
import net.drarorel.network.api.response.entities.ReceivedLikeEntity;
import net.drarorel.network.api.response.entities.RegisterUser;
import net.drarorel.network.api.response.entities.ReturnEntity;
import net.drarorel.network.api.response.entities.ScanEntity;
import net.drarorel.network.api.response.entities.SendPhoneCodeEntity;
import net.drarorel.network.api.response.entities.TopicDetailEntity;
import net.drarorel.network.api.response.entities.TopicGroupDetailEntity;
import net.drarorel.network.api.response.entities.VersionEntity;
import net.drarorel.network.api.response.entities.ZjclsEntity;
import net.drarorel.network.api.response.entities.list.CollectionListEntity;
import net.drarorel.network.api.response.entities.list.LiteratureList;
import net.drarorel.network.api.response.entities.list.NoteListEntity;
import net.drarorel.network.api.response.entities.list.ScholarListEntity;
import net.drarorel.network.api.response.entities.list.TopicGroupListEntity;
import net.drarorel.network.api.response.entities.list.TopicListEntity;
import net.drarorel.network.api.response.entities.user.CompositionEntity;
import net.drarorel.network.api.response.entities.user.HistoryEntity;
import net.drarorel.user.LoginUser;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface TCloudApiService {

    @FormUrlEncoded
    @POST("/TYApp/AppLogin.ashx")
    Observable<GenericResponse<LoginUser>> loginApp(@Field("username") String userName,
                                                    @Field("password") String password,
                                                    @Field("version") String version,
                                                    @Field("deviceToken") String deviceToken,
                                                    @Field("deviceType") String deviceType);

    /**
     * Sends exactly the same five fields as loginApp; only the v2 path differs. Choosing between
     * the two endpoints is done by calling one method or the other.
     */
    @FormUrlEncoded
    @POST("/TYApp/v2/appLogin.ashx")
    Observable<GenericResponse<LoginUser>> loginAppV2(@Field("username") String userName,
                                                      @Field("password") String password,
                                                      @Field("version") String version,
                                                      @Field("deviceToken") String deviceToken,
                                                      @Field("deviceType") String deviceType);

    /**
     * Registration sends only the two credentials, with none of the version or device fields the
     * login calls carry.
     */
    @FormUrlEncoded
    @POST("/TYApp/appRegister.ashx")
    Observable<GenericResponse<RegisterUser>> registerAccount(@Field("username") String userName, @Field("password") String password);

    // 绑定刊物
    @FormUrlEncoded
    @POST("/TYApp/bindingMagazine.ashx")
    Observable<GenericResponse<AllRegisteredMagazine>> bindingMagazine(@Field("appId") String appId, @Field("magazineList") String magazineList, @Field("type") String type);

    /**
     * Returns BasicResponse rather than a GenericResponse, so the caller gets no typed payload
     * back, only whatever BasicResponse exposes.
     */
    @FormUrlEncoded
    @POST("/TYApp/UnbindMagazine.ashx")
    Observable<BasicResponse> unbindMagazine(@Field("token") String token, @Field("magazineId") String magazineId, @Field("userId") String userId);

    /**
     * Shares its path with newChangePassword below. This variant sends no opt field at all; it
     * does not send an empty one.
     */
    @FormUrlEncoded
    @POST("/TYApp/ChangePassword.ashx")
    Observable<GenericResponse> changePassword(@Field("token") String token,
                                               @Field("oldPwd") String oldPwd,
                                               @Field("newPwd") String newPwd);

    /**
     * Sends the same form as changePassword plus an opt field, to the same endpoint.
     */
    @FormUrlEncoded
    @POST("/TYApp/ChangePassword.ashx")
    Observable<GenericResponse> newChangePassword(@Field("token") String token,
                                                  @Field("oldPwd") String oldPwd,
                                                  @Field("newPwd") String newPwd,
                                                  @Field("opt") String opt);

    /**
     * A GET, so all four values are URL-encoded into the query string instead of a form body. No
     * password is sent, and a null argument drops its parameter.
     */
    @GET("/TYApp/OneKeyLogin.ashx")
    Observable<GenericResponse<LoginUser>> loginViaSMScode(@Query("username") String username,
                                                           @Query("version") String version,
                                                           @Query("deviceToken") String deviceToken,
                                                           @Query("deviceType") String deviceType);

    /**
     * Despite its Java name, the second argument goes out under the form name newPwd; the
     * annotation, not the parameter name, decides the wire name.
     */
    @FormUrlEncoded
    @POST("/TYApp/FindPassword.ashx")
    Observable<GenericResponse> findPassword(@Field("userName") String userName,
                                             @Field("newPwd") String verify);

    /**
     * Uses the same endpoint as getArticleList but sends the paging values as strings and expects
     * a GenericResponse wrapping a list of ArticleEntity.
     */
    @FormUrlEncoded
    @POST("/TYApp/paper/ArticleList.ashx")
    Observable<GenericResponse<List<ArticleEntity>>> ArticleList(@Field("curpage") String pageIndex, @Field("pageRows") String pageRows, @Field("authorCode") String authorCode);

    // 获取动态详情及点赞信息
    @GET("TYApp/topic/GetTopicinfoLikes.ashx")
    Observable<GenericResponse<DynamicEntity>> getMomentDetail(@Query("topicId") String topicId);

    /**
     * Int parameters are turned into decimal strings for the form, so page 2 with 20 rows posts
     * curpage=2 and pageRows=20. Here the whole body maps to CompositionEntity, not to a
     * GenericResponse wrapper.
     */
    @FormUrlEncoded
    @POST("/TYApp/paper/ArticleList.ashx")
    Observable<CompositionEntity> getArticleList(@Field("curpage") int pageIndex,
                                                 @Field("pageRows") int pageRows,
                                                 @Field("authorCode") String authorCode);

    /**
     * The token part takes its content type from the RequestBody the caller builds. The list parts
     * have no name in the annotation, so each MultipartBody.Part must carry its own name and
     * filename. Every list element becomes one part, and an empty list uploads no file.
     */
    @Multipart
    @POST("/TYApp/personal/UploadHeadImage.ashx")
    Observable<GenericResponse> uploadHeadImage(@Part("token") RequestBody token,
                                                @Part List<MultipartBody.Part> parts);

    /**
     * Each map entry becomes one form field. Retrofit throws IllegalArgumentException when the map
     * is null or holds a null key or value, so callers must filter out nulls first.
     */
    @FormUrlEncoded
    @POST("/TYApp/AcademicAchievementsSuggest.ashx")
    Observable<GenericResponse> send(@FieldMap Map<String, String> params);

    /**
     * The token travels in the query string of a GET, so it appears in the request URL itself.
     */
    @GET("/TYApp/deleteuser.ashx")
    Observable<GenericResponse> deleteAccount(@Query("token") String token);

    @GET
    Observable<String> download(@Url String url);

    /**
     * The whole response body maps to SendPhoneCodeEntity, with no GenericResponse wrapper around
     * it.
     */
    @FormUrlEncoded
    @POST("/TYApp/Send.ashx")
    Observable<SendPhoneCodeEntity> getSMSCode(@Field("phonenum") String phoneNum);

    /**
     * Sends only a type field; the server's reply is unwrapped into VersionEntity.
     */
    @FormUrlEncoded
    @POST("/TYApp/version/appVersion.ashx")
    Observable<GenericResponse<VersionEntity>> checkVersion(@Field("type") String type);

    /**
     * Posts the message id and the entered code as msgid and verifycode. The whole body maps to
     * CheckPhoneCodeEntity.
     */
    @FormUrlEncoded
    @POST("/TYApp/Check.ashx")
    Observable<CheckPhoneCodeEntity> checkSMSCode(@Field("msgid") String msg_id,
                                                  @Field("verifycode") String verifyCode);

    // 获取期刊信息
    @FormUrlEncoded
    @POST("/TYApp/paper/MagazineInfo.ashx")
    Observable<GenericResponse<MagazineInfo>> getMagazineInfo(@Field("magazineId") String magazineId);

    /**
     * Year and month are sent as strings exactly as the caller formats them; nothing here pads or
     * validates them.
     */
    @FormUrlEncoded
    @POST("/TYApp/Paper/GetComposition.ashx")
    Observable<GenericResponse<CompositionData>> getComposition(
            @Field("magazineId") String magazineId,
            @Field("type") String type,
            @Field("year") String year,
            @Field("month") String month);

    // 获取paper信息
    @FormUrlEncoded
    @POST("/TYApp/paper/HtmlTransformat.ashx")
    Observable<GenericResponse<List<PartModel>>> HtmlTransformat(@Field("token") String token,
                                                                 @Field("mobileApp") String otherPaperId,
                                                                 @Field("formId") String formId);

    /**
     * Declared as Object, so the runtime type of the emitted value depends entirely on the
     * installed converter. Callers must check or cast it.
     */
    @GET
    Observable<Object> getHtml(@Url String url);

    /**
     * A GET to a caller-supplied URL whose body is read as a raw GenericResponse, with no payload
     * type.
     */
    @GET
    Observable<GenericResponse> getDownloadUrl(@Url String url);

    /**
     * Wrapping the body in Response means HTTP error statuses arrive as normal emissions, not as
     * onError. The caller must check isSuccessful() and can read the status code and headers along
     * with the ResponseBody.
     */
    @GET
    Observable<Response<ResponseBody>> getHtmlInfo(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<ReturnEntity<List<ZjclsEntity>>> getCategory(@Url String url, @Field("userName") String userName);

    /**
     * All eight values are strings. Paging is sent as pageRows for the page size and curpage for
     * the page index, in that parameter order, so callers must not swap the last two arguments.
     */
    @FormUrlEncoded
    @POST("/TYApp/Paper/GetDocumentsList.ashx")
    Observable<GenericResponse<LiteratureList>> getDocumentList(@Field("magazineId") String magazineId,
                                                                @Field("newIssue") String newIssue,
                                                                @Field("year") String year,
                                                                @Field("month") String month,
                                                                @Field("part") String part,
                                                                @Field("type") String type,
                                                                @Field("pageRows") String pageSize,
                                                                @Field("curpage") String pageIndex);

    /**
     * Paging fields come before the search word here. pageIndex goes out as curpage and pageSize
     * as pageRows, against the same magazineId scoping as getDocumentList.
     */
    @FormUrlEncoded
    @POST("/TYApp/Paper/SearchDocumentsList.ashx")
    Observable<GenericResponse<LiteratureList>> getLiteratureSearchResult(
            @Field("magazineId") String magazineId,
            @Field("curpage") String pageIndex,
            @Field("pageRows") String pageSize,
            @Field("searchWord") String searchWord);

    /**
     * 返回推荐期刊列表
     */
    @FormUrlEncoded
    @POST("/TYApp/paper/MagazineSearch.ashx")
    Observable<GenericResponse<AllRegisteredMagazine>> getRecommenedMagazines(@Field("curpage") String pageIndex, @Field("pageSize") String pageSize, @Field("count") String count, @Field("searchWord") String keyWord);

    /*************************** 用户，好友 *********************************/
    @FormUrlEncoded
    @POST("/TYApp/topic/RecommendUser.ashx")
    Observable<GenericResponse<List<ContactEntity>>> getRecommenedUsers(@Field("token") String token,
                                                                        @Field("curpage") String pageIndex,
                                                                        @Field("pageRows") String pageRows);

    /**
     * Same field names as searchUser below; only the path tells the server which lookup to run.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/getContacts.ashx")
    Observable<GenericResponse<List<ContactEntity>>> getContacts(@Field("token") String token,
                                                                 @Field("searchWord") String searchWord);

    /**
     * Posts token and searchWord to a separate user-search endpoint and returns a list of
     * ContactEntity like getContacts.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/searchUser.ashx")
    Observable<GenericResponse<List<ContactEntity>>> searchUser(@Field("token") String token,
                                                                @Field("searchWord") String searchWord);

    /**
     * The int operateNum goes out as the decimal string field type. What each number means is
     * decided by the server.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/addContacts.ashx")
    Observable<GenericResponse> addContacts(@Field("token") String token,
                                            @Field("contactId") String contactId,
                                            @Field("type") int operateNum);

    /******************************圈子***************************************/

    @Multipart
    @POST("/TYApp/topic/addTopic.ashx")
    Observable<GenericResponse<AddTopicEntity>> addMoment(@Part("token") RequestBody token, @Part("topicTitle") RequestBody topicTitle, @Part("topicContent") RequestBody topicContent, @Part("forwardTitle") RequestBody forwardTitle, @Part("forwardAuthor") RequestBody forwardAuthor, @Part("forwardId") RequestBody forwardId, @Part("forwardUrl") RequestBody forwardUrl, @Part("forwardImageUrl") RequestBody forwardImageUrl, @Part("isTop") RequestBody isTop, @Part("type") RequestBody type, @Part List<MultipartBody.Part> file);

    /**
     * Joining and quitting a group, in the next method, send the same two fields and differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/applyJoinTopicGroup.ashx")
    Observable<GenericResponse> applyJoinTopicGroup(@Field("token") String token,
                                                    @Field("topicId") String topicId);

    /**
     * Mirror of applyJoinTopicGroup with the same token and topicId fields.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/quitTopicGroup.ashx")
    Observable<GenericResponse> quitTopicGroup(@Field("token") String token,
                                               @Field("topicId") String topicId);

    /**
     * Returns the group detail payload unwrapped into TopicGroupDetailEntity.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/getTopicGroupDetail.ashx")
    Observable<GenericResponse<TopicGroupDetailEntity>> getTopicGroupDetail(@Field("token") String token,
                                                                            @Field("topicId") String topicId);

    //设置我在圈中的设置
    @FormUrlEncoded
    @POST("/TYApp/topic/TopicGroupSetting.ashx")
    Observable<GenericResponse> TopicGroupSetting(@Field("token") String token,
                                                  @Field("topicId") String topicId,
                                                  @Field("type") String type,
                                                  @Field("settingMark") String settingMark);

    //删除我在圈子里的某一条讨论
    @FormUrlEncoded
    @POST("/TYApp/topic/deleteTopic.ashx")
    Observable<GenericResponse> deleteTopic(@Field("token") String token,
                                            @Field("topicId") String topicId,
                                            @Field("type") String type);

    /**
     * Overloads deleteTopic with no type argument. Java picks the overload by argument count, and
     * this one posts to the same path with no type field at all.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/deleteTopic.ashx")
    Observable<GenericResponse> deleteTopic(@Field("token") String token,
                                            @Field("topicId") String topicId);

    /**
     * The topicType argument is sent under the form name topicId, followed by the paging fields
     * curpage and pageRows.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/getTopicGroupList.ashx")
    Observable<GenericResponse<TopicListEntity>> getTopicGroupList(@Field("token") String token,
                                                                   @Field("topicId") String topicType,
                                                                   @Field("curpage") String pageIndex, @Field("pageRows") String pageRows);

    /**
     * keyWord goes out as searchWord, and the payload is unwrapped into TopicGroupListEntity.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/getTopicList.ashx")
    Observable<GenericResponse<TopicGroupListEntity>> getTopicList(@Field("token") String token,
                                                                   @Field("searchWord") String keyWord,
                                                                   @Field("curpage") String pageIndex, @Field("pageRows") String pageRows);

    /**
     * Sends a single userId per call, so inviting several contacts takes one request each unless
     * the caller packs them into that string.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/InviteFriendJoinTopic.ashx")
    Observable<GenericResponse> inviteContacts(@Field("token") String token,
                                               @Field("topicId") String topicId,
                                               @Field("userId") String userId);

    @Multipart
    @POST("/TYApp/topic/addTopicDiscuss.ashx")
    Observable<GenericResponse> addTopicDiscuss(@Part("token") RequestBody token,
                                                @Part("topicId") RequestBody topicId,
                                                @Part("discussContent") RequestBody discussContent,
                                                @Part("isTop") RequestBody isTop,
                                                @Part("discussFileTime") RequestBody discussFileTime,
                                                @Part("discussFileType") RequestBody discussFileType,
                                                @Part("documentTitle") RequestBody documentTitle,
                                                @Part("documentUrl")  RequestBody documentUrl,
                                                @Part("documentType") RequestBody documentType,
                                                @Part List<MultipartBody.Part> file);


    /**
     * Multipart upload of the group image: two named parts plus a list of self-describing file
     * parts.
     */
    @Multipart
    @POST("/TYApp/topic/ChangeTopicIcon.ashx")
    Observable<GenericResponse> changeTopicBackground(@Part("token") RequestBody token, @Part("topicId") RequestBody topicId, @Part List<MultipartBody.Part> partList);

    /**
     * Posts the discussion id with a type code that selects the action on the server.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/dealTopicDiscuss.ashx")
    Observable<GenericResponse> dealTopicDiscuss(@Field("token") String token,
                                                 @Field("topicDiscussId") String topicDiscussId,
                                                 @Field("type") String type);

    /**
     * All five values are strings, including the paging pair, and the response is unwrapped into
     * MomentEntity.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/PersonalIndex.ashx")
    Observable<GenericResponse<MomentEntity>> getMomentList(@Field("token") String token, @Field("userId") String userId, @Field("type") String type, @Field("curpage") String pageIndex, @Field("pageRows") String pageRows);

    /**
     * topicId is sent as likeId and isLikeMark as isLike; the wire names come only from the
     * annotations.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/likeTopic.ashx")
    Observable<GenericResponse> likeTopic(@Field("token") String token,
                                          @Field("likeId") String topicId,
                                          @Field("isLike") String isLikeMark);

    /**
     * The path has no leading slash, so it is appended to the base URL's own path instead of the
     * host root. The request takes no parameters.
     */
    @GET("TYApp/SystemManager/ashx/GetTopInfoList.ashx")
    Observable<GenericResponse<List<CarouselEntitiy>>> getTopInfoList();

    /**
     * Posts the note query for one paper, with paging as curpage and pageRows.
     */
    @FormUrlEncoded
    @POST("/TYApp/comment/getNoteList.ashx")
    Observable<GenericResponse<NoteListEntity>> getNoteList(@Field("token") String token,
                                                            @Field("paperID") String paperId,
                                                            @Field("curpage") String pageIndex,
                                                            @Field("pageRows") String pageRows);

    /**
     * A relative GET with the token in the query string. Its result is unwrapped into
     * NewMomentResponseMsgEntity.
     */
    @GET("TYApp/topic/newMessages.ashx")
    Observable<GenericResponse<NewMomentResponseMsgEntity>> checkNewMessages(@Query("token") String token);

    /**
     * Returns the detail of one topic for the user named by the token.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/getTopicDetail.ashx")
    Observable<GenericResponse<TopicDetailEntity>> getTopicDetail(@Field("token") String token,
                                                                  @Field("topicId") String TopicId);

    /**
     * A relative GET like checkNewMessages, returning a list of received comments.
     */
    @GET("TYApp/topic/GetAllNewCommentsInfo.ashx")
    Observable<GenericResponse<List<ReceivedCommentEntity>>> getReceivedComments(@Query("token") String token);

    /**
     * Same shape as getReceivedComments, but the list holds ReceivedLikeEntity values.
     */
    @GET("TYApp/topic/GetAllLikesInfo.ashx")
    Observable<GenericResponse<List<ReceivedLikeEntity>>> getReceivedLikes(@Query("token") String token);

    /**
     * Both values are appended as query parameters. A null unit leaves its parameter out, so a
     * search can run on the name alone.
     */
    @GET("/TYAPP/paper/ScholarInfo.ashx?")
    Observable<GenericResponse<ScholarListEntity>> getScholar(@Query("scholarName") String scholarName, @Query("unit") String unit);

    /**
     * topicid goes out as commentId and tid as OthercommenterId. The reply payload is read as a
     * map of strings.
     */
    @FormUrlEncoded
    @POST("/TYApp/topic/commentTopic.ashx")
    Observable<GenericResponse<Map<String, String>>> commentTopic(@Field("token") String token,
                                                                  @Field("commentId") String topicid,
                                                                  @Field("OthercommenterId") String tid,
                                                                  @Field("content") String content);

    /**
     * Paged GET of the likes on one moment, with page index and size passed as strings.
     */
    @GET("/TYApp/topic/GetLikesList.ashx?")
    Observable<GenericResponse<List<MomentLikeEntity>>> getMomentLikeList(@Query("topicId") String topicId,
                                                                             @Query("curpage") String pageIndex,
                                                                             @Query("pageRows") String pageRows);

    /**
     * The payload is typed as Object, so callers reading it must inspect or cast whatever the
     * converter produced.
     */
    @FormUrlEncoded
    @POST("/TYApp/comment/addComment.ashx")
    Observable<GenericResponse<Object>> addComment(@Field("token") String token,
                                                   @Field("paperID") String paperId,
                                                   @Field("paperType") String paperType,
                                                   @Field("comment") String comment);

    /**
     * The reply target is sent as toUid and the reply text as reply, alongside the comment id and
     * a reply_type code.
     */
    @FormUrlEncoded
    @POST("/TYApp/comment/addReply.ashx")
    Observable<GenericResponse<Object>> addReply(@Field("token") String token,
                                                 @Field("commentId") String commentId,
                                                 @Field("reply_type") String replyType,
                                                 @Field("toUid") String commenterToId,
                                                 @Field("reply") String reply);

    /**
     * The whole body maps to EmailContentEntity, without the GenericResponse wrapper.
     */
    @FormUrlEncoded
    @POST("/TYApp/message/MessageInfo.ashx")
    Observable<EmailContentEntity> getMsgContent(@Field("token") String token,
                                                 @Field("id") String Id);

    /**
     * The int paging values become query-string numbers, and the whole body maps to EmailEntity.
     */
    @GET("/TYApp/message/MessageList.ashx")
    Observable<EmailEntity> getMsgList(@Query("token") String token,
                                       @Query("curpage") int pageIndex,
                                       @Query("pageRows") int pageRows);

    /**
     * Only the token is sent; the result is read as a raw GenericResponse.
     */
    @GET("/TYApp/message/MessageInspect.ashx")
    Observable<GenericResponse> showRedDot(@Query("token") String token);

    /**
     * Posts the token with a mobile number and reads an untyped payload.
     */
    @FormUrlEncoded
    @POST("/TYApp/message/MessageCheck.ashx")
    Observable<GenericResponse<Object>> messageCheck(@Field("token") String token,
                                                     @Field("mobilePhone") String mobilePhone);

    /**
     * Returns BasicResponse like unbindMagazine. A null personName or userPhone is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("/TYApp/personal/UpdatePersonalInfo.ashx")
    Observable<BasicResponse> updateProfile(@Field("token") String token,
                                            @Field("personName") String personName,
                                            @Field("userPhone") String userPhone);

    /**
     * A single file part with no annotation name must carry its own name. If file is null,
     * Retrofit skips it, so a text-only note sends no file part. pdfName and pdfUrl go out as
     * documentTitle and documentUrl.
     */
    @Multipart
    @POST("/TYApp/comment/addNote.ashx")
    Observable<GenericResponse<Object>> addNote(@Part("token") RequestBody token,
                                                @Part("paperID") RequestBody otherPaperId,
                                                @Part("note") RequestBody note,
                                                @Part("noteId") RequestBody noteId,
                                                @Part("documentTitle") RequestBody pdfName,
                                                @Part("documentUrl") RequestBody pdfUrl,
                                                @Part MultipartBody.Part file);

    /**
     * The noteId argument is sent under the form name paperID, together with the token.
     */
    @FormUrlEncoded
    @POST("/TYApp/comment/deleteNote")
    Observable<GenericResponse> deleteNode(@Field("token") String token,
                                           @Field("paperID") String noteId);

    /**
     * Sends only the comment id as a query parameter on a relative path, without any token.
     */
    @GET("TYApp/topic/delComment.ashx")
    Observable<GenericResponse> deleteComment(@Query("commentid") String commentId);

    @GET("/TYApp/paper/AddReadHistory.ashx")
    Observable<GenericResponse> addReadHistory(@QueryMap Map<String, String> params);

    /**
     * Sends appid as the only query parameter, and the whole body maps to HistoryEntity.
     */
    @GET("/TYApp/paper/GetReadHistoryList.ashx")
    Observable<HistoryEntity> getHistoryData(@Query("appid") String appid);

    /**
     * The field name HistoryId is capitalised exactly as the server receives it.
     */
    @FormUrlEncoded
    @POST("/TYApp/paper/DelReadHistory.ashx")
    Observable<GenericResponse> deleteHistory(@Field("HistoryId") String historyId);

    /**
     * Posts the scanned authenticator string with the app id, and the whole body maps to
     * ScanEntity.
     */
    @FormUrlEncoded
    @POST("/TYApp/AppScan.ashx")
    Observable<ScanEntity> appScan(@Field("authenticatorStr") String authenticatorStr,
                                    @Field("appId") String appId);

    // 返回文章的推荐参考列表
    @FormUrlEncoded
    @POST
    Observable<Object> getReferenceList(@Url String url, @Field("mid") String mid, @Field("tid") String tid);

    // 根据作者名和机构字段查找专家
    @FormUrlEncoded
    @POST("/TYApp/v3/kb/ScholarInfo.ashx")
    Observable<GenericResponse<ScholarListEntity>> getScholarInfo(
            @Field("token") String token,
            @Field("scholarName") String goalStr,
            @Field("department") String department,
            @Field("unit") String unit);

    // 期刊各年发文量
    @GET("/TYApp/Visualization/PaperCountOfYears.ashx?")
    Observable<GenericResponse<MagazineAnnualEntity>> getMagazineAnnualData(@Query("mid") String mid, @Query("fromYear") int pageIndex, @Query("toYear") int pageRows);

    // 返回学科分布
    @GET("/TYApp/Visualization/MagazineLabel.ashx?")
    Observable<GenericResponse<Map<String, String>>> getMagazineLabel(
            @Query("MagazineId") String magazineId);

    // 作者指数
    @GET("/TYApp/Visualization/AuthorOfTenYear.ashx?")
    Observable<GenericResponse<List<PaperCountPairEntity>>> getAuthorOfTenYear(
            @Query("mid") String magazineId);

    // 关键字指数
    @GET("/TYApp/Visualization/KeyWordOfTenYear.ashx?")
    Observable<GenericResponse<List<HotSpotEntity>>> getKeyWordOfTenYear(
            @Query("mid") String magazineId);

    // 主题指数
    @GET("/TYApp/Visualization/SubjectOfTenYear.ashx?")
    Observable<GenericResponse<List<HotSpotEntity>>> getSubjectOfTenYear(
            @Query("mid") String magazineId);

    /**
     * paperCode is sent as rid and paperId as documentId. The payload is unwrapped into
     * CollectionIdEntity.
     */
    @FormUrlEncoded
    @POST("/TYApp/favorite/IsNotFavorite.ashx")
    Observable<GenericResponse<CollectionIdEntity>> isCollected(@Field("token") String token,
                                                                @Field("type") String type,
                                                                @Field("pid") String pid,
                                                                @Field("rid") String paperCode,
                                                                @Field("documentId") String paperId);

    /**
     * All eight document fields are posted as strings. Null values are dropped from the form
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/TYApp/favorite/CollectDocument.ashx")
    Observable<GenericResponse<Object>> collectDocument(@Field("token") String token,
                                                                @Field("magazineId") String magazineId,
                                                                @Field("documentId") String documentId,
                                                                @Field("magazineName") String magazineName,
                                                                @Field("authorName") String authorName,
                                                                @Field("title") String title,
                                                                @Field("documentUrl") String documentUrl,
                                                                @Field("dbcode") String dbcode);

    /**
     * The int paging values are converted to decimal strings, and the list payload is unwrapped
     * into CollectionListEntity.
     */
    @FormUrlEncoded
    @POST("/TYApp/favorite/GetFavoritesList.ashx")
    Observable<GenericResponse<CollectionListEntity>> getCollectionList(@Field("token") String token,
                                             @Field("type") String type,
                                             @Field("curpage") int pageIndex,
                                             @Field("pageRows") int pageRows);

    /**
     * Posts the role id and paper metadata with the token, and reads an untyped payload.
     */
    @FormUrlEncoded
    @POST("/TYApp/favorite/MyFavorites.ashx")
    Observable<GenericResponse<Object>> myFavorites(@Field("token") String token,
                                             @Field("roleId") String roleId,
                                             @Field("paperID") String paperID,
                                             @Field("title") String title,
                                             @Field("authorName") String authorName,
                                             @Field("magazineName") String magazineName);

    /**
     * The field names favorityID and type are sent exactly as spelled here.
     */
    @FormUrlEncoded
    @POST("/TYApp/favorite/DeleteFavority.ashx")
    Observable<GenericResponse<Object>> deleteFavority(@Field("token") String token,
                                                       @Field("favorityID") String favorityID,
                                                       @Field("type") String type);

    /**
     * Posts one comment on a live session, identified by liveId.
     */
    @FormUrlEncoded
    @POST("/TYApp/live/commentLive.ashx")
    Observable<GenericResponse<Object>> commentLive(@Field("token") String token,
                                                    @Field("liveId") String liveId,
                                                    @Field("content") String content);

    /**
     * Paging is passed as strings curpage and pageRows. The untyped payload must be interpreted by
     * the caller.
     */
    @FormUrlEncoded
    @POST("/TYApp/live/getLiveComment.ashx")
    Observable<GenericResponse<Object>> getLiveComment(@Field("token") String token,
                                                       @Field("liveId") String liveId,
                                                       @Field("curpage") String curpage,
                                                       @Field("pageRows") String pageRows);

    /**
     * Fetches one live session by id; the payload is untyped like the rest of the live group.
     */
    @FormUrlEncoded
    @POST("/TYApp/live/getLiveDetail.ashx")
    Observable<GenericResponse<Object>> getLiveDetail(@Field("token") String token,
                                                      @Field("liveId") String liveId);

    /**
     * Same paging fields as getLiveComment, plus a searchWord filter.
     */
    @FormUrlEncoded
    @POST("/TYApp/live/getLiveList.ashx")
    Observable<GenericResponse<Object>> getLiveList(@Field("token") String token,
                                                    @Field("searchWord") String searchWord,
                                                    @Field("curpage") String curpage,
                                                    @Field("pageRows") String pageRows);

    /**
     * The user's own list is selected by the token alone, with paging and no search word.
     */
    @FormUrlEncoded
    @POST("/TYApp/live/getMyLiveList.ashx")
    Observable<GenericResponse<Object>> getMyLiveList(@Field("token") String token,
                                                    @Field("curpage") String curpage,
                                                    @Field("pageRows") String pageRows);
    /**
     * Posts the token and liveId; the reply is read as an untyped payload.
     */
    @FormUrlEncoded
    @POST("/TYApp/live/deleteLive.ashx")
    Observable<GenericResponse<Object>> deleteLive(@Field("token") String token,
                                                   @Field("liveId") String liveId);
    @POST("/TYApp/live/changeLiveStatus.ashx")
    @FormUrlEncoded
    Observable<GenericResponse<Object>> changeLiveStatus(@Field("token") String token,
                                                         @Field("liveId") String liveId,
                                                         @Field("status") String status);

    /**
     * The phoneNo argument is sent as the part named token, and the session data goes in a single
     * data part. A null file is omitted from the upload.
     */
    @POST("/TYApp/live/addlive.ashx")
    @Multipart
    Observable<GenericResponse<Object>> addlive(@Part("token")RequestBody phoneNo,
                                                @Part("data")RequestBody data,
                                                @Part MultipartBody.Part file);

    @POST
    Observable<ReturnEntity<Page<ConferenceBaseInfo>>> getsm(@Url String url, @Body RequestBody requestBody);

    // 发送消息
    @POST
    Observable<Object> sendMessages(@Header("Authorization") String authorization, @Url String url, @Body RequestBody requestBody);


    /**
     * jsonObject is sent as requestCode and jsonArray as deviceToken; the wire names follow the
     * annotations only.
     */
    @FormUrlEncoded
    @POST ("/TYApp/statistic/FunctionStatistic.ashx")
    Observable<GenericResponse> sendEventData(@Field("requestCode") String jsonObject,
                                              @Field("deviceToken") String jsonArray);

    /**
     * Posts ten string fields, and any null one is omitted. This lets callers fill only the fields
     * relevant to the given type.
     */
    @FormUrlEncoded
    @POST ("/TYApp/AppAuthen.ashx")
    Observable<GenericResponse> appAuthen(@Field("IsCancel") String isCancel,
                                          @Field("authenticatorStr") String authenticatorStr,
                                          @Field("type") String type,
                                          @Field("appId") String appId,
                                          @Field("userId") String userId,
                                          @Field("roleId") String roleId,
                                          @Field("paperId") String paperId,
                                          @Field("mid") String mid,
                                          @Field("ptid") String ptid,
                                          @Field("sid") String sid);

    /**
     * The payload is typed as a raw Map, so its values need casting. A null pathUrl part is left
     * out of the upload.
     */
    @POST ("/TYApp/personal/RealNameAuth.ashx")
    @Multipart
    Observable<GenericResponse<Map>> RealNameAuth(@Part("token") RequestBody token,
                                          @Part("realName") RequestBody realName,
                                          @Part("cardNo") RequestBody cardNo,
                                          @Part("mobile") RequestBody mobile,
                                          @Part MultipartBody.Part pathUrl);

    /**
     * authorList is one string field, so a list of authors must be joined into a single value by
     * the caller.
     */
    @FormUrlEncoded
    @POST("/TYApp/v2/kb/CheckAuthorByScholar.ashx")
    Observable<GenericResponse> checkAuthorByScholar(@Field("token") String token,
                                                     @Field("authorList") String authorList,
                                                     @Field("expertName") String expertName,
                                                     @Field("expertUnit") String expertUnit);
}
