/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a Call that sends
 * nothing until it is executed or enqueued. Every reply is wrapped in RespBase around the bean in
 * the type argument, or a bare String where the server returns no structured data. Methods marked
 * FormUrlEncoded send their Field arguments as a url-encoded body. Methods marked Multipart send
 * each RequestBody as a part named in its annotation and each MultipartBody.Part exactly as the
 * caller built it. Some paths are shared by several methods with different arguments and reply
 * types.
 */
package com.ralvonia.xdqdb.network;

import com.ralvonia.xdqdb.mvp.bean.BannerBean;
import com.ralvonia.xdqdb.mvp.bean.CompanyListBean;
import com.ralvonia.xdqdb.mvp.bean.FaceEngineBean;
import com.ralvonia.xdqdb.mvp.bean.FaceFindBean;
import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;
import com.ralvonia.xdqdb.mvp.bean.ForgetBean;
import com.ralvonia.xdqdb.mvp.bean.FragmentGrabSingleBean;
import com.ralvonia.xdqdb.mvp.bean.GrabsBean;
import com.ralvonia.xdqdb.mvp.bean.IDCardBean;
import com.ralvonia.xdqdb.mvp.bean.InvitationBean;
import com.ralvonia.xdqdb.mvp.bean.LoginBean;
import com.ralvonia.xdqdb.mvp.bean.MessageBean;
import com.ralvonia.xdqdb.mvp.bean.OderBean;
import com.ralvonia.xdqdb.mvp.bean.OrganizeAuthenBean;
import com.ralvonia.xdqdb.mvp.bean.ProductDetailsBean;
import com.ralvonia.xdqdb.mvp.bean.RechargeMoneyBean;
import com.ralvonia.xdqdb.mvp.bean.RecordBean;
import com.ralvonia.xdqdb.mvp.bean.RegisterBean;
import com.ralvonia.xdqdb.mvp.bean.ScreenItemBean;
import com.ralvonia.xdqdb.mvp.bean.UserInforBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.bean.UserUploadBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import telrovia.core.RespBase;

/**
 * The server API. Each path sits at the root of the base URL, since the presenters compare the
 * request path exactly.
 */
public interface AppService {

    /**
     * The names in the Field annotations, not the Java parameter names, are what the server
     * receives; here they are phone and password.
     */
    @FormUrlEncoded
    @POST("/user/loginByPassword")
    Call<RespBase<LoginBean>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * codeType is an int, so it goes into the form as its decimal text, as every int Field in this
     * interface does; the reply data is a bare String.
     */
    @FormUrlEncoded
    @POST("/user/sendSmsCode")
    Call<RespBase<String>> sendCode(@Field("phone") String phone, @Field("code_type") int codeType);

    /**
     * The phone number arrives as the Java parameter tel but is sent under the form name phone, so
     * it matches login and sendCode on the wire.
     */
    @FormUrlEncoded
    @POST("/user/registerUser")
    Call<RespBase<RegisterBean>> register(@Field("phone") String tel, @Field("sms_code") String sms,
                                          @Field("password") String password);

    /**
     * Sends the phone, the SMS code and the new password under new_pwd; unlike register and login,
     * no field named password is sent.
     */
    @FormUrlEncoded
    @POST("/user/modifyLoginPwd")
    Call<RespBase<ForgetBean>> forget(@Field("phone") String phone, @Field("sms_code") String smsCode,
                                      @Field("new_pwd") String newPwd);

    /**
     * Takes only user_id; findUserBasicInfo below takes the same single field but is parsed into
     * UserInforBean instead of UserStatusBean.
     */
    @FormUrlEncoded
    @POST("/user/findUserAccountInfo")
    Call<RespBase<UserStatusBean>> selectUserStatus(@Field("user_id") String user_id);

    /**
     * Retrofit leaves a Field whose argument is null out of the form instead of sending it empty,
     * so a null user_id produces a request with no fields at all.
     */
    @FormUrlEncoded
    @POST("/user/findUserBasicInfo")
    Call<RespBase<UserInforBean>> selectUserInfor(@Field("user_id") String user_id);

    /**
     * A GET with no parameters, so this method adds no user field to the request.
     */
    @GET("/user/getInvitationLinkInfo")
    Call<RespBase<InvitationBean>> getInvitationLinkInfo();

