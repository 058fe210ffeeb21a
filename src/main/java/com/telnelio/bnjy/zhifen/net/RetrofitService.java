/*
 * Declares the HTTP contract that Retrofit turns into a working client: an instance comes from
 * Retrofit.create, and each abstract method becomes one request whose verb and relative path come
 * from its annotations. Methods returning an RxJava Observable are cold, so nothing is sent until
 * subscription, and each subscription sends a fresh request that emits the converted body or an
 * error. Methods returning Call<ResponseBody> hand back the raw body and leave execution, parsing
 * and closing to the caller. Request data goes out either as url-encoded form fields or as an
 * object serialized by the converter registered on the Retrofit instance. The interface itself
 * holds no state.
 */
package com.telnelio.bnjy.zhifen.net;

import com.telnelio.bnjy.zhifen.bean.AllTeacherBean;
import com.telnelio.bnjy.zhifen.bean.AppBannerBean;
import com.telnelio.bnjy.zhifen.bean.AppCancelOrderBean;
import com.telnelio.bnjy.zhifen.bean.AppExchangeBean;
import com.telnelio.bnjy.zhifen.bean.AppGetShopBean;
import com.telnelio.bnjy.zhifen.bean.AppIsVipBean;
import com.telnelio.bnjy.zhifen.bean.AppMyCourseBean;
import com.telnelio.bnjy.zhifen.bean.AppMyLearningBean;
import com.telnelio.bnjy.zhifen.bean.AppOrderBean;
import com.telnelio.bnjy.zhifen.bean.AppPlayBean;
import com.telnelio.bnjy.zhifen.bean.AppUserCardBean;
import com.telnelio.bnjy.zhifen.bean.AppVipBuyBean;
import com.telnelio.bnjy.zhifen.bean.AppVipListBean;
import com.telnelio.bnjy.zhifen.bean.CPBean;
import com.telnelio.bnjy.zhifen.bean.CPGetNumBean;
import com.telnelio.bnjy.zhifen.bean.CourseBasisBean;
import com.telnelio.bnjy.zhifen.bean.CourseTypeListBean;
import com.telnelio.bnjy.zhifen.bean.DownOrderBean;
import com.telnelio.bnjy.zhifen.bean.EstimationRequestBean;
import com.telnelio.bnjy.zhifen.bean.EvaluateBean;
import com.telnelio.bnjy.zhifen.bean.GetAllCommentByTypeBean;
import com.telnelio.bnjy.zhifen.bean.GetCountBean;
import com.telnelio.bnjy.zhifen.bean.GetFinalProjectListBean;
import com.telnelio.bnjy.zhifen.bean.GetMessageInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanListBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanListgfBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanListmnBean;
import com.telnelio.bnjy.zhifen.bean.GetProvinceIdAndProvinceNameBean;
import com.telnelio.bnjy.zhifen.bean.GetSchemeAndSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditionBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditiontjBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetSubmitScoreBean;
import com.telnelio.bnjy.zhifen.bean.GetTimeMsgBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityCommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfocxPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfogfPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfotjBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityList;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.GetUniversityNameBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityScoreBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityTab;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUserIfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUserInfo2Bean;
import com.telnelio.bnjy.zhifen.bean.HomeVideoBean;
import com.telnelio.bnjy.zhifen.bean.InformationBean;
import com.telnelio.bnjy.zhifen.bean.InformationInfoBean;
import com.telnelio.bnjy.zhifen.bean.InformationTypeBean;
import com.telnelio.bnjy.zhifen.bean.JopPlanBean;
import com.telnelio.bnjy.zhifen.bean.MoreSpecialtyBean;
import com.telnelio.bnjy.zhifen.bean.MoreSpecialtyDetailBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.NationInfoBean;
import com.telnelio.bnjy.zhifen.bean.OrderDetailsBean;
import com.telnelio.bnjy.zhifen.bean.PostCPBean;
import com.telnelio.bnjy.zhifen.bean.PostHttpEvaluteBean;
import com.telnelio.bnjy.zhifen.bean.PostMoreSubjectBean;
import com.telnelio.bnjy.zhifen.bean.PostStuInfoBean;
import com.telnelio.bnjy.zhifen.bean.PostZHSZNexPageBean;
import com.telnelio.bnjy.zhifen.bean.PostZZZSCPBean;
import com.telnelio.bnjy.zhifen.bean.PostZZZSNexPageBean;
import com.telnelio.bnjy.zhifen.bean.QueryUniversityContentBean;
import com.telnelio.bnjy.zhifen.bean.RequestBean;
import com.telnelio.bnjy.zhifen.bean.SearchSpecialtyBean;
import com.telnelio.bnjy.zhifen.bean.SelectSpecialityPostParam;
import com.telnelio.bnjy.zhifen.bean.SetEvaluateInfoPostParam;
import com.telnelio.bnjy.zhifen.bean.SetPlanInfoPostParam;
import com.telnelio.bnjy.zhifen.bean.SetPlanPostParam;
import com.telnelio.bnjy.zhifen.bean.SpecialityFromUniversityBean;
import com.telnelio.bnjy.zhifen.bean.WxPayBean;
import com.telnelio.bnjy.zhifen.bean.ZHSZMsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.AgentListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.AllExamListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.ArticleListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.GangAoTaiMsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.GetUnreadCountBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.InterviewListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.MaterialsListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.PostExamResultBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.SchemeListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoDetailBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoTokenBean;
import com.telnelio.bnjy.zhifen.bean.im.SchemeBean;
import com.telnelio.bnjy.zhifen.bean.im.UploadFileBean;
import com.telnelio.bnjy.zhifen.bean.newreport.AnswerInfoBean;
import com.telnelio.bnjy.zhifen.bean.newreport.GetSpecialityNumBean;
import com.telnelio.bnjy.zhifen.bean.newreport.HrpQuestionBean;
import com.telnelio.bnjy.zhifen.bean.newreport.HrpUpAnswerBean;
import com.telnelio.bnjy.zhifen.bean.newreport.MessageBean;
import com.telnelio.bnjy.zhifen.bean.newreport.NewReportPrimaryBean;
import com.telnelio.bnjy.zhifen.bean.newreport.PostHrpAnswerBean;
import com.telnelio.bnjy.zhifen.bean.newreport.PostHrpGetStateBean;
import com.telnelio.bnjy.zhifen.bean.newreport.QuestionBean;
import com.telnelio.bnjy.zhifen.bean.newreport.System2InfoBean;
import com.telnelio.bnjy.zhifen.bean.report.GetSchemeDetailsBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.module.home.cp.gangaotai.GANGAOTAICPQuestionBean;
import com.telnelio.bnjy.zhifen.module.home.cp.zhsz.ZHSZCPQuestionBean;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPQuestionBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitService {

    // 获取首页课程视频信息
    @POST("api/app/appCourseIndex")
    Observable<HomeVideoBean> appCourseIndex();

    // 自动登录
    @FormUrlEncoded
    @POST("api/app/appIsvip")
    Observable<AppIsVipBean> appIsvip(@Field("mobile") String mobile);
    /**
     * Sends the same request as appIsvip, a form post of the mobile field to api/app/appIsvip, but
     * hands the body back unparsed as a ResponseBody. The Call can run with execute on the current
     * thread or with enqueue and a callback. It runs only once unless cloned, and the caller must
     * read or close the ResponseBody so the connection is released. A non-2xx status does not
     * throw here; it arrives as a Response whose body is null and whose errorBody holds the
     * payload.
     */
    @FormUrlEncoded
    @POST("api/app/appIsvip")
    Call<ResponseBody> appIsvip_call(@Field("mobile") String mobile);

    // 获取轮播图
    @GET("api/app/appBanner")
    Observable<AppBannerBean> appBanner();

    // 获取视频信息
    @GET("api/app/appCourseInfo/course_id={course_id}")
    Call<ResponseBody> appCourseInfo(@Path("course_id") String course_id, @Query("mobile") String mobile);

    // 获取信息分类
    @GET("api/app/informationType")
    Observable<InformationTypeBean> informationType();

    // 获取资讯列表信息
    @FormUrlEncoded
    @POST("api/app/information")
    Observable<InformationBean> information(@Field("classify_id") String classify_id, @Field("page") String page);

    // 获取资讯详情信息
    @FormUrlEncoded
    @POST("api/app/informationInfo")
    Observable<InformationInfoBean> informationInfo(@Field("information_id") String id);

    // 我的学习
    @GET("api/app/appMyLearning")
    Observable<AppMyLearningBean> appMyLearning(@Query("mobile") String mobile);

    // 我的课程
    @GET("api/app/appMyCourse/type={type}")
    Observable<AppMyCourseBean> appMyCourse(@Path("type") String type, @Query("mobile") String mobile);

    // 课程基础页
    @FormUrlEncoded
    @POST("api/app/courseBasis")
    Observable<CourseBasisBean> courseBasis(@Field("page") String page, @Field("classify_id1") String classify_id1,
                                            @Field("is_free") String is_free, @Field("course_type") String course_type,
                                            @Field("title") String title, @Field("is_hot") String is_hot,
                                            @Field("is_new") String is_new, @Field("is_price") String is_price,
                                            @Field("from") String from);

    // 课程类别
    @GET("api/app/courseClassify")
    Observable<CourseTypeListBean> courseClassify(@Query("from") String from);

    // 视频播放
    @FormUrlEncoded
    @POST("api/app/appPlay")
    Observable<AppPlayBean> appPlay(@Field("userName") String userName, @Field("videoId") String videoId, @Field("recTime") String recTime);

    // 获取视频拖拽节点信息
    @GET("api/app/getAppRoomCode/chapter_id={video_id}")
    Call<ResponseBody> getAppRoomCode(@Path("video_id") String video_id, @Query("mobile") String mobile);

    // 获取用户学习卡
    @GET("api/app/studyCard/appUserCard")
    Observable<AppUserCardBean> appUserCard(@Query("mobile") String mobile);

    // 会员课程
    @POST("api/app/appVipList")
    Observable<AppVipListBean> appVipList();

    // 兑换课程
    @FormUrlEncoded
    @POST("api/studyCard/appExchange")
    Observable<AppExchangeBean> appExchange(@Field("mobile") String username, @Field("card_number") String card_number, @Field("password") String password,
                                            @Field("tag_type") String tag_type, @Field("address_id") String addressId);

    // 会员开通
    @FormUrlEncoded
    @POST("api/app/appVipBuy")
    Observable<AppVipBuyBean> appVipBuy(@Field("mobile") String mobile, @Field("user_id") String user_id);

    // 下载课程
    @FormUrlEncoded
    @POST("api/app/appDownOrder")
    Observable<DownOrderBean> appDownOrder(@Field("user_mobile") String user_mobile, @Field("tag_type") String vip,
                                           @Field("shop_id") String shop_id, @Field("order_type") String order_type);
    /**
     * Raw-body twin of appDownOrder, with the identical path and the same four form fields; the
     * second parameter is named vip but is sent as tag_type. Nothing is parsed into DownOrderBean,
     * so a caller that needs the order data reads and decodes the ResponseBody itself. The
     * single-execution and close rules described for appIsvip_call apply here too.
     */
    @FormUrlEncoded
    @POST("api/app/appDownOrder")
    Call<ResponseBody> appDownOrder_call(@Field("user_mobile") String user_mobile, @Field("tag_type") String vip,
                                           @Field("shop_id") String shop_id, @Field("order_type") String order_type);
    // 获取商品
    @GET("api/app/appGetShop/study_id={study_id}")
    Observable<AppGetShopBean> appGetShop(@Path("study_id") String study_id);

    // 创建订单
    @FormUrlEncoded
    @POST("api/appOrder")
    Observable<AppOrderBean> appOrder(@Field("mobile") String mobile, @Field("pay_states") String pay_states, @Field("shop_name") String shop_name, @Field("order_number") String order_number);


    // 评论
    @FormUrlEncoded
    @POST("api/app/appComment")
    Call<ResponseBody> storeComment(
            @Field("mobile") String mobile,
            @Field("course_id") String course_id,
            @Field("content") String content,
            @Field("grade") String grade,
            @Field("type") String type
    );

    // 获取评论
    @FormUrlEncoded
    @POST("api/app/getAllCommentByType")
    Observable<GetAllCommentByTypeBean> getAllCommentByType(@Field("course_id") String course_id, @Field("type") String type, @Field("page") String page);

    // 微信支付
    @FormUrlEncoded
    @POST("api/order/wxpay")
    Observable<WxPayBean> pay_wxpay(@Field("tag_type") String tag_type, @Field("order_number") String order_number);

    // 检测版本
    @FormUrlEncoded
    @POST("service/newVersionNumber")
    Observable<MsgBean> checkVersion(@Field("version") String version);

    @FormUrlEncoded
    @POST("service/user/getIsProduce")
    Observable<MsgBean> getIsProduce(@Field("studentId") String studentId, @Field("type") String type);

    // 注册账号
    @POST("service/login/registerByUserName")
    Observable<MsgBean> registerByUserName(@Body RequestBean bean);

    // 修改用户名称
    @POST("service/login/updateUserName")
    Observable<MsgBean> updateUserName(@Body RequestBean bean);

    // 注册通电规划师或者自主投档的传码是否是有效的传码
    @POST("Login/Login_new.aspx/btnLogin_Click")
    Observable<CPGetNumBean> checkCpCode(@Body PostCPBean bean);

    // 测评注册学生信息
    @POST("Login/StudentBaseInfo.aspx/UpdStudentInfo")
    Observable<CPGetNumBean> registerCP(@Body PostCPBean bean);

    // 注册自主投档或者招考志源传码是否是有效的传码
    @POST("service/getCode")
    Observable<MsgBean> getCode(@Body RequestBean bean);

    // 注册招考志源传码是否是有效的传码
    @FormUrlEncoded
    @POST("api/login/getStringCode")
    Observable<MsgBean> checkZZZSCpCode(@Field("stringCode") String stringCode);

    // 招考志源测评保存学生信息
    @POST("api/login/saveStuInfo")
    Observable<MsgBean> registerZZZSCP(@Body PostZZZSCPBean bean);

    // 招考志源测评录入答案
    @FormUrlEncoded
    @POST("api/login/insertAnswer")
    Observable<MsgBean> insertAnswer(@Field("stringCode") String stringCode);

    // 招考志源测评下一页
    @POST("api/question/nextPage")
    Observable<MsgBean> nextPage(@Body PostZZZSNexPageBean bean);

    // 注册通电规划师或者自主投档是否有落榜生规划资格
    @POST("service/login/getUserIfo")
    Observable<GetUserIfoBean> getUserIfo(@Body RequestBean bean);

    // 注册通电规划师或者自主投档是否有落榜生规划资格
    @POST("service/login/getUserIfo2")
    Observable<GetUserInfo2Bean> getUserIfo2(@Body RequestBean bean);

    // 用户设置信息
    @POST("service/login/setUserBasicInfo")
    Observable<MsgBean> setUserBasicInfo(@Body RequestBean bean);

    // 保存评价信息
    @POST("service/setEvaluateInfo")
    Observable<MsgBean> setEvaluateInfo(@Body SetEvaluateInfoPostParam param);

    // 获取用户设置信息
    @FormUrlEncoded
    @POST("service/login/getUserBasicInfo")
    Observable<GetUserBasicInfoBean> getUserBasicInfo(@Field("studentId") String studentId);

    // 获取用户设置信息(个人中心的成绩单)
    @FormUrlEncoded
    @POST("service/login/getUserBasicInfoScore")
    Observable<GetUserBasicInfoBean> getUserBasicInfoScore(@Field("studentId") String studentId);

    // 获取省份的专业个数
    @FormUrlEncoded
    @POST("service/login/getSpecialityAmount")
    Observable<GetSpecialityNumBean> getSpecialityAmount(@Field("provinceId") String provinceId);

    // 获取可显示的服务项
    @POST("Service/Plan/getaShowYear")
    Observable<MsgBean> getShowYear(@Body RequestBean bean);

    // 获取用户产码设置信息
    @POST("service/login/updateChuanMa")
    Observable<MsgBean> updateChuanMa(@Body RequestBean bean);

    // 获取自主投档设置关系
    @POST("service/login/updateByUserName")
    Observable<MsgBean> updateByUserName(@Body RequestBean bean);

    // 自主投档获取是否可提报计划
    @FormUrlEncoded
    @POST("Service/Plan/getServicePlan")
    Observable<GetTimeMsgBean> getServicePlan(@Field("provinceName") String provinceName);

    // 自主投档的冲稳保
    @POST("Service/Plan/getPlanList")
    Observable<GetPlanListBean> getPlanList(@Body RequestBean bean);

    // 自主投档的招生简章信息
    @POST("Service/Plan/getUniversityEnrolmentInfo")
    Observable<GetUniversityEnrolmentInfoBean> getUniversityEnrolmentInfo(@Body RequestBean bean);

    // 自主投档获得专业组信息
    @POST("Service/Plan/getSpeciality")
    Observable<GetSpecialityBean> getSpeciality(@Body GetUniversityListPostParam bean);

    // 自主投档的专业组的专业信息
    @POST("Service/Plan/getSpecialityEnrolmentInfo")
    Observable<GetSpecialityEnrolmentInfoBean> getSpecialityEnrolmentInfo(@Body RequestBean bean);

    // 获取我的规划的信息
    @POST("Service/Plan/getPlanInfo")
    Observable<GetPlanInfoBean> getPlanInfo(@Body RequestBean bean);

    // 自主投档获取咨询中心信息
    @POST("Service/Plan/getMessageInfo")
    Observable<GetMessageInfoBean> getMessageInfo(@Body RequestBean bean);

    // 表示已读信息
    @POST("Service/Plan/setMessageInfo")
    Observable<MsgBean> setMessageInfo(@Body RequestBean bean);

    // 获得天眼和开通通道信息
    @POST("Service/Plan/setMessageTyInfo")
    Observable<MsgBean> setMessageTyInfo(@Body RequestBean bean);

    // 保存调档其他信息
    @POST("Service/Plan/setPlan")
    Observable<MsgBean> setPlan(@Body SetPlanPostParam param);

    // 获得竞技页面信息
    @POST("Service/Plan/getSubmitScore")
    Observable<GetSubmitScoreBean> getSubmitScore(@Body RequestBean bean);

    // 竞技提交成绩信息
    @POST("Service/Plan/submitScore")
    Observable<MsgBean> submitScore(@Body RequestBean bean);

    // 提交估分
    @POST("Service/Plan/setEstimateScore")
    Observable<MsgBean> setEstimateScore(@Body EstimationRequestBean bean);

    // 提交模拟成绩
    @POST("Service/Plan/setSimulationScore")
    Observable<MsgBean> setSimulationScore(@Body RequestBean bean);

    // 获取问卷信息
    @POST("StudentEvaluation/getQuestion")
    Observable<JopPlanBean> getQuestion(@Body RequestBean bean);

    // 提交答案
    @POST("StudentEvaluation/saveAnswer")
    Observable<MsgBean> saveAnswer(@Body RequestBean bean);

    // 修改已读状态
    @POST("StudentEvaluation/changeReadStatus")
    Observable<MsgBean> changeReadStatus(@Body RequestBean bean);

    // 将测评信息保存
    @POST("Service/Plan/submitEvalution")
    Observable<MsgBean> submitEvalution(@Body PostHttpEvaluteBean bean);

    // 评价页面的请求
    @POST("Service/Plan/selectWord")
    Observable<MsgBean> selectPingJiaWord();

    // 提交评价的提交
    @POST("Service/Plan/serviceEvaluation")
    Observable<EvaluateBean> serviceEvaluation(@Body RequestBean bean);

    // 获取生成规划的年份
    @POST("Service/Plan/getSchemeNo")
    Observable<MsgBean> getSchemeNo(@Body RequestBean bean);

    // 分数提交成功之后，获取大学信息
    @POST("Service/Plan/getUniversityInfo")
    Observable<GetUniversityList> getUniversityInfo(@Body GetUniversityListPostParam bean);


    // 点击切换冲稳保
    @POST("Service/Plan/selectSpeciality")
    Observable<GetSpecialityBean> selectSpeciality(@Body SelectSpecialityPostParam bean);

    // 保存整体信息
    @POST("Service/Plan/setPlanInfo")
    Observable<MsgBean> setPlanInfo(@Body List<SetPlanInfoPostParam> bean);

    /**
     * Posts the same GetUniversityListPostParam body that getUniversityInfo and getSpeciality use,
     * but to Service/Plan/getUniversityInfomn, and decodes the reply into GetUniversityInfotjBean.
     * The converter fills only the bean fields whose names match the JSON and leaves the rest at
     * their defaults. The bean type chosen here therefore decides which parts of the response the
     * caller can read, and changing it compiles without complaint even if the JSON no longer
     * matches.
     */
    @POST("Service/Plan/getUniversityInfomn")
    Observable<GetUniversityInfotjBean> getUniversityInfomn(@Body GetUniversityListPostParam bean);

    // 获取上海提档全部信息
    @POST("Service/Plan/getPlanInfomn")
    Observable<GetPlanInfomnBean> getPlanInfomn(@Body RequestBean bean);


    // 获取上海提档全部信息中的平行
    @POST("service/getSpecialityTab")
    Observable<MoreSpecialtyDetailBean> getSpecialityTabDetail(@Body RequestBean bean);

    // 专业报告获取平行专业详细信息
    @POST("service/getSpecialityTab")
    Observable<MoreSpecialtyBean> getSpecialityTab(@Body RequestBean bean);

    // 浙江提档---大学
    @POST("Service/Plan/setPlangf")
    Observable<MsgBean> setPlangf(@Body GetUniversityInfogfPostBean bean);

    // 浙江提档---专业
    @POST("Service/Plan/getPlanListgf")
    Observable<GetPlanListgfBean> getPlanListgf(@Body RequestBean bean);

    // 浙江提档---确认所有
    @POST("Service/Plan/setPlanzfZj")
    Observable<MsgBean> setPlanzfZj(@Body PostUniversityBean bean);

    //  上海提档-------------
    // 上海提档---大学
    @POST("Service/Plan/setPlancx")
    Observable<MsgBean> setPlancx(@Body GetUniversityInfocxPostBean bean);

    // 上海提档---全部信息
    @POST("Service/Plan/getPlanInfocx")
    Observable<GetPlanInfomnBean> getPlanInfocx(@Body RequestBean bean);

    // 上海提档---专业
    @POST("Service/Plan/getPlanListcx")
    Observable<GetPlanListgfBean> getPlanListcx(@Body RequestBean bean);


    // 上海提档---确认所有
    @POST("Service/Plan/setPlanmn")
    Observable<MsgBean> setPlanmn(@Body GetUniversityInfomnPostBean bean);

    /**
     * JSON post of a PostUniversityBean to Service/Plan/setPlangfZj. The body type and the MsgBean
     * result match setPlanzfZj, so the two differ only in the path the server receives, and a
     * caller switching between them needs no change to the request object it builds.
     */
    @POST("Service/Plan/setPlangfZj")
    Observable<MsgBean> setPlangfZj(@Body PostUniversityBean bean);

    // 获取老师的电话
    @POST("StudentEvaluation/getUrl")
    Observable<MsgBean> getUrl(@Body RequestBean bean);


    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    // 获取未做过遴选的人志愿表
    @POST("Service/Plan/getPlanListmn")
    Observable<GetPlanListmnBean> getPlanListmn(@Body RequestBean bean);

    // 获取已经做过梯档操作后的志愿表(重新回到页面后)
    @POST("Service/Plan/getPlanInfogf")
    Observable<GetPlanInfomnBean> getPlanInfogf(@Body RequestBean bean);

    // 重新选择留档专业后删除选择的专业
    @POST("Service/Plan/delPlanListgf")
    Observable<MsgBean> delPlanListgf(@Body RequestBean bean);

    // 重新选择留档专业后删除选择的专业
    @POST("Service/Plan/delPlanList")
    Observable<MsgBean> delPlanList(@Body RequestBean bean);

    // 重新选择留档专业后删除选择的专业
    @POST("Service/Plan/delPlanListcx")
    Observable<MsgBean> delPlanListcx(@Body RequestBean bean);

    // 重新选择留档专业后删除选择的专业
    @POST("newService/Plan/delPlanListcx")
    Observable<MsgBean> delPlanListNewcx(@Body RequestBean bean);

    // 重新选择留档专业后删除选择的专业
    @POST("Service/Plan/delPlanListmn")
    Observable<MsgBean> delPlanListmn(@Body RequestBean bean);

    // 测试接口
    @POST("status/200")
    Observable<JsonObject> test();


    // 退档界面传入专业的情况
    @POST("Service/Plan/getSpecialityGf")
    Observable<GetSpecialityBean> getSpecialityGf(@Body GetUniversityListPostParam bean);

    /**
     * Takes the same GetUniversityListPostParam body and returns the same GetSpecialityBean as
     * getSpeciality and getSpecialityGf, sent to Service/Plan/getSpecialityZf. On the client side
     * the three calls are interchangeable; only the server path tells them apart.
     */
    @POST("Service/Plan/getSpecialityZf")
    Observable<GetSpecialityBean> getSpecialityZf(@Body GetUniversityListPostParam bean);

    /**
     * JSON post to newService/Plan/getUniversityInfo, decoded into GetUniversityBean from the
     * report package. getUniversityInfo sends the same body type to the Service/Plan path and
     * reads GetUniversityList. Swapping the two result types would still compile but would leave
     * unmatched fields at their default values, typically null lists and zero numbers.
     */
    @POST("newService/Plan/getUniversityInfo")
    Observable<GetUniversityBean> getUniversityInfozfSh(@Body GetUniversityListPostParam bean);

    /**
     * Posts a PostUniversityBean to newService/Plan/setPlanSh and reads the generic MsgBean reply.
     * Like the other newService set calls, it carries all request data in the serialized body,
     * with no form fields or query parameters.
     */
    @POST("newService/Plan/setPlanSh")
    Observable<MsgBean> setPlanSh(@Body PostUniversityBean bean);

    /**
     * Shares the setPlancx path name but sits under the newService prefix. It takes a
     * PostUniversityBean instead of the GetUniversityInfocxPostBean that setPlancx sends, so the
     * two are not substitutes even though both return MsgBean.
     */
    @POST("newService/Plan/setPlancx")
    Observable<MsgBean> setNewPlancx(@Body PostUniversityBean bean);

    /**
     * Same PostUniversityBean body and MsgBean result as setPlanSh and setNewPlancx, posted to
     * newService/Plan/setPlangfSh. The request is built, and the body serialized, when the
     * returned Observable is subscribed rather than when this method is called, so the bean should
     * not be changed between the call and the subscription.
     */
    @POST("newService/Plan/setPlangfSh")
    Observable<MsgBean> setPlangfSh(@Body PostUniversityBean bean);

    // 浙江挑选专业
    @POST("Service/Plan/getPlanListgfZheJiang")
    Observable<GetPlanListgfBean> getPlanListgfZheJiang(@Body RequestBean bean);

    // 浙江提档专业第一步获取专业
    @POST("Service/Plan/getPlanListZheJiang")
    Observable<GetPlanListBean> getPlanListZheJiang(@Body RequestBean bean);

    // 获取省份
    @POST("service/getProvince")
    Observable<GetUniversityCommonSearchBean> getProvince();

    // 获取省份的编号和名称
    @GET("service/getProvince")
    Observable<GetProvinceIdAndProvinceNameBean> getProvinceIdAndProvinceName();

    // 提档专业和大学的特色和层次
    @POST("Service/Plan/characteristic")
    Observable<GetUniversityCommonSearchBean> getFeature(@Body RequestBean bean);

    // 专业类别
    @POST("Service/Plan/dropDownBox")
    Observable<GetUniversityCommonSearchBean> getBatch(@Body RequestBean bean);

    /**
     * JSON post to newService/Plan/getNewPlanListcx whose reply is decoded into
     * NewReportPrimaryBean from the newreport package. The ZheJiang variant below takes the same
     * body and returns the same type, so code handling the result can serve both.
     */
    @POST("newService/Plan/getNewPlanListcx")
    Observable<NewReportPrimaryBean> getNewPlanListcx(@Body RequestBean bean);

    /**
     * Counterpart of getNewPlanListcx at newService/Plan/getNewPlanListcxZheJiang, with identical
     * request and result types. Callers can pick the path by condition without changing how the
     * request is built or how the response is handled.
     */
    @POST("newService/Plan/getNewPlanListcxZheJiang")
    Observable<NewReportPrimaryBean> getNewPlanListcxZheJiang(@Body RequestBean bean);


    // 获取竞技页面信息
    @POST("newService/Plan/getSubmitScore")
    Observable<GetSubmitScoreBean> getNewPrimarySubmitScore(@Body RequestBean bean);

    // 竞技提交成绩信息
    @POST("newService/Plan/submitScore")
    Observable<MsgBean> submitNewPrimaryScore(@Body RequestBean bean);

    /**
     * newService version of getUniversityEnrolmentInfo: the same RequestBean body and
     * GetUniversityEnrolmentInfoBean result, with a different path prefix. As with every
     * Observable here, a non-2xx status makes the stream fail with an HttpException instead of
     * emitting a bean, so subscribers need an error handler.
     */
    @POST("newService/Plan/getUniversityEnrolmentInfo")
    Observable<GetUniversityEnrolmentInfoBean> getNewUniversityEnrolmentInfo(@Body RequestBean bean);

    /**
     * First of three methods that post the same GetUniversityListPostParam body to the same
     * newService/Plan/getUniversityInfomn path. This one decodes into GetUniversityBean, while
     * getNewUniversityInfozf and getNewUniversityInfozfSh decode into GetUniversityList. The
     * server sees identical requests, so any difference in what the caller gets comes only from
     * the declared result type and which JSON fields it matches.
     */
    @POST("newService/Plan/getUniversityInfomn")
    Observable<GetUniversityBean> getNewUniversityInfomn(@Body GetUniversityListPostParam bean);

    /**
     * ZheJiang counterpart of getNewUniversityInfomn. It posts the same body type to
     * newService/Plan/getUniversityInfomnZheJiang and decodes into the same GetUniversityBean, so
     * one result handler can serve both paths.
     */
    @POST("newService/Plan/getUniversityInfomnZheJiang")
    Observable<GetUniversityBean> getNewUniversityInfomnzhejiang(@Body GetUniversityListPostParam bean);

    /**
     * Posts to the same newService/Plan/getUniversityInfomn path as getNewUniversityInfomn, but
     * reads the reply as GetUniversityList, the type that Service/Plan/getUniversityInfo also
     * returns. Fields of GetUniversityList that the newService JSON lacks stay at their defaults.
     */
    @POST("newService/Plan/getUniversityInfomn")
    Observable<GetUniversityList> getNewUniversityInfozf(@Body GetUniversityListPostParam bean);

    /**
     * Identical in path, body and result type to getNewUniversityInfozf; only the method name
     * differs. Both produce the same request and the same decoded GetUniversityList, so changing
     * one without the other makes them diverge silently.
     */
    @POST("newService/Plan/getUniversityInfomn")
    Observable<GetUniversityList> getNewUniversityInfozfSh(@Body GetUniversityListPostParam bean);

    // 点击切换冲稳保
    @POST("Service/Plan/selectSpecialityZf")
    Observable<GetSpecialityBean> selectSpecialityZf(@Body SelectSpecialityPostParam bean);

    // 点击切换冲稳保
    @POST("Service/Plan/selectSpecialitySh")
    Observable<GetSpecialityBean> selectSpecialitySh(@Body SelectSpecialityPostParam bean);

    // 点击切换冲稳保
    @POST("Service/Plan/selectSpecialityZfSh")
    Observable<GetSpecialityBean> selectSpecialityZfSh(@Body SelectSpecialityPostParam bean);

    /**
     * newService post whose reply is decoded into GetSchemeDetailsBean from the report package,
     * the result type shared with the getPlanInfoN calls that follow. The request is a RequestBean
     * serialized as the body.
     */
    @POST("newService/Plan/getNewPlanInfocx")
    Observable<GetSchemeDetailsBean> getNewPlanInfocx(@Body RequestBean bean);

    /**
     * JSON post to Service/Plan/getPlanInfoNgfSh returning GetSchemeDetailsBean. getPlanInfoNgf,
     * just below, sends schemeNo as a single form field, while this variant carries whatever the
     * RequestBean holds as a serialized body. The two therefore need differently built requests
     * even though their results are read the same way.
     */
    @POST("Service/Plan/getPlanInfoNgfSh")
    Observable<GetSchemeDetailsBean> getPlanInfoNgfSh(@Body RequestBean bean);

    /**
     * Sends only schemeNo, url-encoded in the form body, to Service/Plan/getPlanInfoNgf. A null
     * schemeNo is dropped from the body, so the server would then receive an empty form.
     */
    @FormUrlEncoded
    @POST("Service/Plan/getPlanInfoNgf")
    Observable<GetSchemeDetailsBean> getPlanInfoNgf(@Field("schemeNo") String schemeNo);

    /**
     * Same form shape as getPlanInfoNgf, a lone schemeNo field, posted to
     * Service/Plan/getPlanInfoNzf and decoded into GetSchemeDetailsBean; the null rule noted for
     * getPlanInfoNgf applies here too.
     */
    @FormUrlEncoded
    @POST("Service/Plan/getPlanInfoNzf")
    Observable<GetSchemeDetailsBean> getPlanInfoNzf(@Field("schemeNo") String schemeNo);

    /**
     * Body-based counterpart of getPlanInfoNzf, mirroring how getPlanInfoNgfSh relates to
     * getPlanInfoNgf: the Sh variants take a RequestBean, while the plain ones take schemeNo as a
     * form field.
     */
    @POST("Service/Plan/getPlanInfoNzfSh")
    Observable<GetSchemeDetailsBean> getPlanInfoNzfSh(@Body RequestBean bean);

    // 获取大学名称
    @POST("universityService/getUniversityName")
    Observable<GetUniversityNameBean> getUniversityName(@Body RequestBean bean);

    // 获取大学名称
    @POST("universityService/getUniversityNameNoLogin")
    Observable<GetUniversityNameBean> getUniversityName_NoLogin(@Body RequestBean requestBean);

    // 获取大学分数
    @POST("universityService/getUniversityScore")
    Observable<GetUniversityScoreBean> getUniversityScore(@Body RequestBean requestBean);

    // 获取大学 tab 名称
    @POST("universityService/getUniversityTab")
    Observable<GetUniversityTab> getUniversityTab(@Body RequestBean requestBean);

    // 查询大学详情内容
    @POST("universityService/queryUniversityContent")
    Observable<QueryUniversityContentBean> queryUniversityContent(@Body RequestBean require);

    // 获取大学的专业
    @POST("universityService/getSpeciality")
    Observable<SpecialityFromUniversityBean> getSpecialityFromUniversity(@Body RequestBean require);

    // 通过模糊匹配搜索专业
    @FormUrlEncoded
    @POST("universityService/getSpecialityLike")
    Observable<SearchSpecialtyBean> getSpecialityLike(@Field("specialityName") String name);

    // 测评数据获取
    // Manage/webapi/EvaluationAnswer.ashx?action=AnswerInfo
    @FormUrlEncoded
    @POST("Manage/webapi/EvaluationAnswer.ashx?action=AnswerInfo")
    Observable<AnswerInfoBean> AnswerInfo(@Field("Type") int type);

    // 登录测评系统
    @FormUrlEncoded
    @POST("/Manage/webapi/EvaluationResult.ashx?action=SelectCanUserStringCode")
    Observable<String> SelectCanUserStringCode(@Field("stringCode") String code, @Field("systemType") String type);

    // 测评系统获取用户信息
    @FormUrlEncoded
    @POST("Manage/webapi/EvaluationResult.ashx?action=GetStudentInfo")
    Observable<System2InfoBean> GetStudentInfo_system(@Field("UserId") String userId, @Field("mobileNo") String mobileNo
            , @Field("SystemType") String systemType, @Field("IPS") String ips, @Field("ObtainedType") String obtainedType);

    // 测评系统再录入
    // Manage/webapi/EvaluationAnswer.ashx?action=AnswerEntry
    @FormUrlEncoded
    @POST("Manage/webapi/EvaluationAnswer.ashx?action=AnswerEntry")
    Observable<MessageBean> AnswerEntry(@Field("StringCode") String code, @Field("Type") int type,
                                              @Field("TestStage") String stage, @Field("Answer") String answer);

    // 测评学业的获取测评编码
    // PCXT/Pages/P_Question_0.aspx/GetTestStageInfo
    @POST("PCXT/Pages/P_Question_0.aspx/GetTestStageInfo")
    Observable<CPGetNumBean> getXueYeNum(@Body PostCPBean bean);

    // 测评职业的获取测评编码
    // EVLT/Pages/Question_0.aspx/GetTestStageInfo
    @POST("EVLT/Pages/Question_0.aspx/GetTestStageInfo")
    Observable<CPGetNumBean> getZhiYeNum(@Body PostCPBean bean);

    // 测评的获取测评编码
    // HRP/Pages/TestQuestionsPage.aspx/GetTestStageInfo
    @POST("HRP/Pages/TestQuestionsPage.aspx/GetTestStageInfo")
    Observable<CPGetNumBean> getHrpNum(@Body PostCPBean bean);

    // 志愿的总个数和专业个数获取
    // Service/Plan/getSelectCondition
    @FormUrlEncoded
    @POST("Service/Plan/getSelectCondition")
    Observable<GetSelectConditionBean> getSelectCondition(@Field("studentId") String studentId);

    /**
     * Differs from getSelectCondition in both request shape and result. getSelectCondition sends
     * studentId as a form field and reads GetSelectConditionBean, while this method posts a
     * RequestBean as JSON to Service/Plan/getSelectConditionmn and reads GetSelectConditiontjBean.
     */
    @POST("Service/Plan/getSelectConditionmn")
    Observable<GetSelectConditiontjBean> getSelectConditionmn(@Body RequestBean bean);

    /**
     * First of three count queries that send the same two form fields, studentId and schemeNo, and
     * decode into GetCountBean; getTJCount and getZFCount differ from this one only in path. Both
     * fields are strings, so the caller converts numeric ids to text. A null in either field is
     * omitted, so passing a null schemeNo sends studentId alone.
     */
    @FormUrlEncoded
    @POST("Service/Plan/getGFCount")
    Observable<GetCountBean> getGFCount(@Field("studentId") String studentId, @Field("schemeNo") String schemeNo);

    /**
     * Same form fields and GetCountBean result as getGFCount, posted to Service/Plan/getTJCount;
     * the null and string rules noted there apply unchanged.
     */
    @FormUrlEncoded
    @POST("Service/Plan/getTJCount")
    Observable<GetCountBean> getTJCount(@Field("studentId") String studentId, @Field("schemeNo") String schemeNo);

    /**
     * Same form fields and GetCountBean result as getGFCount, posted to Service/Plan/getZFCount;
     * only the path distinguishes it from the other two count calls.
     */
    @FormUrlEncoded
    @POST("Service/Plan/getZFCount")
    Observable<GetCountBean> getZFCount(@Field("studentId") String studentId, @Field("schemeNo") String schemeNo);

    // 申请入住系统
    @FormUrlEncoded
    @POST("StudentEvaluation/stuCodeInsert")
    Observable<MsgBean> checkCode(@Field("studentId") String studentId,
                                  @Field("cpServiceId") String cpServiceId,
                                  @Field("stringCode") String stringCode);

    // 测评用户入住系统
    @FormUrlEncoded
    @POST("StudentEvaluation/confirmNextStep")
    Observable<MsgBean> confirmEvalution(@Field("studentId") String studentId,
                                  @Field("serviceId") String cpServiceId);


    // 上传文件
    @Multipart
    @POST("gangAoTai/uploadFile")
    Observable<UploadFileBean> uploadFileWithRequestBody(@PartMap Map<String, RequestBody> maps);

    // 自动选择可填写的小的项
    // StudentEvaluation/getNewSchemeAndSpeciality
    // 直接传递选择的大专目录
    @POST("StudentEvaluation/getNewSchemeAndSpeciality")
    Observable<GetSchemeAndSpecialityBean> getSchemeAndSpeciality(@Body RequestBean bean);

    // 获取测评详情
    @POST("StudentEvaluation/readSchemeAndSpeciality")
    Observable<CPBean> getCPDetail(@Body RequestBean bean);

    // 订单信息
    // api/order/orderdetails
    @FormUrlEncoded
    @POST("api/order/orderdetails")
    Observable<OrderDetailsBean> orderdetails(@Field("order_id") String order_id);


    // api/order/appCancelOrder
    // 取消订单
    @FormUrlEncoded
    @POST("api/order/appCancelOrder")
    Observable<AppCancelOrderBean> appCancelOrder(@Field("mobile") String mobile, @Field("order_id") String orderId);

    // 新增录取信息
    @POST("Service/Plan/getSchemeListDg")
    Observable<GetFinalProjectListBean> getSchemeListDg(@Body RequestBean bean);


    // Service/Plan/changesSatus
    // 是否设置10个定档
    @POST("Service/Plan/changesSatus")
    Observable<MsgBean> changesSatus(@Body RequestBean bean);

    // 是否设置10个定档
    @POST("Service/Plan/changeSchemeListDgStatus")
    Observable<MsgBean> changeSchemeListDgStatus(@Body RequestBean bean);


    // 是否设置10个定档
    @POST("Service/Plan/changeSchemeListZfDgStatus")
    Observable<MsgBean> changeSchemeListZfDgStatus(@Body RequestBean bean);

    // Service/Plan/feedback
    // 是否反馈一志愿
    @POST("Service/Plan/feedback")
    Observable<MsgBean> feedback(@Body RequestBean bean);

    // HRP/Pages/TestQuestionsPage.aspx/GetTestStageInfo
    @POST("HRP/Pages/TestQuestionsPage.aspx/GetTestStageInfo")
    Observable<HrpUpAnswerBean> GetHrpStageInfo(@Body PostHrpGetStateBean postHrpGetStateBean);

    // HRP/Pages/TestQuestionsPage.aspx/UpdAnswerInfo
    // 更新答案
    @POST("HRP/Pages/TestQuestionsPage.aspx/UpdAnswerInfo")
    Observable<HrpUpAnswerBean> UpdAnswerInfo(@Body PostHrpAnswerBean postHrpStateBean);

    // HRP/Pages/TestQuestionsPage.aspx/CreateImage
    // 生成答案图片
    @POST("HRP/Pages/TestQuestionsPage.aspx/CreateImage")
    Observable<HrpUpAnswerBean> CreateImage(@Body PostHrpAnswerBean postHrpStateBean);

    // appEvaluate/selectQuestionList
    @POST("appEvaluate/selectQuestionList")
    Observable<ZHSZCPQuestionBean> ZHSZselectQuestionList(@Body PostCPBean cpBean);

    // appEvaluate/selectQuestionList1
    @POST("appEvaluate/selectQuestionList1")
    Observable<ZHSZMsgBean> ZHSZselectQuestionList1(@Body PostCPBean cpBean);

    // appEvaluate/checkQuestionPage
    @POST("appEvaluate/checkQuestionPage")
    Observable<ZHSZMsgBean> ZHSZcheckQuestionPage(@Body PostCPBean cpBean);

    // appEvaluate/checkStringCodeOne
    @POST("appEvaluate/checkStringCodeOne")
    Observable<ZHSZMsgBean> ZHSZcheckStringCodeOne(@Body PostCPBean cpBean);

    // appEvaluate/savePageAnswer
    @POST("appEvaluate/savePageAnswer")
    Observable<ZHSZMsgBean> ZHSZsavePageAnswer(@Body PostZHSZNexPageBean postZHSZNexPageBean);

    // appEvaluate/saveStuInfo
    @POST("appEvaluate/saveStuInfo")
    Observable<ZHSZMsgBean> ZHSZsaveStuInfo(@Body PostStuInfoBean postStuInfoBean);

    // 学生档案的信息
    @FormUrlEncoded
    @POST("StudentEvaluation/cpMessage")
    Observable<GetMessageInfoBean> cpMessage(@Field("studentId") String studentId, @Field("serviceId") String serviceId);

    // api/question/selectQuestionList
    @FormUrlEncoded
    @POST("api/question/selectQuestionList")
    Observable<ZZZSCPQuestionBean> selectQuestionList(@Field("page") String page, @Field("stringCode") String stringCode);

    // gangAoTai/serviceEvaluation
    // 满意度评价
    @POST("gangAoTai/serviceEvaluation")
    Observable<EvaluateBean> gangAoTaiServiceEvaluation(@Body RequestBean bean);

    // gangAoTai/feedback
    // 反馈
    @POST("gangAoTai/feedback")
    Observable<MsgBean> gangAoTaiFeedback(@Body RequestBean bean);

    // gangAoTai/getSchemeList
    // 获取老师给自己的文件
    @POST("gangAoTai/getSchemeList")
    Observable<SchemeBean> getImSchemeList(@Body RequestBean bean);

    // 港澳台评价信息
    @POST("gangAoTai/selectWord")
    Observable<MsgBean> selectGangAoTaiPingJiaWord();

    // 向老师发送信息
    @FormUrlEncoded
    @POST("gangAoTai/insertHuanXinMessage")
    Observable<MsgBean> sendIMMsg(@Field("msgContent") String msgContent, @Field("fromUserId") String fromUserId,
                                  @Field("toUserId") String toUserId,@Field("msgType") String msgType, @Field("path") String path);

    //gangAoTai/getMessage
    // 获取环信基本信息
    @POST("gangAoTai/getMessage")
    Observable<GangAoTaiMsgBean> getGangAoTaiMessage(@Body RequestBean gangAoTaiMsgBean);


    // 获取是否已评价
    @POST("gangAoTai/evaluateHmt")
    Observable<MsgBean> getGangAoTaiIsPingJia(@Body RequestBean gangAoTaiMsgBean);

    // 不同意港澳台评价
    @POST("gangAoTai/setMessageInfo")
    Observable<MsgBean> unAgreeGangAoTaiPingJia(@Body RequestBean bean);


    // 同意方案
    @FormUrlEncoded
    @POST("gangAoTai/updateConfirmAgreeState")
    Observable<MsgBean> agreeScheme(@Field("studentId") String studentId,@Field("id") String id);

    // 提交港澳台评价
    @POST("gangAoTai/submitEvalution")
    Observable<MsgBean> submitGangAoTaiEvalution(@Body PostHttpEvaluteBean postHttpEvaluteBean);

    // 按照方案
    @POST("gangAoTai/getFirstList")
    Observable<SchemeListBean> getFirstStepSchemeList(@Body RequestBean bean);

    // 按照方案
    @POST("gangAoTai/getConfirmList")
    Observable<SchemeListBean> getFiveStepSchemeList(@Body RequestBean bean);

    // 按照方案
    @POST("gangAoTai/getGfList")
    Observable<SchemeListBean> getSecondStepSchemeList(@Body RequestBean bean);

    // 按照方案
    @POST("gangAoTai/getEnglishList")
    Observable<SchemeListBean> getFourStepSchemeList(@Body RequestBean bean);

    // 按照方案
    @POST("gangAoTai/getRjzdList")
    Observable<SchemeListBean> getSixStepSchemeList(@Body RequestBean bean);

    // 拒绝方案
    @FormUrlEncoded
    @POST("gangAoTai/updateConfirmNoState")
    Observable<MsgBean> unAgreeScheme(@Field("studentId") String studentId,@Field("id") String id);

    // 同意港澳台方案第1阶段
    @FormUrlEncoded
    @POST("gangAoTai/updateState")
    Observable<MsgBean> changeFirstStepSchemeStatus(@Field("studentId") String studentId,@Field("id") String id);

    // gangAoTai/updateGfState
    // 同意港澳台方案第2阶段
    @FormUrlEncoded
    @POST("gangAoTai/updateGfState")
    Observable<MsgBean> changeSecondStepSchemeStatus(@Field("studentId") String studentId,@Field("id") String id);

    // 同意港澳台方案第4阶段
    @FormUrlEncoded
    @POST("gangAoTai/updateEnglishState")
    Observable<MsgBean> changeFourStepSchemeStatus(@Field("studentId") String studentId,@Field("id") String id);

    // 同意港澳台方案第6阶段
    @FormUrlEncoded
    @POST("gangAoTai/updateRjzdState")
    Observable<MsgBean> changeSixStepSchemeStatus(@Field("studentId") String studentId,@Field("id") String id);

    // 同意港澳台方案第5阶段
    @FormUrlEncoded
    @POST("gangAoTai/updateConfirmState")
    Observable<MsgBean> changeFiveStepSchemeStatus(@Field("studentId") String studentId,@Field("id") String id);

    // 卫生部门的信息
    @POST("gangAoTai/getWsbmList")
    Observable<AgentListBean> getAgent0List(@Body RequestBean bean);
    // 录取通知的信息
    @POST("gangAoTai/getLqtzList")
    Observable<AgentListBean> getAgent1List(@Body RequestBean bean);
    /**
     * 同意录取
     */
    @FormUrlEncoded
    @POST("gangAoTai/updateTylqState")
    Observable<MsgBean> agreeAgentState(@Field("studentId") String studentId,@Field("id") String id);
    /**
     * 更新卫生部门的信息状态
     */
    @FormUrlEncoded
    @POST("gangAoTai/updateWsbmState")
    Observable<MsgBean> updateWsbmState(@Field("studentId") String studentId,@Field("id") String id);
    /**
     * 拒绝录取
     */
    @FormUrlEncoded
    @POST("gangAoTai/updateJjlqState")
    Observable<MsgBean> noAgreeAgentState(@Field("studentId") String studentId,@Field("id") String id);


    /**
     * 同意面试
     */
    @FormUrlEncoded
    @POST("gangAoTai/agreeVisit")
    Observable<MsgBean> agreeInterview(@Field("studentId") String studentId,@Field("id") String id);
    /**
     * 不同意面试
     */
    @FormUrlEncoded
    @POST("gangAoTai/noVisit")
    Observable<MsgBean> noAgreeInterview(@Field("studentId") String studentId,@Field("id") String id);
    // 同意拒绝面试的信息
    @POST("gangAoTai/getVisitList")
    Observable<InterviewListBean> getInterviewList(@Body RequestBean bean);

    /**
     * 更新文章阅读状态
     */
    @FormUrlEncoded
    @POST("gangAoTai/updateReadState")
    Observable<MsgBean> updateArticleState(@Field("studentId") String studentId,@Field("id") String id);
    // 获取文章列表
    @POST("gangAoTai/getReadList")
    Observable<ArticleListBean> getArticleList(@Body RequestBean bean);

    // 获取报名截图列表的信息
    @POST("gangAoTai/getFileList")
    Observable<MaterialsListBean> getMaterialsList(@Body RequestBean bean);

    // 提交上传的文件信息
    @POST("gangAoTai/commitToTeacher")
    Observable<MsgBean> submitMaterials(@Body RequestBean bean);

    // 获取全部考试信息
    @POST("gangAoTai/getGfSoreList")
    Observable<AllExamListBean> getAllExamList(@Body RequestBean bean);

    // 提交考试成绩
    @POST("gangAoTai/submitScore")
    Observable<MsgBean> submitExamScore(@Body PostExamResultBean postExamResultBean);

    // 获取国家信息条目
    @POST("gangAoTai/nationInfo")
    Observable<NationInfoBean> nationInfo();

    // 获取未读条目
    @POST("gangAoTai/readCount")
    Observable<GetUnreadCountBean> getUnreadCount(@Body RequestBean bean);

   // gangAoTai/getTeacherName
    @FormUrlEncoded
    @POST("gangAoTai/getTeacherName")
    Observable<MsgBean> getTeacherName(@Field("teacherId") String teacherId);

    // 获取全部老师
    @FormUrlEncoded
    @POST("gangAoTai/getTeacherId")
    Observable<AllTeacherBean> getAllTeacher(@Field("studentId") String studentId);

    // 获取学生高考成绩
    @FormUrlEncoded
    @POST("StudentEvaluation/selectgaokaoScore")
    Observable<MsgBean> getGaokaoScore(@Field("studentId") String studentId);

    // 多科填写高考成绩
    @POST("StudentEvaluation/gaokaoScore")
    Observable<MsgBean> setGaokaoScore(@Body PostMoreSubjectBean bean);

    // 获取视频播放凭证
  //  gangAoTai/selectVideoToken
    @FormUrlEncoded
    @POST("gangAoTai/selectVideoToken")
    Observable<VideoTokenBean> getVideoToken(@Field("studentId") String studentId, @Field("video_id") String video_id);

    // 获取全部视频列表
  //  gangAoTai/getVideoList
    @POST("gangAoTai/getVideoList")
    Observable<VideoListBean> getGangAoTaiVideo3List(@Body RequestBean bean);

    // 获取全部视频列表
  //  gangAoTai/getNewVideoList
    @POST("gangAoTai/getNewVideoList")
    Observable<VideoListBean> getGangAoTaiVideo4List(@Body RequestBean bean);

    // 获取全部视频列表
    @POST("gangAoTai/getFiveVideoList")
    Observable<VideoListBean> getGangAoTaiVideo5List(@Body RequestBean bean);

    // 获取全部视频列表
  //  gangAoTai/getRjzdSpList
    @POST("gangAoTai/getRjzdSpList")
    Observable<VideoListBean> getGangAoTaiVideo6List(@Body RequestBean bean);

    // 获取详细的视频列表
    @FormUrlEncoded
    @POST("gangAoTai/selectVideoIdList")
    Observable<VideoDetailBean> getVideoDetail(@Field("studentId") String studentId,@Field("course_id") String course_id);

    // 学习计划更新视频状态
    @FormUrlEncoded
    @POST("gangAoTai/updateVideoState")
    Observable<MsgBean> updateThreeVideoState(@Field("studentId") String studentId, @Field("uuid") String uuid);

    // 学习计划更新视频状态
    @FormUrlEncoded
    @POST("gangAoTai/updateFourVideoState")
    Observable<MsgBean> updateFourVideoState(@Field("studentId") String studentId, @Field("uuid") String uuid);

    // 学习计划更新视频状态
    @FormUrlEncoded
    @POST("gangAoTai/updateFiveVideoState")
    Observable<MsgBean> updateFiveVideoState(@Field("studentId") String studentId, @Field("uuid") String uuid);

    // 学习计划更新视频状态
    @FormUrlEncoded
    @POST("gangAoTai/updateRjzdVideoState")
    Observable<MsgBean> updateSixVideoState(@Field("studentId") String studentId, @Field("uuid") String uuid);

    // 学习计划更新视频时长
    @POST("gangAoTai/updateVideoTime")
    Observable<MsgBean> updateVideoTime(@Body RequestBean bean);

    // 测评答案
    // Manage/webapi/EvaluationAnswer.ashx?action=S_SubjectEvaluationAnswer
    @FormUrlEncoded
    @POST("Manage/webapi/EvaluationAnswer.ashx?action=S_SubjectEvaluationAnswer")
    Observable<QuestionBean> S_SubjectEvaluationAnswer(@Field("TestStage") String stage, @Field("Type") String type,
                                                           @Field("StringCode") String StringCode);

    // 职业的获取测评编码
    // EVLT/Pages/Question_0.aspx/GetTestPassword
    @POST("EVLT/Pages/Question_0.aspx/GetTestPassword")
    Observable<CPGetNumBean> GetTestPassword(@Body PostCPBean bean);

    // 获取港澳台测评题目
    // hmtEvaluate/selectHmtQuestionList
    @FormUrlEncoded
    @POST("hmtEvaluate/selectHmtQuestionList")
    Observable<GANGAOTAICPQuestionBean> selectHmtQuestionList(@Field("stringCode") String stringCode, @Field("position") String position);

    // 保存港澳台测评答案
    @FormUrlEncoded
    @POST("hmtEvaluate/savePageAnswer")
    Observable<MsgBean> savePageAnswer(@Field("position") String position, @Field("stringCode") String stringCode,
                                       @Field("answerArr") String answerArr, @Field("complete") String complete,
                                       @Field("voice") String voice);

    // appGetTestingInfo
    @FormUrlEncoded
    @POST("Manage/webapi/EvaluationAnswer.ashx?action=appGetTestingInfo")
    Observable<HrpQuestionBean> appGetTestingHrpInfo(@Field("TestStage") String stage,@Field("QuestionnaireType") String questionnaireType);

    /**
     * Form post of mobileNo to Service/Plan/ifCanLoginHmt. The answer comes back in the shared
     * MsgBean, so the caller reads the outcome from that bean's fields rather than from a
     * dedicated type, and an HTTP error status reaches the subscriber as an error instead of a
     * bean.
     */
    @FormUrlEncoded
    @POST("Service/Plan/ifCanLoginHmt")
    Observable<MsgBean> ifCanLoginHmt(@Field("mobileNo") String mobileNo);

    /**
     * Same mobileNo form field and MsgBean result as ifCanLoginHmt, posted to
     * Service/Plan/ifCanLogin; the two differ only in path, so the same result handling fits both.
     */
    @FormUrlEncoded
    @POST("Service/Plan/ifCanLogin")
    Observable<MsgBean> ifCanLogin(@Field("mobileNo") String mobileNo);

}
