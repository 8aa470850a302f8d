/*
 * Declares the app's REST endpoints for Retrofit, each with an absolute URL and an Observable of a
 * Gson JsonObject that HttpRequestClient.subscribe runs. JSON-style calls take a prebuilt
 * RequestBody, file uploads take a multipart part, and lookups take string query parameters. What
 * reaches the server depends on the interceptors: HostManager can redirect any of these calls, and
 * EncodeParamsInterceptor encrypts only URLs ending in "uac" or containing "faceLogin".
 */
package cn.elnora.hbzw.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Encryption depends on the URL, so the POST bodies of the face-login calls and of every path
 * ending in "/uac" are replaced by an encrypted JSON wrapper. The "/uac" calls cover the bind
 * check, login, ID validation, the register and reset steps, biometric cancel, the password update
 * and set, and zw login. bindBiometric, saveTxlRemark and the statistics upload go out as built.
 * No GET here ends in "uac", so query parameters are never encrypted. A debug address from
 * HostManager also replaces the https face-login host.
 */
public interface HttpRequestUtils {

    /**
     * 获取登录人脸识别结果
     *
     * @param encryptStr
     * @return
     */
    @POST("https://identity.example:443/app/user/faceLogin/aliPayFaceVerifyQuery")
    Observable<JsonObject> queryAliPayFaceVerify(@Body RequestBody encryptStr);

    /**
     * 初始化登录人脸识别，获取人脸识别的认证串信息
     *
     * @param encryptStr
     * @return
     */
    @POST("https://identity.example:443/app/user/faceLogin/aliPayFaceVerifyInitialize")
    Observable<JsonObject> initAliPayFaceVerify(@Body RequestBody encryptStr);

    /**
     * 登录人脸识别结果保存
     *
     * @param encryptStr
     * @return
     */
    @POST("https://identity.example:443/app/user/faceLogin/saveFaceResult")
    Observable<JsonObject> saveFaceResult(@Body RequestBody encryptStr);

    /**
     * 获取语音token
     *
     * @return
     */
    @POST("http://platform.example:8050/jingfutong-open/voice/getToken")
    Observable<JsonObject> getVoiceToken();

    /**
     * 检查是否绑定
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/isBind/uac")
    Observable<JsonObject> checkBind(@Body RequestBody jsonMap);

    /**
     * 检查登录
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/login/uac")
    Observable<JsonObject> login(@Body RequestBody jsonMap);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("http://accounts.example:8050/jingfutong-user/user/getUserInfo")
    Observable<JsonObject> getUserInfo();

    /**
     * 注销
     *
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/logout")
    Observable<JsonObject> logout();

    /**
     * 检测实名信息
     *
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/validate/idCard/uac")
    Observable<JsonObject> validateIdCard(@Body RequestBody jsonMap);

    /**
     * 检测注册的用户可否被注册
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/register/one/checkUser/uac")
    Observable<JsonObject> checkRegisterUser(@Body RequestBody jsonMap);

    /**
     * 身份证ORC识别
     *
     * @param body
     * @return
     */
    @Multipart
    @POST("http://platform.example:8050/jingfutong-open/ocr/idcard")
    Observable<JsonObject> recognizeIdCard(@Part MultipartBody.Part body);

    /**
     * 营业执照ORC识别
     *
     * @param body
     * @return
     */
    @Multipart
    @POST("http://platform.example:8050/jingfutong-open/ocr/businessLicense")
    Observable<JsonObject> recognizeBusinessLicense(@Part MultipartBody.Part body);

    /**
     * 注册--发送身份认证
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/register/two/sendSms/uac")
    Observable<JsonObject> sendRegisterSms(@Body RequestBody jsonMap);

    /**
     * 注册--验证验证码
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/register/three/verifyAuthCode/uac")
    Observable<JsonObject> verifyRegisterAuthCode(@Body RequestBody jsonMap);

    /**
     * 注册--设置四类密码
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/register/four/password/uac")
    Observable<JsonObject> registerFourPassword(@Body RequestBody jsonMap);

    /**
     * 忘记密码--发送认证码
     *
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/reset/two/sms/uac")
    Observable<JsonObject> resetTwoSms(@Body RequestBody jsonMap);

    /**
     * 忘记密码--校验验证码
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/reset/one/validate/uac")
    Observable<JsonObject> validateResetStepOne(@Body RequestBody jsonMap);

    /**
     * 忘记密码--重置密码
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/reset/three/password/uac")
    Observable<JsonObject> resetThreePassword(@Body RequestBody jsonMap);

    /**
     * 生物识别--生物识别绑定
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/biometric/bind")
    Observable<JsonObject> bindBiometric(@Body RequestBody jsonMap);

    /**
     * 生物识别--生物识别注销
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/biometric/cancel/uac")
    Observable<JsonObject> cancelBiometric(@Body RequestBody jsonMap);

    /**
     * 修改登录密码--发送认证码
     *
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/update/password/sms")
    Observable<JsonObject> updatePasswordSms();

    /**
     * 修改登录密码--修改密码
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/update/password/uac")
    Observable<JsonObject> updatePassword(@Body RequestBody jsonMap);

    /**
     * Sends pageSize and current as form fields, and they are not encrypted because the path does
     * not end in "uac". Retrofit drops a field whose value is null, so a null page argument is
     * left out of the body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("http://accounts.example:8050/jingfutong-user/user/collect/queryMyCollectListPage")
    Observable<JsonObject> queryMyCollectListPage(@Field("pageSize") String pageSize, @Field("current") String current);

    /*=========================获取通讯录=======================*/