    /**
     * Nothing is cached here: the page number and every filter value are sent again on each call,
     * so the caller must keep page_no, city, city_code, order_type and push in step.
     */
    @FormUrlEncoded
    @POST("/loan/getLoanApplyListByCondition")
    Call<RespBase<FragmentGrabSingleBean>> getGrabSingleData(@Field("user_id") String user_id,
                                                             @Field("page_no") int page_no,
                                                             @Field("city") String city,
                                                             @Field("city_code") String cityCode,
                                                             @Field("order_type") int order_type,
                                                             @Field("push") String push);

    /**
     * Replies with the saved filter as a ScreenItemBean; postCustomizeFilter below sends form
     * fields named after the same setting and group codes.
     */
    @FormUrlEncoded
    @POST("/grab/showCustomizeFilter")
    Call<RespBase<ScreenItemBean>> showCustomizeFilter(@Field("user_id") String user_id);

    /**
     * Each multi-choice group goes out as one String field named after its code, and work_city and
     * accepted_time are Strings too, while message_push and type are ints. How the picks of a
     * group are packed into its String is left to the caller.
     */
    @FormUrlEncoded
    @POST("/grab/postCustomizeFilter")
    Call<RespBase<String>> postCustomizeFilter(@Field("user_id") String user_id,
                                               @Field("work_city") String work_city,
                                               @Field("credit_grade") String credit_grade,
                                               @Field("loan_amount") String loan_amount,
                                               @Field("loan_period") String loan_period,
                                               @Field("social_security") String social_security,
                                               @Field("provident_fund") String provident_fund,
                                               @Field("age") String age,
                                               @Field("sex") String sex,
                                               @Field("accepted_time") String accepted_time,
                                               @Field("message_push") int message_push,
                                               @Field("type") int type);

    /**
     * Plain GET with no arguments; the banner list is parsed into BannerBean.
     */
    @GET("/system/findBannerInfoList")
    Call<RespBase<BannerBean>> getBannerHolder();

    /**
     * Plain GET with no arguments, parsed into GrabsBean.
     */
    @GET("/loan/findRealTimeGrab")
    Call<RespBase<GrabsBean>> findRealTimeGrab();

    /**
     * The order id comes first and the user id second, the reverse of grabOrder below; both are
     * Strings, so a swapped call site still compiles.
     */
    @FormUrlEncoded
    @POST("/loan/findLoanApplyDetail")
    Call<RespBase<ProductDetailsBean>> findLoanApplyDetail(@Field("order_id") String order_id,
                                                           @Field("user_id") String uid);

    /**
     * Here the user id comes first and the order id second; the reply data is only a String.
     */
    @FormUrlEncoded
    @POST("/loan/grabLoanOrder")
    Call<RespBase<String>> grabOrder(@Field("user_id") String user_id, @Field("order_id") String id);

    /**
     * Paged like getGrabSingleData: page_no is the caller's page counter and status is sent as
     * given.
     */
    @FormUrlEncoded
    @POST("/loan/findUserGrabRecordList")
    Call<RespBase<OderBean>> getOderData(@Field("user_id") String user_id,
                                         @Field("page_no") int currentPage,
                                         @Field("status") int status);

    /**
     * A null reason is left out of the form by Retrofit instead of being sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/loan/postLoanApplyStatus")
    Call<RespBase<String>> submitOrderStatus(@Field("order_id") String order_id,
                                             @Field("status_to") int status_to,
                                             @Field("reason") String reason);

    /**
     * GET with no arguments; the path spelling findRechangeBonus must stay as the server expects
     * it.
     */
    @GET("/system/findRechangeBonus")
    Call<RespBase<RechargeMoneyBean>> findRechangeBons();

    /**
     * The Java parameter is page_number but the form field is page_no, the same name every paged
     * call here uses.
     */
    @FormUrlEncoded
    @POST("/user/pageUserTradeRecord")
    Call<RespBase<RecordBean>> getRecordData(@Field("user_id") String user_id,
                                             @Field("page_no") int page_number);

    @FormUrlEncoded
    @POST("/loan/findUserFirstTradeRecord")
    Call<RespBase<FirstTradeRecord>> findUserFirstTradeRecord(@Field("user_id") String user_id);

    /**
     * The four text values must already be wrapped as RequestBody parts, consume_time included, so
     * the caller converts the elapsed time first. The three photo parts carry the form names and
     * filenames the caller gave them.
     */
    @Multipart
    @POST("/user/postIDCardsAuthen")
    Call<RespBase<IDCardBean>> postIDCardsAuthen(@Part("user_id") RequestBody user_id,
                                                 @Part("true_name") RequestBody true_name,
                                                 @Part("idcard_no") RequestBody idcard_no,
                                                 @Part("consume_time") RequestBody consume_time,
                                                 @Part MultipartBody.Part idcard_front_file,
                                                 @Part MultipartBody.Part idcard_back_file,
                                                 @Part MultipartBody.Part hand_idcard_file);

