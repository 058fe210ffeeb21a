/*
 * Wraps one Retrofit RetrofitService so the app's screens get RxJava Observables, and a few raw
 * Calls, for each backend operation. Up to six lazily created instances, each with its own
 * OkHttpClient, point the same interface at different base URLs chosen by getIP, so a caller must
 * use the accessor whose base serves the endpoint it calls. Most methods copy their arguments into
 * a request bean such as RequestBean, add identity and region values read from SharePreferenceUtil
 * at call time, sometimes log the bean as JSON, and hand it to the matching service method. The
 * returned Observables are cold, so no request is sent until the caller subscribes. Static helpers
 * also build result-page addresses from a test's stringCode.
 */
package com.telnelio.bnjy.zhifen.net;

import android.util.Log;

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
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.TimeUtils;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ReaderApi {
    /**
     * Each static holder caches one ReaderApi per base URL. The accessors below create it on the
     * first request and return the same object afterwards, so its OkHttpClient, connection pool
     * and service proxy are reused by every later call through that accessor.
     */
    private static ReaderApi instance;
    private static ReaderApi instanceFile;
    private static ReaderApi instance2;
    private static ReaderApi instanceZZZS;
    private static ReaderApi instanceGANGAOTAI;
    private static ReaderApi instanceZHSZ;
    private static ReaderApi instanceVideo;

    /**
     * JAVA_IP and HttpNum_zs hold host and port only, with no scheme and no trailing slash. They
     * suit string building but are not valid Retrofit base URLs, and getIP never returns either of
     * them.
     */
    public static final String JAVA_IP = "203.0.113.10:8081";
    public static final String IP_NO_API = "http://203.0.113.10:8081/";

    /**
     * Base URL for type 0 and the fallback for any unknown type. Because it ends in api/, relative
     * paths declared in RetrofitService resolve under that segment; a declared path that starts
     * with a slash would instead resolve from the host root and drop api/.
     */
    public static final String IP = "http://203.0.113.10:8081/api/";
    /**
     * Every base constant that getIP returns ends in a slash, which Retrofit's builder requires of
     * a base URL that has a path segment; removing it would make the constructor throw for that
     * type.
     */
    public static final String HttpNum_Video = "http://video.example/";
    public static final String MainHttp_web = "http://203.0.113.20:8084/";
    public static final String HttpNum_zs = "203.0.113.20:8084";
    public static final String HttpNum_ZZZS = "http://203.0.113.10:9999/";
    public static final String HttpNum_GANGAOTAI = "http://203.0.113.30:8881/";
    public static final String HttpNum_ZHSZ = "http://203.0.113.40:8880/";

    /**
     * Builds the result-page address by plain concatenation, so stringCode is not URL-encoded and
     * must already be query-safe. Example: stringCode AB12 yields HttpNum_ZHSZ followed by
     * appEvaluate/endNew?stringCode=AB12. A null stringCode produces the text null in the address.
     */
    public static String getZHSZResult(String stringCode) {
        return HttpNum_ZHSZ + "appEvaluate/endNew?stringCode=" + stringCode;
    }

    /**
     * Same concatenation pattern against the GANGAOTAI base; for stringCode AB12 the result ends
     * in InterpretationReport/index?stringCode=AB12, again without encoding.
     */
    public static String getGANGAOTAIResult(String stringCode) {
        return HttpNum_GANGAOTAI + "InterpretationReport/index?stringCode=" + stringCode;
    }

    /**
     * ZZZS variant of the same pattern; for AB12 the result ends in
     * question/endNew?stringCode=AB12.
     */
    public static String getZZZSResult(String stringCode) {
        return HttpNum_ZZZS + "question/endNew?stringCode=" + stringCode;
    }

    /**
     * Both prefixes end in an ampersand, so a caller can append further name=value pairs directly;
     * appending a=1 to WebHttpXY gives the page address followed by ?STR=123&a=1.
     */
    public static final String WebHttpXY = MainHttp_web + "PCXT/Pages/P_Question_0.aspx?STR=123&";
    public static final String WebHttpZY = MainHttp_web + "EVLT/Pages/Question_0.aspx?STR=123&";

    /**
     * Unlike WebHttpXY, this puts stringCode first and STR=123 last, so stringCode AB12 gives an
     * address ending in ?stringCode=AB12&STR=123. The code is not encoded.
     */
    public static String getXYResult(String stringCode) {
        return MainHttp_web + "PCXT/Pages/P_Question_0.aspx?stringCode=" + stringCode + "&STR=123";
    }

    /**
     * Same parameter layout as getXYResult, on the EVLT question page rather than the PCXT one.
     */
    public static String getZYResult(String stringCode) {
        return MainHttp_web + "EVLT/Pages/Question_0.aspx?stringCode=" + stringCode + "&STR=123";
    }

    /**
     * Same layout on the HRP page. All three web helpers share MainHttp_web, which is also the
     * base of the type 1 instance.
     */
    public static String getHRPResult(String stringCode) {
        return MainHttp_web + "HRP/Pages/TestQuestionsPage_0.aspx?stringCode=" + stringCode + "&STR=123";
    }

    /**
     * Retrofit proxy created once in the constructor and never replaced. Every instance method
     * delegates to it, and the host a call reaches depends only on the base URL this instance was
     * built with, not on the method.
     */
    private RetrofitService service;

    /**
     * Milliseconds, so 50 seconds. It is applied separately to connecting, writing and reading,
     * and each limit covers its own phase rather than the whole call, so a long transfer can
     * exceed 50 seconds in total while still progressing.
     */
    private static final int DEFAULT_TIME_OUT = 50000;

    /**
     * Builds a fresh OkHttpClient and Retrofit for one base URL. The Gson converter turns request
     * beans into JSON bodies and JSON responses into the declared bean types, and the RxJava2
     * adapter lets service methods return Observable. The constructor is private, so only the
     * static accessors create instances, one per type number.
     */
    private ReaderApi(int type) {
        HttpLogInterceptor intercept = new HttpLogInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
        // Registered as a network interceptor rather than an application interceptor, so OkHttp
        // runs it for each request actually put on the wire, including follow-ups after redirects,
        // and it sees the headers OkHttp adds.
        builder.addNetworkInterceptor(intercept);

        // Gson is the only converter registered. Service methods returning ResponseBody are served
        // by Retrofit's built-in handling before it and get the raw body, while every other return
        // type is parsed as JSON by Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getIP(type))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(RetrofitService.class);
    }

    /**
     * Type 0 instance for the api/ endpoints, created on the first call and returned unchanged
     * afterwards.
     */
    public static ReaderApi getInstance() {
        if (instance == null) {
            instance = new ReaderApi(0);
        }
        return instance;
    }

    /**
     * Type 1 instance, whose base is MainHttp_web.
     */
    public static ReaderApi getInstance2() {
        if (instance2 == null) {
            instance2 = new ReaderApi(1);
        }
        return instance2;
    }

    /**
     * Type 3 instance, whose base is HttpNum_ZZZS.
     */
    public static ReaderApi getInstanceZZZS() {
        if (instanceZZZS == null) {
            instanceZZZS = new ReaderApi(3);
        }
        return instanceZZZS;
    }

    /**
     * Type 4 instance, whose base is HttpNum_GANGAOTAI.
     */
    public static ReaderApi getInstanceGANGAOTAI() {
        if (instanceGANGAOTAI == null) {
            instanceGANGAOTAI = new ReaderApi(4);
        }
        return instanceGANGAOTAI;
    }

    /**
     * Type 5 instance, whose base is HttpNum_ZHSZ.
     */
    public static ReaderApi getInstanceZHSZ() {
        if (instanceZHSZ == null) {
            instanceZHSZ = new ReaderApi(5);
        }
        return instanceZHSZ;
    }

    /**
     * Type 2 instance, whose base is HttpNum_Video.
     */
    public static ReaderApi getInstanceVideo() {
        if (instanceVideo == null) {
            instanceVideo = new ReaderApi(2);
        }
        return instanceVideo;
    }
    /**
     * Returns the same object as getInstanceVideo, since both accessors fill and read the
     * instanceVideo field; whichever is called first creates it and the other reuses it.
     */
    public static ReaderApi getInstanceCai() {
        if (instanceVideo == null) {
            instanceVideo = new ReaderApi(2);
        }
        return instanceVideo;
    }


    /**
     * Maps a constructor type to its base URL. The default label sits above case 0 and falls
     * through to it, so any number outside 0 to 5, for example 7 or -1, yields IP.
     */
    private String getIP(int type) {
        switch (type) {
            default:
            case 0:
                return IP;
            case 1:
                return MainHttp_web;
            case 2:
                return HttpNum_Video;
            case 3:
                return HttpNum_ZZZS;
            case 4:
                return HttpNum_GANGAOTAI;
            case 5:
                return HttpNum_ZHSZ;
        }
    }

    /**
     * Login variant whose third argument goes into the passNoEncrypt field, not into a code field,
     * alongside userName and password. The response type differs from getUserIfo, so the two calls
     * are not interchangeable.
     */
    public Observable<GetUserInfo2Bean> getUserIfo2(String userName, String password, String code) {
        RequestBean originBean = new RequestBean();
        originBean.setUserName(userName);
        originBean.setPassword(password);
        originBean.setPassNoEncrypt(code);
        return service.getUserIfo2(originBean);
    }

    /**
     * Same login body without passNoEncrypt, returning GetUserIfoBean.
     */
    public Observable<GetUserIfoBean> getUserIfo(String userName, String password) {
        RequestBean originBean = new RequestBean();
        originBean.setUserName(userName);
        originBean.setPassword(password);
        return service.getUserIfo(originBean);
    }

    /**
     * userName fills both idNumber and userName. Arguments are positional: code goes to the code
     * field, mobile (fourth) to mobileNo and passNoEncrypt (fifth) to its own field, so swapping
     * the two last strings at a call site changes what the server receives.
     */
    public Observable<MsgBean> registerByUserName(String userName, String password,
                                                  String code, String mobile, String passNoEncrypt) {
        RequestBean originBean = new RequestBean();
        originBean.setIdNumber(userName);
        originBean.setMobileNo(mobile);
        originBean.setUserName(userName);
        originBean.setPassword(password);
        originBean.setCode(code);
        originBean.setPassNoEncrypt(passNoEncrypt);
        return service.registerByUserName(originBean);
    }

    /**
     * Identifies the account by mobile number plus verification code rather than by any stored
     * student code.
     */
    public Observable<MsgBean> updateUserName(String mobile, String password, String code) {
        RequestBean originBean = new RequestBean();
        originBean.setMobileNo(mobile);
        originBean.setPassword(password);
        originBean.setCode(code);
        return service.updateUserName(originBean);
    }

    /**
     * The account is the stored student code read at call time, so the change applies to whoever
     * is currently logged in; only the old and the new password come from the caller.
     */
    public Observable<MsgBean> updateByUserName(String password, String passNewWord) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setPassword(password);
        originBean.setPassNewWord(passNewWord);
        return service.updateByUserName(originBean);
    }

    /**
     * Logs the raw student ID under the ReaderApi tag, then passes it to the service as a single
     * argument rather than inside a bean.
     */
    public Observable<GetUserBasicInfoBean> getUserBasicInfo(String studentID) {
        Log.d("ReaderApi", studentID);
        return service.getUserBasicInfo(studentID);
    }

    /**
     * Sends the caller's bean unchanged; nothing from preferences is added here.
     */
    public Observable<MsgBean> setUserBasicInfo(RequestBean originBean) {
        return service.setUserBasicInfo(originBean);
    }

    /**
     * Takes no arguments; the same result type also serves the feature and batch lookups below.
     */
    public Observable<GetUniversityCommonSearchBean> getProvince() {
        return service.getProvince();
    }

    /**
     * Feature and batch lookups send both the province name and its id as given; neither is
     * checked for consistency with the other here.
     */
    public Observable<GetUniversityCommonSearchBean> getFeature(String provinceName, String provinceId) {
        RequestBean originBean = new RequestBean();
        originBean.setProvinceName(provinceName);
        originBean.setProvinceId(provinceId);
        return service.getFeature(originBean);
    }

    public Observable<GetUniversityCommonSearchBean> getBatch(String provinceName, String provinceId) {
        RequestBean originBean = new RequestBean();
        originBean.setProvinceName(provinceName);
        originBean.setProvinceId(provinceId);
        return service.getBatch(originBean);
    }

    /**
     * Builds one page of a search. Page size is fixed at 20 and page goes to currentPage as given,
     * so page 3 sends currentPage 3 with pageSize 20. The whole bean is logged as JSON before
     * sending.
     */
    public Observable<GetUniversityNameBean> getUniversityName(String studentId, String subjectType,
                                                               String provinceId, String provinceName, String universityName,
                                                               String batchNum, String universityCharacteristic, String specialityName, int page) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setSubjectType(subjectType);
        originBean.setProvinceId(provinceId);
        originBean.setProvinceName(provinceName);
        originBean.setUniversityName(universityName);
        originBean.setBatchNum(batchNum);
        originBean.setUniversityCharacteristic(universityCharacteristic);
        originBean.setSpecialityName(specialityName);
        originBean.setPageSize(20);
        originBean.setCurrentPage(page);

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.getUniversityName(originBean);
    }

    /**
     * Variant for callers without a student ID: it sends pShort instead of studentId and
     * subjectType, keeping the other filters and the fixed page size of 20.
     */
    public Observable<GetUniversityNameBean> getUniversityName_NoLogin(String pShort,
                                                                       String provinceId, String provinceName, String universityName,
                                                                       String batchNum, String universityCharacteristic, String specialityName, int page) {
        RequestBean originBean = new RequestBean();
        originBean.setProvinceId(provinceId);
        originBean.setProvinceName(provinceName);
        originBean.setpShort(pShort);
        originBean.setUniversityName(universityName);
        originBean.setBatchNum(batchNum);
        originBean.setUniversityCharacteristic(universityCharacteristic);
        originBean.setSpecialityName(specialityName);
        originBean.setPageSize(20);
        originBean.setCurrentPage(page);

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.getUniversityName_NoLogin(originBean);
    }

    /**
     * Sends only the university name, logging the JSON first.
     */
    public Observable<QueryUniversityContentBean> queryUniversityContent(String universityName) {
        RequestBean originBean = new RequestBean();
        originBean.setUniversityName(universityName);

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.queryUniversityContent(originBean);
    }

    /**
     * University name is combined with pShort and provinceId, which the caller supplies here
     * instead of this method reading them from preferences.
     */
    public Observable<GetUniversityScoreBean> getUniversityScore(String universityName, String pShort, String provinceId) {
        RequestBean originBean = new RequestBean();
        originBean.setUniversityName(universityName);
        originBean.setpShort(pShort);
        originBean.setProvinceId(provinceId);

        return service.getUniversityScore(originBean);
    }

    /**
     * Only the university name is sent; the logged JSON shows exactly that one field.
     */
    public Observable<GetUniversityTab> getUniversityTab(String universityName) {
        RequestBean originBean = new RequestBean();
        originBean.setUniversityName(universityName);

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.getUniversityTab(originBean);
    }

    /**
     * specialityTab narrows the speciality list of the named university.
     */
    public Observable<SpecialityFromUniversityBean> getSpecialityFromUniversity(String universityName,
                                                                                String specialityTab) {
        RequestBean originBean = new RequestBean();
        originBean.setUniversityName(universityName);
        originBean.setSpecialityTab(specialityTab);

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.getSpecialityFromUniversity(originBean);
    }

    /**
     * Sends a chat message with msgType and readState both set to "1" and flag1 set to "0". Every
     * identifier comes from the caller.
     */
    public Observable<MsgBean> setMessageInfo(String studentId, String content,
                                              String schemeNo, String teacherId, String serviceId) {
        RequestBean originBean = new RequestBean();
        originBean.setServiceId(serviceId);
        originBean.setMsgType("1");
        originBean.setStudentId(studentId);
        originBean.setMsgInfo(content);
        originBean.setReadState("1");
        originBean.setSchemeNo(schemeNo);
        originBean.setTeacherId(teacherId);
        originBean.setFlag1("0");

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.setMessageInfo(originBean);
    }

    /**
     * Same endpoint as setMessageInfo, but flag1 is "1" and serviceId is the stored state number
     * turned into text, so state 3 becomes "3".
     */
    public Observable<MsgBean> setMessageInfoNew(String studentId, String content,
                                                 String schemeNo, String teacherId) {
        RequestBean originBean = new RequestBean();
        originBean.setServiceId(SharePreferenceUtil.getState() + "");
        originBean.setMsgType("1");
        originBean.setStudentId(studentId);
        originBean.setMsgInfo(content);
        originBean.setReadState("1");
        originBean.setSchemeNo(schemeNo);
        originBean.setTeacherId(teacherId);
        originBean.setFlag1("1");

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.setMessageInfo(originBean);
    }

    /**
     * Same body as setMessageInfoNew except that serviceId comes from the stored GangAoTai state,
     * and it posts to its own endpoint.
     */
    public Observable<MsgBean> unAgreeGangAoTaiPingJia(String studentId, String content,
                                                 String schemeNo, String teacherId) {
        RequestBean originBean = new RequestBean();
        originBean.setServiceId(SharePreferenceUtil.getGangAoTaiState() + "");
        originBean.setMsgType("1");
        originBean.setStudentId(studentId);
        originBean.setMsgInfo(content);
        originBean.setReadState("1");
        originBean.setSchemeNo(schemeNo);
        originBean.setTeacherId(teacherId);
        originBean.setFlag1("1");

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.unAgreeGangAoTaiPingJia(originBean);
    }

    /**
     * Reads the student and teacher IDs from preferences at call time; only content, serviceId,
     * flag1 and schemeNo come from the caller. It posts to the same endpoint as setMessageInfo.
     */
    public Observable<MsgBean> sendMessageInfo(String content, String serviceId, String flag1, String schemeNo) {
        RequestBean originBean = new RequestBean();
        originBean.setServiceId(serviceId);
        originBean.setMsgType("1");
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setMsgInfo(content);
        originBean.setReadState("1");
        originBean.setSchemeNo(schemeNo);
        originBean.setTeacherId(SharePreferenceUtil.getTeacherId());
        originBean.setFlag1(flag1);

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.setMessageInfo(originBean);
    }

    /**
     * Builds the same body as sendMessageInfo but skips logging and posts to setMessageTyInfo.
     */
    public Observable<MsgBean> setMessageTyInfo(String content, String serviceId, String flag1, String schemeNo) {
        RequestBean originBean = new RequestBean();
        originBean.setServiceId(serviceId);
        originBean.setMsgType("1");
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setMsgInfo(content);
        originBean.setReadState("1");
        originBean.setSchemeNo(schemeNo);
        originBean.setTeacherId(SharePreferenceUtil.getTeacherId());
        originBean.setFlag1(flag1);

        return service.setMessageTyInfo(originBean);
    }

    /**
     * Fetches the message list for one student, scheme and service, logging the request first.
     */
    public Observable<GetMessageInfoBean> getMessageInfo(String studentId, String schemeNo, String serviceId) {
        RequestBean originBean = new RequestBean();
        originBean.setServiceId(serviceId);
        originBean.setStudentId(studentId);
        originBean.setSchemeNo(schemeNo);

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.getMessageInfo(originBean);
    }

    /**
     * Passes the stored student code and the test stringCode as two separate arguments rather than
     * wrapping them in a bean.
     */
    public Observable<GetMessageInfoBean> getQuestionMessageList(String stringCode) {
        return service.cpMessage(SharePreferenceUtil.getStudentCode(), stringCode);
    }

    /**
     * Builds a new param instead of forwarding the caller's. pShort, subjectType, province name
     * and province id always come from preferences, page size is fixed at 20, and only the other
     * listed fields are copied from param, so anything else set on param, studentId included, is
     * not sent.
     */
    public Observable<GetUniversityList> getUniversityInfo(GetUniversityListPostParam param) {
        GetUniversityListPostParam getUniversityListPostParam = new GetUniversityListPostParam();
        getUniversityListPostParam.setPShort(SharePreferenceUtil.getpShort());
        getUniversityListPostParam.setCurrentYear(param.getCurrentYear());
        getUniversityListPostParam.setSubjectType(SharePreferenceUtil.getSubjectType());
        getUniversityListPostParam.setProvinceName(SharePreferenceUtil.getProvinceName());
        // The stored province id is parsed as an int, so a null, empty or non-numeric stored value
        // throws NumberFormatException here, before any request is built or sent.
        getUniversityListPostParam.setProvinceId(Integer.parseInt(SharePreferenceUtil.getProvinceId()));
        getUniversityListPostParam.setSelectYear(param.getSelectYear());
        getUniversityListPostParam.setUniversityName(param.getUniversityName());
        getUniversityListPostParam.setPNo(param.getPNo());
        getUniversityListPostParam.setPSize(20);
        getUniversityListPostParam.setCityName(param.getCityName());
        getUniversityListPostParam.setBatchNum(param.getBatchNum());
        getUniversityListPostParam.setSpecialityName(param.getSpecialityName());
        getUniversityListPostParam.setScoreTo(param.getScoreTo());
        getUniversityListPostParam.setScoreFrom(param.getScoreFrom());

        Log.d("ReaderApi", (new Gson()).toJson(getUniversityListPostParam));

        return service.getUniversityInfo(getUniversityListPostParam);
    }

    /**
     * Passes the student ID directly as the only argument.
     */
    public Observable<GetSelectConditionBean> getSelectCondition(String studentId) {
        return service.getSelectCondition(studentId);
    }

    /**
     * Builds the body like getUniversityInfo but sets no page number or page size, and it converts
     * the text fields as shown below.
     */
    public Observable<GetSpecialityBean> getSpeciality(GetUniversityListPostParam param) {
        GetUniversityListPostParam getUniversityListPostParam = new GetUniversityListPostParam();
        getUniversityListPostParam.setPShort(SharePreferenceUtil.getpShort());
        getUniversityListPostParam.setCurrentYear(param.getCurrentYear());
        // Only when the stored GB type is 1 does the caller's subjectType get sent; for any other
        // value the stored subjectType is used and param's value is ignored.
        if (1 == SharePreferenceUtil.getCurrentPersonGBType()) {
            getUniversityListPostParam.setSubjectType(param.getSubjectType());
        } else {
            getUniversityListPostParam.setSubjectType(SharePreferenceUtil.getSubjectType());
        }
        getUniversityListPostParam.setProvinceName(SharePreferenceUtil.getProvinceName());
        getUniversityListPostParam.setProvinceId(Integer.parseInt(SharePreferenceUtil.getProvinceId()));
        // Appending "" turns each value into a String; a null becomes the four-character text
        // null, which the server then receives as a value instead of a missing field.
        getUniversityListPostParam.setSelectYear(param.getSelectYear() + "");
        getUniversityListPostParam.setUniversityName(param.getUniversityName() + "");
        getUniversityListPostParam.setCityName(param.getCityName() + "");
        getUniversityListPostParam.setBatchNum(param.getBatchNum() + "");
        getUniversityListPostParam.setSpecialityName(param.getSpecialityName() + "");
        getUniversityListPostParam.setScoreFrom(param.getScoreFrom());
        getUniversityListPostParam.setScoreTo(param.getScoreTo());

        Log.d("ReaderApi", (new Gson()).toJson(getUniversityListPostParam));

        return service.getSpeciality(getUniversityListPostParam);
    }

    /**
     * Same body construction as getSpeciality; only the service method differs. A change to how
     * one of these three builders fills the body has to be repeated in the other two.
     */
    public Observable<GetSpecialityBean> getSpecialityGf(GetUniversityListPostParam param) {
        GetUniversityListPostParam getUniversityListPostParam = new GetUniversityListPostParam();
        getUniversityListPostParam.setPShort(SharePreferenceUtil.getpShort());
        getUniversityListPostParam.setCurrentYear(param.getCurrentYear());
        if (1 == SharePreferenceUtil.getCurrentPersonGBType()) {
            getUniversityListPostParam.setSubjectType(param.getSubjectType());
        } else {
            getUniversityListPostParam.setSubjectType(SharePreferenceUtil.getSubjectType());
        }
        getUniversityListPostParam.setProvinceName(SharePreferenceUtil.getProvinceName());
        getUniversityListPostParam.setProvinceId(Integer.parseInt(SharePreferenceUtil.getProvinceId()));
        getUniversityListPostParam.setSelectYear(param.getSelectYear() + "");
        getUniversityListPostParam.setUniversityName(param.getUniversityName() + "");
        getUniversityListPostParam.setCityName(param.getCityName() + "");
        getUniversityListPostParam.setBatchNum(param.getBatchNum() + "");
        getUniversityListPostParam.setSpecialityName(param.getSpecialityName() + "");
        getUniversityListPostParam.setScoreFrom(param.getScoreFrom());
        getUniversityListPostParam.setScoreTo(param.getScoreTo());

        Log.d("ReaderApi", (new Gson()).toJson(getUniversityListPostParam));

        return service.getSpecialityGf(getUniversityListPostParam);
    }

    /**
     * Third copy of the getSpeciality body, sent to getSpecialityZf.
     */
    public Observable<GetSpecialityBean> getSpecialityZf(GetUniversityListPostParam param) {
        GetUniversityListPostParam getUniversityListPostParam = new GetUniversityListPostParam();
        getUniversityListPostParam.setPShort(SharePreferenceUtil.getpShort());
        getUniversityListPostParam.setCurrentYear(param.getCurrentYear());
        if (1 == SharePreferenceUtil.getCurrentPersonGBType()) {
            getUniversityListPostParam.setSubjectType(param.getSubjectType());
        } else {
            getUniversityListPostParam.setSubjectType(SharePreferenceUtil.getSubjectType());
        }
        getUniversityListPostParam.setProvinceName(SharePreferenceUtil.getProvinceName());
        getUniversityListPostParam.setProvinceId(Integer.parseInt(SharePreferenceUtil.getProvinceId()));
        getUniversityListPostParam.setSelectYear(param.getSelectYear() + "");
        getUniversityListPostParam.setUniversityName(param.getUniversityName() + "");
        getUniversityListPostParam.setCityName(param.getCityName() + "");
        getUniversityListPostParam.setBatchNum(param.getBatchNum() + "");
        getUniversityListPostParam.setSpecialityName(param.getSpecialityName() + "");
        getUniversityListPostParam.setScoreFrom(param.getScoreFrom());
        getUniversityListPostParam.setScoreTo(param.getScoreTo());

        Log.d("ReaderApi", (new Gson()).toJson(getUniversityListPostParam));

        return service.getSpecialityZf(getUniversityListPostParam);
    }

    /**
     * Passes the student ID directly, returning the service-plan timing result.
     */
    public Observable<GetTimeMsgBean> getServicePlan(String studentId){
        return service.getServicePlan(studentId);
    }

    /**
     * Forwards the caller-built param unchanged after logging it as JSON.
     */
    public Observable<MsgBean> setPlan(SetPlanPostParam setPlanPostParam){

        Log.d("ReaderApi", (new Gson()).toJson(setPlanPostParam));
        return service.setPlan(setPlanPostParam);
    }

    /**
     * Forwarded unchanged and without logging, unlike setPlanzfZj just below.
     */
    public Observable<MsgBean> setPlanSh(PostUniversityBean setPlanPostParam){
        return service.setPlanSh(setPlanPostParam);
    }

    public Observable<MsgBean> setPlanzfZj(PostUniversityBean setPlanPostParam){
        Log.d("ReaderApi", (new Gson()).toJson(setPlanPostParam));
        return service.setPlanzfZj(setPlanPostParam);
    }

    /**
     * Unpaged plan list for one student and province; getPlanListZheJiang adds a page number and a
     * page size of 20.
     */
    public Observable<GetPlanListBean> getPlanList(String studentId,String provinceId){
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setProvinceId(provinceId);

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.getPlanList(originBean);
    }


    /**
     * pno is passed as text into pNo, and the page size is fixed at 20.
     */
    public Observable<GetPlanListBean> getPlanListZheJiang(String studentId,String provinceId,String pno){
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setProvinceId(provinceId);
        originBean.setpNo(pno);
        originBean.setPageSize(20);
        return service.getPlanListZheJiang(originBean);
    }

    /**
     * Deletes one scheme. The stored student code is read at call time and sent with it, and the
     * bean is logged.
     */
    public Observable<MsgBean> delPlanList(String schemeNo){
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.delPlanList(originBean);
    }

    /**
     * Every string except scoreFrom and scoreTo is prefixed with "", so a null schemeNo,
     * subjectType, province or date is sent as the text null, while null scores stay null and the
     * default Gson leaves them out of the JSON.
     */
    public Observable<GetPlanInfoBean> getPlanInfo(String scoreFrom, String scoreTo, String schemeNo,String subjectType,String provinceName,String provinceId,
                                                   String date) {
        RequestBean originBean = new RequestBean();

        originBean.setScoreFrom(scoreFrom);
        originBean.setScoreTo(scoreTo);
        originBean.setSchemeNo(""+schemeNo);
        originBean.setSubjectType(""+subjectType);
        originBean.setProvinceName(""+provinceName);
        originBean.setProvinceId(""+provinceId);
        originBean.setDate(""+date);
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());

        Log.d("ReaderApi", ""+(new Gson()).toJson(originBean));

        return service.getPlanInfo(originBean);
    }

    /**
     * Logs the list through its toString, so the log shows whatever SetPlanInfoPostParam.toString
     * produces, then sends the whole list as the request body.
     */
    public Observable<MsgBean> setPlanInfo(List<SetPlanInfoPostParam> listPlan) {
        Log.d("ReaderApi", listPlan.toString());

        return service.setPlanInfo(listPlan);
    }

    /**
     * teacherId fills both teacherId and userId, serviceId is the stored state as text, the four
     * scores go as ints, msg goes into msgIf, and updateDate is the current date formatted by
     * TimeUtils when this method runs, not when the request is sent.
     */
    public Observable<MsgBean> setEvaluateInfo(String studentId, String teacherId,String msg,
                                               int evaluate1, int evaluate2, int evaluate3, int evaluate4) {
        SetEvaluateInfoPostParam originBean = new SetEvaluateInfoPostParam();
        originBean.setStudentId(studentId);
        originBean.setTeacherId(teacherId);
        originBean.setUserId(teacherId);
        originBean.setServiceId(SharePreferenceUtil.getState()+"");
        originBean.setEvaluate1(evaluate1);
        originBean.setEvaluate2(evaluate2);
        originBean.setEvaluate3(evaluate3);
        originBean.setEvaluate4(evaluate4);
        originBean.setMsgIf(msg);
        originBean.setUpdateDate(TimeUtils.getCurrentFormaDate());

        Log.d("ReaderApi", (new Gson()).toJson(originBean));

        return service.setEvaluateInfo(originBean);
    }

    /**
     * Scheme, teacher and student IDs all come from the caller.
     */
    public Observable<MsgBean> changesSatus(String schemeNo,String teacherId ,String studentId){
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);
        originBean.setTeacherId(teacherId);
        originBean.setStudentId(studentId);

        return service.changesSatus(originBean);
    }

    /**
     * Forwards the caller's param unchanged after logging; the four selectSpeciality methods
     * differ only in which endpoint they call.
     */
    public Observable<GetSpecialityBean> selectSpeciality(SelectSpecialityPostParam selectSpecialityPostParam){

        Log.d("ReaderApi", (new Gson()).toJson(selectSpecialityPostParam));

        return service.selectSpeciality(selectSpecialityPostParam);
    }

    /**
     * Same pass-through as selectSpeciality, to the Zf endpoint.
     */
    public Observable<GetSpecialityBean> selectSpecialityZf(SelectSpecialityPostParam selectSpecialityPostParam){
        Log.d("ReaderApi", (new Gson()).toJson(selectSpecialityPostParam));

        return service.selectSpecialityZf(selectSpecialityPostParam);
    }

    /**
     * Same pass-through, to the ZfSh endpoint.
     */
    public Observable<GetSpecialityBean> selectSpecialityZfSh(SelectSpecialityPostParam selectSpecialityPostParam){
        Log.d("ReaderApi", (new Gson()).toJson(selectSpecialityPostParam));

        return service.selectSpecialityZfSh(selectSpecialityPostParam);
    }

    /**
     * Same pass-through, to the Sh endpoint.
     */
    public Observable<GetSpecialityBean> selectSpecialitySh(SelectSpecialityPostParam selectSpecialityPostParam){

        Log.d("ReaderApi", (new Gson()).toJson(selectSpecialityPostParam));

        return service.selectSpecialitySh(selectSpecialityPostParam);
    }

    /**
     * The mn plan methods take every ID from the caller and read nothing from preferences.
     */
    public Observable<GetPlanListmnBean> getPlanListmn(String studentId,String provinceId){
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setProvinceId(provinceId);
        return service.getPlanListmn(originBean);

    }

    /**
     * Deletes by scheme number only; unlike delPlanList, no student code is sent.
     */
    public Observable<MsgBean> delPlanListmn(String schemeNo){
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);
        return service.delPlanListmn(originBean);

    }

    /**
     * Wraps the student ID in a bean, unlike getSelectCondition, which passes it directly.
     */
    public Observable<GetSelectConditiontjBean> getSelectConditionmn(String studentId){
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        return service.getSelectConditionmn(originBean);

    }

    /**
     * Forwards param as is; unlike getUniversityInfo, nothing is filled from preferences and no
     * page size is forced.
     */
    public Observable<GetUniversityInfotjBean> getUniversityInfomn(GetUniversityListPostParam param){
        return service.getUniversityInfomn(param);

    }

    /**
     * Sends the caller's mn bean unchanged.
     */
    public Observable<MsgBean> setPlanmn(GetUniversityInfomnPostBean getUniversityInfomnPostBean){
        return service.setPlanmn(getUniversityInfomnPostBean);

    }

    /**
     * Sends no scoreTo and no studentId, unlike getPlanInfo, and applies no "" prefix, so null
     * values are left out of the JSON.
     */
    public Observable<GetPlanInfomnBean> getPlanInfomn(String scoreFrom, String schemeNo,String subjectType,String provinceName,String provinceId,
                                                   String date) {
        RequestBean originBean = new RequestBean();

        originBean.setScoreFrom(scoreFrom);
        originBean.setSchemeNo(schemeNo);
        originBean.setSubjectType(subjectType);
        originBean.setProvinceName(provinceName);
        originBean.setProvinceId(provinceId);
        originBean.setDate(date);
        return service.getPlanInfomn(originBean);

    }

    /**
     * Sends the score as simulationScore together with the student ID.
     */
    public Observable<MsgBean> setSimulationScore(String studentId, String teacherId, String score) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setSimulationScore(score);

        return service.setSimulationScore(originBean);
    }
    /**
     * Reads back what submitScore stored for this student.
     */
    public Observable<GetSubmitScoreBean> getSubmitScore(String studentId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);

        return service.getSubmitScore(originBean);
    }
    /**
     * num and score are sent as submitNum and submitScore.
     */
    public Observable<MsgBean> submitScore(String studentId, String num, String score) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setSubmitNum(num);
        originBean.setSubmitScore(score);

        return service.submitScore(originBean);
    }
    /**
     * Plan list for the cx variant; it returns the same list type as the gf methods.
     */
    public Observable<GetPlanListgfBean> getPlanListcx(String studentId,String provinceId){
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setProvinceId(provinceId);

        return service.getPlanListcx(originBean);
    }

    /**
     * Adds the stored student code, which getPlanInfomn does not send.
     */
    public Observable<GetPlanInfomnBean> getPlanInfocx(String scoreFrom, String schemeNo,String subjectType,String provinceName,String provinceId,
                                                       String date) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setScoreFrom(scoreFrom);
        originBean.setSchemeNo(schemeNo);
        originBean.setSubjectType(subjectType);
        originBean.setProvinceName(provinceName);
        originBean.setProvinceId(provinceId);
        originBean.setDate(date);
        return service.getPlanInfocx(originBean);

    }

    /**
     * Deletes with the stored student code attached.
     */
    public Observable<MsgBean> delPlanListcx(String schemeNo){
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        return service.delPlanListcx(originBean);

    }

    /**
     * Sends the caller's cx bean unchanged.
     */
    public Observable<MsgBean> setPlancx(GetUniversityInfocxPostBean getUniversityInfomnPostBean){
        return service.setPlancx(getUniversityInfomnPostBean);
    }

    /**
     * Unpaged gf list for one student and province.
     */
    public Observable<GetPlanListgfBean> getPlanListgf(String studentId, String provinceId){
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setProvinceId(provinceId);

        return service.getPlanListgf(originBean);
    }

    /**
     * Paged gf list with pNo from the caller and a page size of 20.
     */
    public Observable<GetPlanListgfBean> getPlanListgfZheJiang(String studentId, String provinceId,String pNo){
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setProvinceId(provinceId);
        originBean.setpNo(pNo);
        originBean.setPageSize(20);
        return service.getPlanListgfZheJiang(originBean);
    }

    /**
     * Uses an EstimationRequestBean rather than RequestBean, carrying the student ID and
     * estimateScore.
     */
    public Observable<MsgBean> setEstimateScore(String studentId, String teacherId, String score) {
        EstimationRequestBean originBean = new EstimationRequestBean();
        originBean.setStudentId(studentId);
        originBean.setEstimateScore(score);

        return service.setEstimateScore(originBean);
    }

    /**
     * Deletes a gf scheme with the stored student code attached.
     */
    public Observable<MsgBean> delPlanListgf(String schemeNo){
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        return service.delPlanListgf(originBean);

    }

    /**
     * Same body as getPlanInfocx, posted to the gf endpoint.
     */
    public Observable<GetPlanInfomnBean> getPlanInfogf(String scoreFrom, String schemeNo,String subjectType,String provinceName,String provinceId,
                                                       String date) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setScoreFrom(scoreFrom);
        originBean.setSchemeNo(schemeNo);
        originBean.setSubjectType(subjectType);
        originBean.setProvinceName(provinceName);
        originBean.setProvinceId(provinceId);
        originBean.setDate(date);
        return service.getPlanInfogf(originBean);

    }

    /**
     * Sends the caller's gf bean unchanged.
     */
    public Observable<MsgBean> setPlangf(GetUniversityInfogfPostBean getUniversityInfomnPostBean){
        return service.setPlangf(getUniversityInfomnPostBean);
    }

    /**
     * Sends the PostUniversityBean unchanged to the Sh endpoint.
     */
    public Observable<MsgBean> setPlangfSh(PostUniversityBean getUniversityInfomnPostBean){
        return service.setPlangfSh(getUniversityInfomnPostBean);
    }

    /**
     * Sends the PostUniversityBean unchanged to the Zj endpoint.
     */
    public Observable<MsgBean> setPlangfZj(PostUniversityBean getUniversityInfomnPostBean){
        return service.setPlangfZj(getUniversityInfomnPostBean);
    }

    /**
     * Fetches the question set for a student; saveAnswer then stores answers one page at a time.
     */
    public Observable<JopPlanBean> getQuestion(String studentId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        return service.getQuestion(originBean);
    }

    /**
     * page goes to pageNum and answer to currPagAnswer; both are strings, so the caller formats
     * the answer text.
     */
    public Observable<MsgBean> saveAnswer(String studentId, String page, String answer) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setPageNum(page);
        originBean.setCurrPagAnswer(answer);
        return service.saveAnswer(originBean);
    }

    /**
     * Sends only the student ID.
     */
    public Observable<MsgBean> getUrl(String studentId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        return service.getUrl(originBean);
    }

    /**
     * Sends only the student ID.
     */
    public Observable<GetSchemeAndSpecialityBean> getSchemeAndSpeciality(String studentId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        return service.getSchemeAndSpeciality(originBean);
    }

    /**
     * Adds the stored student code to the scheme number.
     */
    public Observable<MsgBean> getShowYear(String schemeNo) {
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        return service.getShowYear(originBean);
    }

    /**
     * Sends only the student ID.
     */
    public Observable<GetFinalProjectListBean> getSchemeListDg(String studentId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        return service.getSchemeListDg(originBean);
    }

    /**
     * sendState and dgId are passed through as given.
     */
    public Observable<MsgBean> changeSchemeListDgStatus(String sendState, String dgId) {
        RequestBean originBean = new RequestBean();
        originBean.setSendState(sendState);
        originBean.setDgId(dgId);
        return service.changeSchemeListDgStatus(originBean);
    }

    /**
     * Sends only the type.
     */
    public Observable<MsgBean> getSchemeNo(String type) {
        RequestBean originBean = new RequestBean();
        originBean.setType(type);
        return service.getSchemeNo(originBean);
    }

    /**
     * Province id and pShort come from preferences at call time; batch, university, type and
     * subjectType come from the caller.
     */
    public Observable<GetUniversityEnrolmentInfoBean> getUniversityEnrolmentInfo(
            String batchNum, String universityName, String type, String subjectType) {
        RequestBean originBean = new RequestBean();
        originBean.setProvinceId(SharePreferenceUtil.getProvinceId());
        originBean.setpShort(SharePreferenceUtil.getpShort());
        originBean.setBatchNum(batchNum);
        originBean.setSubjectType(subjectType);
        originBean.setUniversityName(universityName);
        originBean.setType(type);
        return service.getUniversityEnrolmentInfo(originBean);
    }

    /**
     * Same body as getUniversityEnrolmentInfo but posted to getNewUniversityEnrolmentInfo.
     */
    public Observable<GetUniversityEnrolmentInfoBean> getSHUniversityEnrolmentInfo(
            String batchNum, String universityName, String type, String subjectType) {
        RequestBean originBean = new RequestBean();
        originBean.setProvinceId(SharePreferenceUtil.getProvinceId());
        originBean.setpShort(SharePreferenceUtil.getpShort());
        originBean.setBatchNum(batchNum);
        originBean.setSubjectType(subjectType);
        originBean.setUniversityName(universityName);
        originBean.setType(type);
        return service.getNewUniversityEnrolmentInfo(originBean);
    }
    /**
     * Also posts to getNewUniversityEnrolmentInfo, adding specialityName and the stored student
     * code to the body.
     */
    public Observable<GetUniversityEnrolmentInfoBean> getZJUniversityEnrolmentInfo(
            String batchNum, String universityName, String type, String subjectType,String specialityName) {
        RequestBean originBean = new RequestBean();
        originBean.setProvinceId(SharePreferenceUtil.getProvinceId());
        originBean.setpShort(SharePreferenceUtil.getpShort());
        originBean.setBatchNum(batchNum);
        originBean.setSubjectType(subjectType);
        originBean.setUniversityName(universityName);
        originBean.setType(type);
        originBean.setSpecialityName(specialityName);
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        return service.getNewUniversityEnrolmentInfo(originBean);
    }

    /**
     * Unlike the university version, subjectType is taken from preferences rather than from a
     * parameter.
     */
    public Observable<GetSpecialityEnrolmentInfoBean> getSpecialityEnrolmentInfo(
            String batchNum, String universityName, String specialityName, String type) {
        RequestBean originBean = new RequestBean();
        originBean.setProvinceId(SharePreferenceUtil.getProvinceId());
        originBean.setpShort(SharePreferenceUtil.getpShort());
        originBean.setBatchNum(batchNum);
        originBean.setSubjectType(SharePreferenceUtil.getSubjectType());
        originBean.setUniversityName(universityName);
        originBean.setSpecialityName(specialityName);
        originBean.setType(type);
        return service.getSpecialityEnrolmentInfo(originBean);
    }

    /**
     * Sends only the scheme number.
     */
    public Observable<MsgBean> changeReadStatus(String schemeNo) {
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);
        return service.changeReadStatus(originBean);
    }

    /**
     * Requests a verification code; checkCode later sends mobile, key and the received code back
     * for checking.
     */
    public Observable<MsgBean> getCode(String mobile, String key ) {
        RequestBean originBean = new RequestBean();
        originBean.setMobile(mobile);
        originBean.setKey(key);
        return service.getCode(originBean);
    }

    /**
     * The third argument is sent as specialityType.
     */
    public Observable<MoreSpecialtyBean> getSpecialityTab(String type, String specialityTab, String specialityType ) {
        RequestBean originBean = new RequestBean();
        originBean.setType(type);
        originBean.setSpecialityTab(specialityTab);
        originBean.setSpecialityType(specialityType);
        return service.getSpecialityTab(originBean);
    }

    /**
     * Passes the keyword directly, not in a bean.
     */
    public Observable<SearchSpecialtyBean> getSpecialityLike(String keyword) {
        return service.getSpecialityLike(keyword);
    }

    /**
     * tabSon is sent as specialityType and name as specialityName.
     */
    public Observable<MoreSpecialtyDetailBean> getSpecialityTabDetail(String type, String specialityTab, String tabSon,String name) {
        RequestBean originBean = new RequestBean();
        originBean.setType(type);
        originBean.setSpecialityTab(specialityTab);
        originBean.setSpecialityType(tabSon);
        originBean.setSpecialityName(name);
        return service.getSpecialityTabDetail(originBean);
    }

    /**
     * Unpaged new cx list; the ZheJiang variant below adds paging.
     */
    public Observable<NewReportPrimaryBean> getNewPlanListcx(String studentId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        return service.getNewPlanListcx(originBean);
    }

    /**
     * pno goes to pNo with a fixed page size of 20.
     */
    public Observable<NewReportPrimaryBean> getNewPlanListcxZheJiang(String studentId,String pno) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setpNo(pno);
        originBean.setPageSize(20);
        return service.getNewPlanListcxZheJiang(originBean);
    }

    /**
     * Combines scheme number and year with the stored pShort and province id.
     */
    public Observable<GetSchemeDetailsBean> getNewPlanInfocx(String schemeNo,String year) {
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);
        originBean.setpShort(SharePreferenceUtil.getpShort());
        originBean.setProvinceId(SharePreferenceUtil.getProvinceId());
        originBean.setYear(year);
        return service.getNewPlanInfocx(originBean);
    }

    /**
     * Reads back what submitNewPrimaryScore stored for this student.
     */
    public Observable<GetSubmitScoreBean> getNewPrimarySubmitScore(String studentId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        return service.getNewPrimarySubmitScore(originBean);
    }

    /**
     * num and score are sent as submitNum and submitScore, as in submitScore.
     */
    public Observable<MsgBean> submitNewPrimaryScore(String studentId, String num, String score) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(studentId);
        originBean.setSubmitNum(num);
        originBean.setSubmitScore(score);

        return service.submitNewPrimaryScore(originBean);
    }


    /**
     * Sends the caller's bean unchanged.
     */
    public Observable<MsgBean> setNewPlancx(PostUniversityBean originBean) {
        return service.setNewPlancx(originBean);
    }



    /**
     * Forwards param unchanged.
     */
    public Observable<GetUniversityBean> getNewUniversityInfomn(GetUniversityListPostParam param){
        return service.getNewUniversityInfomn(param);
    }
    /**
     * Writes the stored student code into the caller's param before sending, so the caller's
     * object is changed by this call.
     */
    public Observable<GetUniversityBean> getNewUniversityInfomnzhejiang(GetUniversityListPostParam param){
        param.setStudentId(SharePreferenceUtil.getStudentCode());
        return service.getNewUniversityInfomnzhejiang(param);
    }

    /**
     * Forwards param unchanged.
     */
    public Observable<GetUniversityList> getNewUniversityInfozfSh(GetUniversityListPostParam param) {
        return service.getNewUniversityInfozfSh(param);
    }
    /**
     * Same param type as getNewUniversityInfozfSh, but a different endpoint and result type.
     */
    public Observable<GetUniversityBean> getUniversityInfozfSh(GetUniversityListPostParam param) {
        return service.getUniversityInfozfSh(param);
    }

    /**
     * Forwards param unchanged.
     */
    public Observable<GetUniversityList> getNewUniversityInfozf(GetUniversityListPostParam param) {
        return service.getNewUniversityInfozf(param);
    }

    /**
     * Deletes by scheme number only.
     */
    public Observable<MsgBean> delPlanListNewcx(String schemeNo){
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);
        return service.delPlanListNewcx(originBean);
    }

    /**
     * type comes from the caller and the student code from preferences.
     */
    public Observable<MsgBean> changeSchemeListZfDgStatus(String type, String schemeNo){
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setSchemeNo(schemeNo);
        originBean.setType(type);
        return service.changeSchemeListZfDgStatus(originBean);
    }

    /**
     * Both IDs come from preferences at call time; the state number is converted to text.
     */
    public Observable<EvaluateBean> serviceEvaluation(){
        RequestBean bean = new RequestBean();
        bean.setStudentId(SharePreferenceUtil.getStudentCode());
        bean.setServiceId(""+SharePreferenceUtil.getState());
        return service.serviceEvaluation(bean);
    }

    /**
     * Uses the serviceIdHmt field and the stored GangAoTai state instead of serviceId.
     */
    public Observable<EvaluateBean> gangAoTaiServiceEvaluation(){
        RequestBean bean = new RequestBean();
        bean.setStudentId(SharePreferenceUtil.getStudentCode());
        bean.setServiceIdHmt(""+SharePreferenceUtil.getGangAoTaiState());
        return service.gangAoTaiServiceEvaluation(bean);
    }

    /**
     * Sends the caller's evaluation bean unchanged.
     */
    public Observable<MsgBean> submitEvalution(PostHttpEvaluteBean bean) {
        return service.submitEvalution(bean);
    }

    /**
     * status and userId are passed directly.
     */
    public Observable<MsgBean> confirmEvalution(String status, String userId){
        return service.confirmEvalution(status, userId);
    }

    /**
     * Same bean as submitEvalution, to the GangAoTai endpoint.
     */
    public Observable<MsgBean> submitGangAoTaiEvalution(PostHttpEvaluteBean bean) {
        return service.submitGangAoTaiEvalution(bean);
    }

    /**
     * opinion is sent as feedback and userId as type; the student code comes from preferences. A
     * state of 1 posts to feedback, and any other value, for example 0 or 2, posts to
     * gangAoTaiFeedback.
     */
    public Observable<MsgBean> feedback(String opinion, String userId,String teacherId,int state){
        RequestBean bean = new RequestBean();
        bean.setTeacherId(teacherId);
        bean.setStudentId(SharePreferenceUtil.getStudentCode());
        bean.setFeedback(opinion);
        bean.setType(userId);
        if(state == 1){
            return service.feedback(bean);
        }else {
            return service.gangAoTaiFeedback(bean);
        }
    }

    /**
     * Maps arguments to differently named fields: position to testStage, userId to stringCode and
     * limtAnswer to questionnaireType, with repeatNum set to "0".
     */
    public Observable<HrpUpAnswerBean> UpdAnswerInfo(String position,String answerInfo,String userId, String limtAnswer) {
        PostHrpAnswerBean originBean = new PostHrpAnswerBean();
        originBean.setQuestionnaireType(limtAnswer);
        originBean.setRepeatNum("0");
        originBean.setTestStage(position);
        originBean.setAnswerInfo(answerInfo);
        originBean.setStringCode(userId);
        return service.UpdAnswerInfo(originBean);
    }

    /**
     * Sets testStage to "8" and repeatNum to "0"; the user name is the stored student name read at
     * call time.
     */
    public Observable<HrpUpAnswerBean> CreateImage(String schoolName,String stringCode) {
        PostHrpAnswerBean originBean = new PostHrpAnswerBean();
        originBean.setRepeatNum("0");
        originBean.setTestStage("8");
        originBean.setStringCode(stringCode);
        originBean.setUserName(SharePreferenceUtil.getStudentName());
        originBean.setSchoolName(schoolName);
        return service.CreateImage(originBean);
    }

    /**
     * The int position is sent as given.
     */
    public Observable<AnswerInfoBean> AnswerInfo(int position) {
        return service.AnswerInfo(position);
    }

    /**
     * Three strings passed through in the same order.
     */
    public Observable<QuestionBean> S_SubjectEvaluationAnswer(String position,String teacherId, String limtAnswer) {
        return service.S_SubjectEvaluationAnswer(position,teacherId, limtAnswer);
    }

    /**
     * Four values passed through in order, position as an int.
     */
    public Observable<MessageBean> AnswerEntry(String studentId,int position, String answer,String zutest) {
        return service.AnswerEntry(studentId,position, answer,zutest);
    }

    /**
     * The response is delivered as a String.
     */
    public Observable<String> SelectCanUserStringCode(String studentId,String limtAnswer) {
        return service.SelectCanUserStringCode(studentId,limtAnswer);
    }

    /**
     * Logs userId, school and stringCode joined with slashes, then adds the stored phone number
     * and the literal "java" as extra arguments.
     */
    public Observable<System2InfoBean> GetStudentInfo_system(String userId,String school,String stringCode){
        Log.d("ReaderApi", userId+"/"+school+"/"+stringCode);
        return service.GetStudentInfo_system(userId, SharePreferenceUtil.getStudentPhone(),school,stringCode, "java");
    }

    /**
     * Passes userId and stringCode directly.
     */
    public Observable<HrpQuestionBean> appGetTestingHrpInfo( String userId,String stringCode) {
        return service.appGetTestingHrpInfo(userId,stringCode);
    }

    /**
     * systemType is set to "0" next to the caller's stringCode.
     */
    public Observable<HrpUpAnswerBean> GetHrpStageInfo( String stringCode) {
        PostHrpGetStateBean originBean = new PostHrpGetStateBean();
        originBean.setSystemType("0");
        originBean.setStringCode(stringCode);
        return service.GetHrpStageInfo(originBean);
    }

    /**
     * Passes the scheme number directly.
     */
    public Observable<GetSchemeDetailsBean> getPlanInfoNgf(String schemeNo) {
        return service.getPlanInfoNgf(schemeNo);
    }

    /**
     * Passes the scheme number directly.
     */
    public Observable<GetSchemeDetailsBean> getPlanInfoNzf(String schemeNo) {
        return service.getPlanInfoNzf(schemeNo);
    }

    /**
     * The three count methods pass uuid and id through unchanged, each to its own endpoint.
     */
    public Observable<GetCountBean> getZFCount(String uuid, String id) {
        return service.getZFCount(uuid,id);
    }

    public Observable<GetCountBean> getGFCount(String uuid, String id) {
        return service.getGFCount(uuid,id);
    }

    public Observable<GetCountBean> getTJCount(String uuid, String id) {
        return service.getTJCount(uuid,id);
    }

    /**
     * Passes the code directly.
     */
    public Observable<GetSpecialityNumBean> getSpecialityAmount(String code) {
        return service.getSpecialityAmount(code);
    }

    /**
     * code is sent as studentId together with the three string codes.
     */
    public Observable<MsgBean> updateChuanMa(String code,String stringCode,String stringCode1,String stringCode2) {
        RequestBean bean = new RequestBean();
        bean.setStudentId(code);
        bean.setStringCode(stringCode);
        bean.setStringCode1(stringCode1);
        bean.setStringCode2(stringCode2);
        return service.updateChuanMa(bean);
    }

    /**
     * Adds the stored student code; the other values are sent as given.
     */
    public Observable<GetSchemeDetailsBean> getPlanInfoNgfSh(String scoreFrom, String schemeNo,String subjectType,String provinceName,String provinceId,
                                                             String date) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setScoreFrom(scoreFrom);
        originBean.setSchemeNo(schemeNo);
        originBean.setSubjectType(subjectType);
        originBean.setProvinceName(provinceName);
        originBean.setProvinceId(provinceId);
        originBean.setDate(date);

        return service.getPlanInfoNgfSh(originBean);
    }
    /**
     * Same body as getPlanInfoNgfSh, to a different endpoint.
     */
    public Observable<GetSchemeDetailsBean> getPlanInfoNzfSh(String scoreFrom, String schemeNo,String subjectType,String provinceName,String provinceId,
                                                             String date) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setScoreFrom(scoreFrom);
        originBean.setSchemeNo(schemeNo);
        originBean.setSubjectType(subjectType);
        originBean.setProvinceName(provinceName);
        originBean.setProvinceId(provinceId);
        originBean.setDate(date);

        return service.getPlanInfoNzfSh(originBean);
    }

    /**
     * Takes no arguments.
     */
    public Observable<MsgBean> selectPingJiaWord() {
        return service.selectPingJiaWord();
    }

    /**
     * Sends the caller's bean unchanged.
     */
    public Observable<MsgBean> setGaokaoScore(PostMoreSubjectBean bean) {
        return service.setGaokaoScore(bean);
    }

    /**
     * Same logging as getUserBasicInfo, posted to a different endpoint.
     */
    public Observable<GetUserBasicInfoBean> getUserBasicInfoScore(String studentID) {
        Log.d("ReaderApi", studentID);
        return service.getUserBasicInfoScore(studentID);
    }

    /**
     * The stored student code is the only argument.
     */
    public Observable<MsgBean> getGaokaoScore() {
        return service.getGaokaoScore(SharePreferenceUtil.getStudentCode());
    }

    /**
     * Takes no arguments.
     */
    public Observable<GetProvinceIdAndProvinceNameBean> getProvinceIdAndProvinceName() {
        return service.getProvinceIdAndProvinceName();
    }

    /**
     * Sends the stored student code with the caller's type.
     */
    public Observable<MsgBean> getIsProduce(String type) {
        return service.getIsProduce(SharePreferenceUtil.getStudentCode(),type);
    }

    /**
     * Sends only the scheme number.
     */
    public Observable<CPBean> getCPDetail(String schemeNo) {
        RequestBean originBean = new RequestBean();
        originBean.setSchemeNo(schemeNo);

        return service.getCPDetail(originBean);
    }

    /**
     * Takes no arguments.
     */
    public Observable<HomeVideoBean> appCourseIndex() {
        return service.appCourseIndex();
    }

    /**
     * Returns a Retrofit Call rather than an Observable; the caller must execute or enqueue it and
     * close the ResponseBody after reading.
     */
    public Call<ResponseBody> appCourseInfo(String id,String mobile) {
        return service.appCourseInfo(id,mobile);
    }

    /**
     * Three strings passed through directly.
     */
    public Observable<GetAllCommentByTypeBean> getAllCommentByType(String studentId,String courseId,String type) {
        return service.getAllCommentByType(studentId,courseId,type);
    }

    /**
     * Adds the literal "app" as a ninth argument after the caller's eight filters, all passed as
     * strings.
     */
    public Observable<CourseBasisBean> courseBasis(String course_type, String course_id, String sales_id, String price_id
            , String difficul_tid,String applicate_id,String course_name,String page) {
        return service.courseBasis(course_type, course_id, sales_id, price_id
                , difficul_tid,applicate_id,course_name,page,"app");
    }

    /**
     * Sends the same "app" literal as courseBasis.
     */
    public Observable<CourseTypeListBean> courseClassify() {
        return service.courseClassify("app");
    }

    /**
     * Passes the mobile number directly.
     */
    public Observable<AppIsVipBean> appIsvip(@Field("mobile") String mobile) {
        return service.appIsvip(mobile);
    }

    /**
     * Call form of appIsvip, for callers that need a blocking call or the raw body.
     */
    public Call<ResponseBody> appIsvip_call(@Field("mobile") String mobile) {
        return service.appIsvip_call(mobile);
    }

    /**
     * Mobile and user ID are passed in that order.
     */
    public Observable<AppVipBuyBean> appVipBuy(@Field("mobile") String mobile, @Field("user_id") String user_id) {
        return service.appVipBuy(mobile,user_id);
    }

    /**
     * Takes no arguments.
     */
    public Observable<AppVipListBean> appVipList() {
        return service.appVipList();
    }

    /**
     * Four strings passed through in order.
     */
    public Observable<AppOrderBean> appOrder(String user_mobile, String tag_type
            , String tag_id,String order_type) {
        return service.appOrder( user_mobile, tag_type
                ,  tag_id, order_type);
    }

    /**
     * Passes the order ID directly.
     */
    public Observable<OrderDetailsBean> orderdetails(@Field("order_id") String order_id) {
        return service.orderdetails(order_id);
    }

    /**
     * The Observable and Call forms below send the same four arguments in the same order.
     */
    public Observable<DownOrderBean> appDownOrder(@Field("user_mobile") String user_mobile, @Field("tag_type") String tag_type
            , @Field("shop_id") String tag_id,@Field("order_type") String order_type) {
        return service.appDownOrder( user_mobile,tag_type
                ,tag_id,order_type );
    }

    /**
     * Call form of appDownOrder; the caller executes it and reads the raw body.
     */
    public Call<ResponseBody> appDownOrder_call(@Field("user_mobile") String user_mobile, @Field("tag_type") String tag_type
            , @Field("shop_id") String tag_id,@Field("order_type") String order_type) {
        return service.appDownOrder_call( user_mobile,tag_type
                ,tag_id,order_type );
    }

    /**
     * Passes tag_type and order_number in that order.
     */
    public Observable<WxPayBean> pay_wxpay(@Field("tag_type") String tag_type, @Field("order_number") String order_number) {
        return service.pay_wxpay(tag_type,order_number);
    }

    /**
     * Mobile and order ID are passed in that order.
     */
    public Observable<AppCancelOrderBean> appCancelOrder(@Field("mobile") String mobile, @Field("order_id") String order_id) {
        return service.appCancelOrder(mobile,order_id);
    }

    /**
     * type is passed first and mobile second.
     */
    public Observable<AppMyCourseBean> appMyCourse(@Path("type" )String type,String mobile) {
        return service.appMyCourse(type,mobile);
    }

    /**
     * Passes the mobile number directly.
     */
    public Observable<AppMyLearningBean> appMyLearning(@Query("mobile") String mobile) {
        return service.appMyLearning(mobile);
    }

    /**
     * Passes the mobile number directly.
     */
    public Observable<AppUserCardBean> appUserCard(@Query("mobile") String mobile) {
        return service.appUserCard(mobile);
    }

    /**
     * Five strings passed through in order.
     */
    public Observable<AppExchangeBean> appExchange(@Field("mobile") String mobile, @Field("card_number")String card_number,
                                                   @Field("password")String password,@Field("tag_type") String tag_type,
                                                   @Field("address_id")String address_id) {
        return service.appExchange(mobile,card_number,password,tag_type,address_id);
    }

    /**
     * Passes the study ID directly.
     */
    public Observable<AppGetShopBean> appGetShop(@Path("study_id") String study_id) {
        return service.appGetShop(study_id);
    }

    /**
     * Takes no arguments.
     */
    public Observable<InformationTypeBean> informationType() {
        return service.informationType();
    }

    /**
     * Category ID and page are passed as strings.
     */
    public Observable<InformationBean> information(@Field("classify_id") String classify_id,@Field("page")String page) {
        return service.information(classify_id,page);
    }

    /**
     * Takes no arguments.
     */
    public Observable<AppBannerBean> appBanner() {
        return service.appBanner();
    }

    /**
     * Passes the information ID directly.
     */
    public Observable<InformationInfoBean> informationInfo(@Field("information_id") String information_id) {
        return service.informationInfo(information_id);
    }

    /**
     * Call form; the caller executes it and reads the raw body.
     */
    public Call<ResponseBody> getAppRoomCode(@Path("video_id") String video_id, @Query("mobile") String mobile) {
        return service.getAppRoomCode(video_id,mobile);
    }

    /**
     * User name, video ID and recTime are passed as strings in that order.
     */
    public Observable<AppPlayBean> appPlay(@Field("userName") String userName, @Field("videoId") String videoId,@Field("recTime")String recTime) {
        return service.appPlay(userName,videoId,recTime);
    }

    /**
     * Sends a single multipart part keyed file; addMultiPart builds the map entry.
     */
    public Observable<UploadFileBean> uploadFile(File file) {
        final HashMap<String, RequestBody> maps = new HashMap<>();
        addMultiPart(maps, "file", file);

        return service.uploadFileWithRequestBody(maps);
    }


    /**
     * Five strings passed directly rather than wrapped in a bean.
     */
    public Observable<MsgBean> sendIMMsg(String studentId,String msgInfo,String serviceId,String typeId,String msgType){
        return service.sendIMMsg(studentId,msgInfo,serviceId,typeId,msgType);
    }

    /**
     * Adds one multipart entry: a String becomes a text/plain part, a File becomes a
     * multipart/form-data part, and any other value, null included, adds nothing, so the map can
     * end up empty.
     */
    private void addMultiPart(Map<String, RequestBody> maps, String key, Object value) {
        if (value instanceof String) {
            maps.put(key, RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), (String) value));
        } else if (value instanceof File) {
            // For key file and a file named a.jpg the map key becomes file"; filename="a.jpg,
            // which yields name="file"; filename="a.jpg" once Retrofit places the key inside
            // quotes.
            File file = (File) value;
            MediaType mediaType = MediaType.parse("multipart/form-data;charset=UTF-8");
            // A body created from a File is read when it is written, so the file must still exist
            // when the request is actually sent after subscription, not only when this method
            // runs.
            RequestBody requestBody = RequestBody.create(mediaType, file);
            // the file name is smuggled into the part key for Retrofit's @PartMap
            maps.put(key + "\"; filename=\"" + file.getName(), requestBody);
        }
    }

    /**
     * Mobile, key and code are passed directly; see getCode.
     */
    public Observable<MsgBean> checkCode(String mobile, String key, String code) {
        return service.checkCode(mobile, key, code);
    }

    /**
     * Call form with five values; the caller must execute it.
     */
    public Call<ResponseBody> storeComment(@Field("mobile") String mobile,@Field("course_id") String course_id,
                                               @Field("content") String content ,@Field("grade")String grade,@Field("type")String type) {
        return service.storeComment(mobile,course_id,content,grade,type);
    }

    /**
     * Returns the raw body as a Call; the caller streams it and closes the body.
     */
    public Call<ResponseBody> downLoadFile(String url) {
        return service.downloadFile(url);
    }

    /**
     * Passes the type directly.
     */
    public Observable<MsgBean> checkVersion(String type) {
        return service.checkVersion(type);
    }



    /**
     * The int type is converted to text, for example 2 to "2", next to the stored student code.
     */
    public Observable<SchemeBean> getImSchemeList(int type){
        RequestBean bean = new RequestBean();
        bean.setStudentId(SharePreferenceUtil.getStudentCode());
        bean.setType("" + type);
        return service.getImSchemeList(bean);
    }

    /**
     * A state of 2 uses the Hmt check; any other value, including 1, uses ifCanLogin.
     */
    public Observable<MsgBean> ifCanLogin(int state, String stringCode) {
        if(1 == state){
            return service.ifCanLogin(stringCode);
        }else if(2 == state){
            return service.ifCanLoginHmt(stringCode);
        }else {
            return service.ifCanLogin(stringCode);
        }
    }

    public Observable<SchemeListBean> getSchemeList(int stage) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        service.getFirstStepSchemeList(originBean);
        // Stages 1, 3, 4 and 5 each use their own step list; every other value, including 0 and 2,
        // uses the first-step list.
        switch (stage){
            case 0:
                return service.getFirstStepSchemeList(originBean);
            case 1:
                return service.getSecondStepSchemeList(originBean);
            case 2:
                return service.getFirstStepSchemeList(originBean);
            case 3:
                return service.getFourStepSchemeList(originBean);
            case 4:
                return service.getFiveStepSchemeList(originBean);
            case 5:
                return service.getSixStepSchemeList(originBean);
            default:
                return service.getFirstStepSchemeList(originBean);
        }
    }

    public Observable<MsgBean> changeState(int stage, String schemeNo) {
        service.changeFirstStepSchemeStatus(SharePreferenceUtil.getStudentCode(),schemeNo);
        // Uses the same stage mapping as getSchemeList: 1, 3, 4 and 5 have their own status calls,
        // and any other value uses the first-step call.
        switch (stage){
            case 0:
                return service.changeFirstStepSchemeStatus(SharePreferenceUtil.getStudentCode(),schemeNo);
            case 1:
                return service.changeSecondStepSchemeStatus(SharePreferenceUtil.getStudentCode(),schemeNo);
            case 2:
                return service.changeFirstStepSchemeStatus(SharePreferenceUtil.getStudentCode(),schemeNo);
            case 3:
                return service.changeFourStepSchemeStatus(SharePreferenceUtil.getStudentCode(),schemeNo);
            case 4:
                return service.changeFiveStepSchemeStatus(SharePreferenceUtil.getStudentCode(),schemeNo);
            case 5:
                return service.changeSixStepSchemeStatus(SharePreferenceUtil.getStudentCode(),schemeNo);
            default:
                return service.changeFirstStepSchemeStatus(SharePreferenceUtil.getStudentCode(),schemeNo);
        }
    }

    /**
     * true calls agreeScheme and false calls unAgreeScheme, both with the stored student code.
     */
    public Observable<MsgBean> agreeScheme(boolean agree, String schemeNo) {
        if(agree){
            return service.agreeScheme(SharePreferenceUtil.getStudentCode(),schemeNo);
        }else{
            return service.unAgreeScheme(SharePreferenceUtil.getStudentCode(),schemeNo);
        }
    }

    /**
     * Sends only the stored student code.
     */
    public Observable<AllExamListBean> getAllExamList() {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        return service.getAllExamList(originBean);
    }

    /**
     * Sends the caller's result bean unchanged.
     */
    public Observable<MsgBean> submitExamScore(PostExamResultBean bean) {
        return service.submitExamScore(bean);
    }

    /**
     * 获取录播课列表
     */
    public Observable<VideoListBean> getGangAoTaiVideoList(int stage) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        // Stage 2 maps to the video-3 list, 3 to video-4 and 4 to video-5; any other value, for
        // example 0 or 5, maps to the video-6 list.
        if(2 == stage){
            return service.getGangAoTaiVideo3List(originBean);
        }else if(3 == stage){
            return service.getGangAoTaiVideo4List(originBean);
        }else if(4 == stage){
            return service.getGangAoTaiVideo5List(originBean);
        }else{
            return service.getGangAoTaiVideo6List(originBean);
        }

    }

    /**
     * Sends only the stored student code.
     */
    public Observable<InterviewListBean> getInterviewList() {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        return service.getInterviewList(originBean);
    }

    /**
     * true agrees and false declines, both with the stored student code and the interview ID.
     */
    public Observable<MsgBean> agreeInterview(boolean agree, String id) {
        if(agree){
            return service.agreeInterview(SharePreferenceUtil.getStudentCode(),id);
        }else{
            return service.noAgreeInterview(SharePreferenceUtil.getStudentCode(),id);
        }
    }

    /**
     * Sends only the stored student code.
     */
    public Observable<MaterialsListBean> getMaterialsList() {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        return service.getMaterialsList(originBean);
    }

    /**
     * text is sent as remark2 next to the item id and the stored student code.
     */
    public Observable<MsgBean> submitMaterials( String id,String text) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setId(id);
        originBean.setRemark2(text);
        return service.submitMaterials(originBean);
    }

    /**
     * A state of 0 selects the agent-0 list; any other value, for example 1 or 2, selects the
     * agent-1 list.
     */
    public Observable<AgentListBean> getAgent1List(int state) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        if(0 == state){
            return service.getAgent0List(originBean);
        }
        return service.getAgent1List(originBean);
    }

    /**
     * true agrees and false declines, both with the stored student code and the agent ID.
     */
    public Observable<MsgBean> updateAgentState(boolean agree,String agentId) {
        if(agree){
            return service.agreeAgentState(SharePreferenceUtil.getStudentCode(),agentId);
        }else{
            return service.noAgreeAgentState(SharePreferenceUtil.getStudentCode(),agentId);
        }
    }

    /**
     * Sends the stored student code along with the video ID.
     */
    public Observable<VideoDetailBean> getVideoDetail(String videoId) {
        return service.getVideoDetail(SharePreferenceUtil.getStudentCode(),videoId);
    }

    /**
     * Same arguments as getVideoDetail, returning a token result.
     */
    public Observable<VideoTokenBean> getVideoToken(String videoId) {
        return service.getVideoToken(SharePreferenceUtil.getStudentCode(),videoId);
    }

    /**
     * timeStr goes into the retrme field.
     */
    public Observable<MsgBean> updateVideoTime(String videoId,String timeStr) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setVideoId(videoId);
        originBean.setRetrme(timeStr);
        return service.updateVideoTime(originBean);
    }

    /**
     * Sends only the stored student code.
     */
    public Observable<ArticleListBean> getArticleList() {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        return service.getArticleList(originBean);
    }

    /**
     * Sends the stored student code with the article state.
     */
    public Observable<MsgBean> updateArticleState(String articleState) {
        return service.updateArticleState(SharePreferenceUtil.getStudentCode(),articleState);
    }

    /**
     * Here serviceId goes into serviceIdHmt, not serviceId.
     */
    public Observable<MsgBean> getGangAoTaiIsPingJia(String serviceId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setServiceIdHmt(serviceId);
        return service.getGangAoTaiIsPingJia(originBean);
    }

    /**
     * Takes no arguments.
     */
    public Observable<MsgBean> selectGangAoTaiPingJiaWord() {
        return service.selectGangAoTaiPingJiaWord();
    }

    /**
     * Here serviceId uses the plain serviceId field.
     */
    public Observable<GetUnreadCountBean> getUnreadCount(String serviceId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setServiceId(serviceId);
        return service.getUnreadCount(originBean);
    }

    /**
     * The stored student code is the only argument.
     */
    public Observable<AllTeacherBean> getAllTeacher() {

        return service.getAllTeacher(SharePreferenceUtil.getStudentCode());
    }

    /**
     * Passes the teacher ID directly.
     */
    public Observable<MsgBean> getTeacherName(String teacherId) {
        return service.getTeacherName(teacherId);
    }

    /**
     * Same stage numbering as getGangAoTaiVideoList: 2, 3 and 4 map to the three-, four- and
     * five-video updates, and anything else to the six-video update.
     */
    public Observable<MsgBean> updateVideoState(int state ,String videoId) {
        if(2 == state){
            return service.updateThreeVideoState(SharePreferenceUtil.getStudentCode(),videoId);
        }
        if(3 == state){
            return service.updateFourVideoState(SharePreferenceUtil.getStudentCode(),videoId);
        }
        if(4 == state){
            return service.updateFiveVideoState(SharePreferenceUtil.getStudentCode(),videoId);
        }
        return service.updateSixVideoState(SharePreferenceUtil.getStudentCode(),videoId);
    }

    /**
     * Student code from preferences, serviceId from the caller.
     */
    public Observable<GangAoTaiMsgBean> getGangAoTaiMessage(String serviceId) {
        RequestBean originBean = new RequestBean();
        originBean.setStudentId(SharePreferenceUtil.getStudentCode());
        originBean.setServiceId(serviceId);
        return service.getGangAoTaiMessage(originBean);
    }

    /**
     * Sends the stored student code with the state.
     */
    public Observable<MsgBean> updateWsbmState(String state) {
        return service.updateWsbmState(SharePreferenceUtil.getStudentCode(),state);
    }

    /**
     * Takes no arguments.
     */
    public Observable<NationInfoBean> nationInfo() {

        return service.nationInfo();
    }


    /**
     * type selects the endpoint and is also sent as systemType text: 1 goes to XueYe, 2 to ZhiYe,
     * and any other value, for example 3, goes to Hrp with systemType "3".
     */
    public Observable<CPGetNumBean> getCpNum(int type,String stringCode) {
        PostCPBean originBean = new PostCPBean();
        originBean.setStringCode(stringCode);
        originBean.setSystemType(String.valueOf(type));
        if(1 == type){
            return service.getXueYeNum(originBean);
        }else if(2 == type){
            return service.getZhiYeNum(originBean);
        }else {
            return service.getHrpNum(originBean);
        }
    }

    /**
     * stringCode goes into bigStringCode and type into testSystem as text.
     */
    public Observable<CPGetNumBean> checkCpCode(int type,String stringCode) {
        PostCPBean originBean = new PostCPBean();
        originBean.setBigStringCode(stringCode);
        originBean.setTestSystem(String.valueOf(type));
        return service.checkCpCode(originBean);
    }

    /**
     * Passes stringCode directly.
     */
    public Observable<MsgBean> checkZZZSCpCode(String stringCode) {

        return service.checkZZZSCpCode(stringCode);
    }

    /**
     * Sends the caller's bean unchanged.
     */
    public Observable<CPGetNumBean> registerCP(PostCPBean registerCPBean) {

        return service.registerCP(registerCPBean);
    }

    /**
     * Sends the caller's bean unchanged.
     */
    public Observable<MsgBean> registerZZZSCP(PostZZZSCPBean postZZZSCPBean) {
        return service.registerZZZSCP(postZZZSCPBean);
    }

    /**
     * The service takes position first and stringCode second, the reverse of this method's
     * parameters, so reordering either side must keep the swap.
     */
    public Observable<ZZZSCPQuestionBean> selectQuestionList(String stringCode, String position) {
        return service.selectQuestionList(position, stringCode);
    }

    /**
     * Sends the caller's page bean unchanged.
     */
    public Observable<MsgBean> nextPage(PostZZZSNexPageBean postZZZSNexPageBean) {

        return service.nextPage(postZZZSNexPageBean);
    }

    /**
     * Five strings forwarded in order: position, stringCode, the answer array, the completion
     * status and voice.
     */
    @POST("hmtEvaluate/savePageAnswer")
    public Observable<MsgBean> savePageAnswer(@Field("position") String position, @Field("stringCode") String stringCode,
                                              @Field("answerArr") String info, @Field("complete") String status, @Field("voice") String voice) {
        return service.savePageAnswer(position, stringCode, info, status, voice);
    }

    /**
     * stringCode and position are passed in the same order.
     */
    @POST("hmtEvaluate/selectHmtQuestionList")
    public Observable<GANGAOTAICPQuestionBean> selectHmtQuestionList(@Field("stringCode") String stringCode, @Field("position") String position) {
        return service.selectHmtQuestionList(stringCode, position);
    }

    /**
     * Wraps stringCode in a PostCPBean because the service takes a bean body.
     */
    @POST("appEvaluate/checkStringCodeOne")
    public Observable<ZHSZMsgBean> ZHSZcheckStringCodeOne(@Field("stringCode") String stringCode) {
        PostCPBean postZZZSNexPageBean = new PostCPBean();
        postZZZSNexPageBean.setStringCode(stringCode);
        return service.ZHSZcheckStringCodeOne(postZZZSNexPageBean);
    }

    /**
     * Sends the caller's bean unchanged.
     */
    @POST("appEvaluate/saveStuInfo")
    public Observable<ZHSZMsgBean> ZHSZsaveStuInfo(PostStuInfoBean postZHSZNexPageBean) {
        return service.ZHSZsaveStuInfo(postZHSZNexPageBean);
    }

    /**
     * Wraps stringCode in a PostCPBean.
     */
    @POST("appEvaluate/checkQuestionPage")
    public Observable<ZHSZMsgBean> ZHSZcheckQuestionPage(@Field("stringCode") String stringCode) {
        PostCPBean bean = new PostCPBean();
        bean.setStringCode(stringCode);
        return service.ZHSZcheckQuestionPage(bean);
    }

    /**
     * Wraps stringCode in a PostCPBean.
     */
    @POST("appEvaluate/selectQuestionList1")
    public Observable<ZHSZMsgBean> ZHSZselectQuestionList1(@Field("stringCode") String stringCode) {
        PostCPBean bean = new PostCPBean();
        bean.setStringCode(stringCode);
        return service.ZHSZselectQuestionList1(bean);
    }

    /**
     * Sends both stringCode and position in one bean.
     */
    @POST("appEvaluate/selectQuestionList")
    public Observable<ZHSZCPQuestionBean> ZHSZselectQuestionList(@Field("stringCode") String stringCode, @Field("position") String position) {
        PostCPBean bean = new PostCPBean();
        bean.setStringCode(stringCode);
        bean.setPosition(position);
        return service.ZHSZselectQuestionList(bean);
    }

    /**
     * Sends the caller's page bean unchanged.
     */
    @POST("appEvaluate/savePageAnswer")
    public Observable<ZHSZMsgBean> ZHSZsavePageAnswer(PostZHSZNexPageBean postZZZSNexPageBean) {
        return service.ZHSZsavePageAnswer(postZZZSNexPageBean);
    }

    /**
     * Passes the caller's bean straight through.
     */
    @POST("EVLT/Pages/Question_0.aspx/GetTestPassword")
    public Observable<CPGetNumBean> GetTestPassword(@Body PostCPBean postCPBean) {
        return service.GetTestPassword(postCPBean);
    }
}