    /**
     * 查询用户列表数据,带部门
     *
     * @param orgId
     * @return
     */
    @GET("http://accounts.example:8050/jingfutong-user/user/txl/getUserListByOrgId")
    Observable<JsonObject> getUserListByOrgId(@Query("orgId") String orgId);

    /**
     * 查询通讯录数据
     *
     * @param pid
     * @return
     */
    @GET("http://accounts.example:8050/jingfutong-user/user/txl/queryUserTxl")
    Observable<JsonObject> queryUserTxl(@Query("pid") String pid);

    /**
     * 搜索用户列表
     *
     * @param keyword
     * @return
     */
    @GET("http://accounts.example:8050/jingfutong-user/user/txl/searchTxlUser")
    Observable<JsonObject> searchTxlUser(@Query("keyword") String keyword);

    /**
     * 获取同事的备注
     *
     * @param contactPersonId
     * @return
     */
    @GET("http://accounts.example:8050/jingfutong-user/user/txl/remark/getLxrBz")
    Observable<JsonObject> getContactRemark(@Query("contactPersonId") String contactPersonId);

    /**
     * 保存同事的备注信息
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/txl/remark/save")
    Observable<JsonObject> saveTxlRemark(@Body RequestBody jsonMap);

    /**
     * 工作台-轮播图
     *
     * @return
     */
    @GET("http://content.example:8050/jingfutong-core/workTable/banner")
    Observable<JsonObject> getBanner();

    /**
     * 工作台-应用列表
     *
     * @return
     */
    @GET("http://content.example:8050/jingfutong-core/workTable/server/list")
    Observable<JsonObject> getWorkTableServerList();

    /**
     * 查询我的消息--待办
     *
     * @param userId
     * @return
     */
    @GET("http://content.example:8050/jingfutong-core/messageList/getMassList")
    Observable<JsonObject> getMassList(@Query("userId") String userId);

    /**
     * 查询我的消息集合，包括 会话消息，应用消息，应用公告，系统公告
     *
     * @param userId
     * @return
     */
    @GET("http://content.example:8050/jingfutong-core/messageList/overall")
    Observable<JsonObject> getMessageOverall(@Query("userId") String userId, @Query("keyword") String keyword);

    /**
     * 查询更多记录
     *
     * @param type
     * @return
     */
    @GET("http://content.example:8050/jingfutong-core/messageList/getMoreRecord")
    Observable<JsonObject> getMoreRecord(@Query("type") String type, @Query("keyword") String key,
                                         @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize);

    /**
     * 待办应用详情
     *
     * @return
     */
    @GET("http://content.example:8050/jingfutong-core/appNews/getAppMassList")
    Observable<JsonObject> getAppMassList(@Query("id") String id,
                                          @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize);

    /**
     * 系统公告
     *
     * @return
     */
    @GET("http://content.example:8050/jingfutong-core/sysNews/getSysMassList")
    Observable<JsonObject> getSysMassList(@Query("userId") String userId,
                                          @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize);

    /**
     * 统计事件上报
     *
     * @param encryptStr
     * @return
     */
    @POST("http://metrics.example:8050/jingfutong-statistics/event/collect")
    Observable<JsonObject> collectStatisticsEvent(@Body RequestBody encryptStr);

    /**
     * mark system message is read
     *
     * @param id
     * @return
     */
    @GET("http://content.example:8050/jingfutong-core/messageRead/save")
    Observable<JsonObject> markMessageRead(@Query("id") String id);

    /**
     * zw 登录
     *
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/zw/login/uac")
    Observable<JsonObject> loginZw(@Body RequestBody jsonObject);

    /**
     * 设置密码
     *
     * @param jsonMap
     * @return
     */
    @POST("http://accounts.example:8050/jingfutong-user/user/set/password/uac")
    Observable<JsonObject> setPassword(@Body RequestBody jsonMap);

    /**
     * 判断是否具备显示隐藏应用的权限
     * @param userId
     * @param appId
     * @return
     */
    @GET("http://platform.example:8050/jingfutong-open/api/check/visible")
    Observable<JsonObject> checkVisible(@Query("userId") String userId, @Query("appId") String appId);
}