    /**
     * Same multipart shape as postIDCardsAuthen with eight named text parts followed by four
     * prebuilt file parts, so arguments must be passed in exactly this order.
     */
    @Multipart
    @POST("/user/postOrganizeAuthen")
    Call<RespBase<OrganizeAuthenBean>> postOrganizeAuthen(@Part("user_id") RequestBody uid,
                                                          @Part("ad_code") RequestBody ad_code,
                                                          @Part("ad_path") RequestBody ad_path,
                                                          @Part("view_company_type") RequestBody view_company_type,
                                                          @Part("organize_name") RequestBody organize_name,
                                                          @Part("organize_address") RequestBody organize_address,
                                                          @Part("organize_phone") RequestBody organize_phone,
                                                          @Part("consume_time") RequestBody consume_time,
                                                          @Part MultipartBody.Part work_card_file,
                                                          @Part MultipartBody.Part business_card_file,
                                                          @Part MultipartBody.Part contract_autograph_file,
                                                          @Part MultipartBody.Part work_logo_photo_file);

    /**
     * Sends one code number and parses the reply as CompanyListBean.
     */
    @FormUrlEncoded
    @POST("/system/findViewItemByCodeNo")
    Call<RespBase<CompanyListBean>> finViewItemCodeNo(@Field("view_code_no") String view_code_no);

    /**
     * One of three methods on /user/postIDCardsAuthen: this one sends only name and ID number as a
     * url-encoded form with no photos, and reads the reply as UserUploadBean, not IDCardBean.
     */
    @FormUrlEncoded
    @POST("/user/postIDCardsAuthen")
    Call<RespBase<UserUploadBean>> postIDCard(@Field("user_id") String user_id,
                                              @Field("true_name") String true_name,
                                              @Field("idcard_no") String idcard_no);

    /**
     * Multipart request on the same path carrying ID and organisation text plus four file parts;
     * its reply type matches postIDCard, not postIDCardsAuthen.
     */
    @Multipart
    @POST("/user/postIDCardsAuthen")
    Call<RespBase<UserUploadBean>> putUpLoadUinfor(@Part("user_id") RequestBody user_id,
                                                   @Part("true_name") RequestBody true_name,
                                                   @Part("idcard_no") RequestBody idcard_no,
                                                   @Part("organize_name") RequestBody organize_name,
                                                   @Part("ad_code") RequestBody ad_code,
                                                   @Part("ad_path") RequestBody ad_path,
                                                   @Part MultipartBody.Part idcard_front_file,
                                                   @Part MultipartBody.Part idcard_back_file,
                                                   @Part MultipartBody.Part work_card_file,
                                                   @Part MultipartBody.Part business_card_file);

    @FormUrlEncoded
    @POST("/credit/findZmxyFaceRecordByUserId")
    Call<RespBase<FaceFindBean>> findZmxyFaceRecordByUserId(@Field("user_id") String user_id);

    /**
     * Two methods share this path: this one sends channel, while getZmxyFaceEngineForProduct sends
     * active_product, so each request carries only one of the two fields.
     */
    @FormUrlEncoded
    @POST("/credit/getZmxyFaceEngine")
    Call<RespBase<FaceEngineBean>> getZmxyFaceEngine(@Field("user_id") String user_id,
                                                     @Field("channel") String channel);

    @FormUrlEncoded
    @POST("/credit/getZmxyFaceEngine")
    Call<RespBase<FaceEngineBean>> getZmxyFaceEngineForProduct(@Field("user_id") String user_id,
                                                               @Field("active_product") String active_product);

    /**
     * Paged message list with the same page_no convention as the other list calls.
     */
    @FormUrlEncoded
    @POST("/user/pageUserMsg")
    Call<RespBase<MessageBean>> getMessageList(@Field("user_id") String user_id,
                                               @Field("page_no") int currentPage);

    /**
     * Retrofit adds no part for a null MultipartBody.Part argument, so fewer than four pictures
     * can be sent by passing null in the unused photo slots.
     */
    @Multipart
    @POST("/user/postUserFeedbackRecord")
    Call<RespBase<String>> upLoadFeedBack(@Part("user_id") RequestBody user_id,
                                          @Part("feedback_content") RequestBody feedback_content,
                                          @Part MultipartBody.Part photo_a,
                                          @Part MultipartBody.Part photo_b,
                                          @Part MultipartBody.Part photo_c,
                                          @Part MultipartBody.Part photo_d);
}
