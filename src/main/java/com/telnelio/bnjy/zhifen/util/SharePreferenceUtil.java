/*
 * Persists the signed-in user's profile and various app settings in Android SharedPreferences, as
 * static save/get pairs keyed by fixed strings. Every method except the *_ls ones opens the
 * preferences file named by Constants.PACKAGENAME; the *_ls methods use a separate file called
 * "province_ls". The saveLoginMessage overloads flatten a login response into many keys at once,
 * and getters such as getStudentCode or isLogin read those same keys back, so renaming a key on
 * one side means renaming it on the other. Every write ends in commit(), which writes
 * synchronously on the calling thread, and clearLoginMessage wipes the whole main file.
 */
package com.telnelio.bnjy.zhifen.util;

import android.content.SharedPreferences;

import com.telnelio.bnjy.zhifen.base.Constants;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.bean.GetUserIfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUserInfo2Bean;

import static android.content.Context.MODE_PRIVATE;


/**
 * Holds no state of its own; each call fetches the preferences through MyApp.getContext(), so the
 * application context must exist before any method runs. Android hands back one shared in-process
 * instance per file name, so a value committed by one method is visible to the next get at once.
 */
public class SharePreferenceUtil {

    /**
     * Stores the login response plus the username and the pass argument; pass goes to
     * "passNoEncrypt" as given, while "password" takes the bean's value. bean.getData() must be
     * non-null, or the first getter throws NullPointerException before anything is committed. Keys
     * not written here keep whatever they held before.
     */
    public static void saveLoginMessage(GetUserIfoBean bean, String userName, String pass) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userName", userName);
        editor.putString("studentCode", bean.getData().getStudentCode());
        editor.putString("subjectType", bean.getData().getSubjectType());
        editor.putString("subjectCode", bean.getData().getSubjectCode());
        editor.putString("studentName", bean.getData().getStudentName());
        editor.putString("teacherId", bean.getData().getTeacherID());
        editor.putString("provinceId", bean.getData().getProvinceId());
        editor.putString("provinceName", bean.getData().getProvinceName());
        editor.putString("pShort", bean.getData().getpShort());
        // flag1 is stored as an int, and getFlag1 falls back to 0 when it was never saved.
        editor.putInt("flag1", bean.getData().getFlag1());
        editor.putString("password", bean.getData().getPassword());
        editor.putString("passNoEncrypt", pass);
        // commit() returns whether the write reached storage; every writer in this class drops
        // that result.
        editor.commit();
    }

    /**
     * Writes the same base keys as the GetUserIfoBean overload, read one level deeper from
     * getAppUserInfo(), plus the mobile number, type and contract type under gb_ keys. getData()
     * and getAppUserInfo() must be non-null; the AppJSONObject part is optional and is guarded
     * below.
     */
    public static void saveLoginMessage(GetUserInfo2Bean bean, String userName, String pass) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userName", userName);
        editor.putString("studentCode", bean.getData().getAppUserInfo().getStudentCode());
        editor.putString("subjectType", bean.getData().getAppUserInfo().getSubjectType());
        editor.putString("subjectCode", bean.getData().getAppUserInfo().getSubjectCode());
        editor.putString("studentName", bean.getData().getAppUserInfo().getStudentName());
        editor.putString("teacherId", bean.getData().getAppUserInfo().getTeacherID());
        editor.putString("provinceId", bean.getData().getAppUserInfo().getProvinceId());
        editor.putString("provinceName", bean.getData().getAppUserInfo().getProvinceName());
        editor.putString("pShort", bean.getData().getAppUserInfo().getpShort());
        editor.putInt("flag1", bean.getData().getAppUserInfo().getFlag1());
        editor.putString("gb_mobileNo", bean.getData().getAppUserInfo().getMobileNo());
        // The gb_type and gb_contractType keys are separate from "currentPersonGBType" and
        // "contractType", which getCurrentPersonGBType and getCurrentContractType read, so saving
        // here does not change what those getters return.
        editor.putInt("gb_type", bean.getData().getAppUserInfo().getType());
        editor.putInt("gb_contractType", bean.getData().getAppUserInfo().getContractType());

        editor.putString("password", bean.getData().getAppUserInfo().getPassword());
        editor.putString("passNoEncrypt", pass);

        // Both levels are checked because either the object or its inner data may be absent. When
        // either is null, no wx_ key is touched, so values from an earlier login stay in place
        // until clearLoginMessage runs.
        if(bean.getData().getAppJSONObject() != null && bean.getData().getAppJSONObject()
                .getData() != null){

            GetUserInfo2Bean.DataBeanX.AppJSONObjectBean.DataBean data = bean.getData().getAppJSONObject().getData();
            editor.putInt("wx_user_type", data.getUser_type());
            // The last-login time is stored with putInt, so getters must read it back as an int,
            // not a long.
            editor.putInt("wx_last_login_time", data.getLast_login_time());
            editor.putString("wx_user_name", data.getUser_name());
            editor.putString("wx_last_login_ip", data.getLast_login_ip());
            editor.putInt("wx_is_vip", data.getIs_vip());
            editor.putString("wx_user_nickname", data.getUser_nickname());
            editor.putString("wx_mobile", data.getMobile());
            editor.putString("wx_real_name", data.getReal_name());
            editor.putInt("wx_id", data.getId());
            editor.putString("wx_avatar", data.getAvatar());
            // Each VIP field is written only when present: strings when non-null, numbers when
            // above zero. A zero or negative value leaves the old key unchanged. For example, a
            // course discount of 0 after an earlier login that saved 8 keeps 8, and with no
            // earlier save getWx_vip_course_discount still returns its default of 10.
            if(data.getVip_info() != null){
                if(data.getVip_info().getParent_name() != null)
                editor.putString("wx_vip_parent_name", data.getVip_info().getParent_name());
                if(data.getVip_info().getCourse_discount() > 0)
                editor.putInt("wx_vip_course_discount", data.getVip_info().getCourse_discount());
                if(data.getVip_info().getArticle_discount() > 0)
                editor.putInt("wx_vip_article_discount", data.getVip_info().getArticle_discount());
                if(data.getVip_info().getDiscount_name() != null)
                editor.putString("wx_vip_discount_name", data.getVip_info().getDiscount_name());
                if(data.getVip_info().getExpire_at() > 0)
                editor.putInt("wx_vip_expire_at", data.getVip_info().getExpire_at());
                if(data.getVip_info().getBook_discount() > 0)
                editor.putInt("wx_vip_book_discount", data.getVip_info().getBook_discount());

            }


        }


        // One commit covers every put above, so the whole login record is written to storage in a
        // single step.
        editor.commit();
    }
    /**
     * Returns the saved VIP course discount, or 10 when the key was never written, for instance
     * when no VIP info arrived or its discount was not above zero.
     */
    public static int getWx_vip_course_discount(){
        return  MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE).getInt("wx_vip_course_discount",10);
    }


    /**
     * Treats the user as logged in when a non-empty username is stored. getUserName defaults to
     * "", so a fresh install, or a call after clearLoginMessage, yields false.
     */
    public static  boolean isLogin(){

        return !(getUserName().equals("") || getUserName() == null);
    }

    /**
     * Reads the name saved from the optional AppJSONObject block; returns "" if that block was
     * absent at every login so far.
     */
    public static String getWx_user_name() {
        return MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE).getString("wx_user_name","");
    }

    public static String getWx_user_nickname() {
        return MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE).getString("wx_user_nickname","");
    }

    public static String getWx_real_name() {
        return MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE).getString("wx_real_name","");
    }

    /**
     * Reads "gb_mobileNo", which only the GetUserInfo2Bean overload writes; it is a separate key
     * from "StudentPhone" used by saveStudentPhone.
     */
    public static String getMobile() {
        return MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE).getString("gb_mobileNo","");
    }


    /**
     * Returns the stored wx_is_vip number, or 0 when it was never saved; the caller decides what
     * the number means.
     */
    public static int getIsVip(){
        return MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE).getInt("wx_is_vip",0);
    }

    /**
     * Makes the same writes as the three-argument GetUserIfoBean overload except "passNoEncrypt".
     * That key is left untouched, so getPassNoEncrypt keeps returning the value from an earlier
     * save, or "".
     */
    public static void saveLoginMessage(GetUserIfoBean bean, String userName) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userName", userName);
        editor.putString("studentCode", bean.getData().getStudentCode());
        editor.putString("subjectType", bean.getData().getSubjectType());
        editor.putString("subjectCode", bean.getData().getSubjectCode());
        editor.putString("studentName", bean.getData().getStudentName());
        editor.putString("teacherId", bean.getData().getTeacherID());
        editor.putString("provinceId", bean.getData().getProvinceId());
        editor.putString("provinceName", bean.getData().getProvinceName());
        editor.putString("pShort", bean.getData().getpShort());
        editor.putInt("flag1", bean.getData().getFlag1());
        editor.putString("password", bean.getData().getPassword());
        editor.commit();
    }

    /**
     * Overwrites the same province keys that the login methods fill, so getProvinceId returns this
     * choice until the next login save replaces it.
     */
    public static void saveSearchSchoolInfo(String provinceId, String provinceName, String pShort) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("provinceId", provinceId);
        editor.putString("provinceName", provinceName);
        editor.putString("pShort", pShort);
        editor.commit();
    }

    /**
     * Returns what a three-argument saveLoginMessage stored as pass, or "" if none has run since
     * the last clear.
     */
    public static String getPassNoEncrypt() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("passNoEncrypt", "");
    }


    public static String getUserName() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("userName", "");
    }

    public static String getSubjectCode() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("subjectCode", "");
    }

    /**
     * Returns the "password" key as set by whichever ran last, a login save or savePassword.
     */
    public static String getPassword() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("password", "");
    }

    public static void savePassword(String password) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("password", password);
        editor.commit();
    }

    public static String getStudentCode() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("studentCode", "");
    }

    public static String getSubjectType() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("subjectType", "");
    }

    /**
     * Replaces the subjectType that a login wrote, until the next login save overwrites it again.
     */
    public static void saveSubjectType(String subjectType) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("subjectType", subjectType);
        editor.commit();
    }

    public static String getStudentName() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("studentName", "");
    }

    /**
     * Writes the same "teacherId" key the login methods fill, so whichever write ran last is what
     * getTeacherId returns.
     */
    public static void saveTeacherId(String teacherId) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("teacherId", teacherId);
        editor.commit();
    }

    /**
     * Kept under its own key, separate from "teacherId"; neither save touches the other.
     */
    public static void saveGangAoTaiTeacherId(String gangAoTaiTeacherId) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gangAoTaiTeacherId", gangAoTaiTeacherId);
        editor.commit();
    }

    public static String getTeacherId() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("teacherId", "");
    }

    public static String getGangAoTaiTeacherId() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("gangAoTaiTeacherId", "");
    }

    public static void saveTeacherName(String teacherName) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("teacherName", teacherName);
        editor.commit();
    }

    public static String getTeacherName() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("teacherName", "");
    }


    /**
     * The IMId argument is stored under lowercase "imId", which is the key getIMId reads.
     */
    public static void saveIMId(String IMId) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("imId", IMId);
        editor.commit();
    }

    public static String getIMId() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("imId", "");
    }

    /**
     * Returns the province from the last login or saveSearchSchoolInfo, not the values held in the
     * "province_ls" file.
     */
    public static String getProvinceId() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("provinceId", "");
    }

    public static String getProvinceName() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("provinceName", "");
    }

    public static String getpShort() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("pShort", "");
    }

    /**
     * Writes to the separate "province_ls" file with _ls-suffixed keys. These values survive
     * clearLoginMessage and are removed only by clearProvinceInfo_ls.
     */
    public static void saveProvinceInfo_ls(String provinceId, String provinceName, String pShort) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences("province_ls", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("provinceId_ls", provinceId);
        editor.putString("provinceName_ls", provinceName);
        editor.putString("pShort_ls", pShort);
        editor.commit();
    }

    public static String getProvinceId_ls() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences("province_ls", MODE_PRIVATE);
        return sp.getString("provinceId_ls", "");
    }

    public static String getProvinceName_ls() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences("province_ls", MODE_PRIVATE);
        return sp.getString("provinceName_ls", "");
    }

    public static String getpShort_ls() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences("province_ls", MODE_PRIVATE);
        return sp.getString("pShort_ls", "");
    }

    /**
     * Empties only the "province_ls" file; the main preferences file is left as it is.
     */
    public static void clearProvinceInfo_ls() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences("province_ls", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Replaces the flag1 value that a login save wrote.
     */
    public static void setFlag1(int flag1) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("flag1", flag1);
        editor.commit();
    }

    public static int getFlag1() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("flag1", 0);
    }


    /**
     * clear() removes every key in the main file, not only the login keys. Teacher name, IM ids,
     * message sizes, states, counts and wx_ keys all go too, and their getters then return their
     * defaults. The "province_ls" file is not affected.
     */
    public static void clearLoginMessage() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static void saveMessageSize(int messageSize) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("messageSize", messageSize);
        editor.commit();
    }

    /**
     * Returns the saved count, or 0 when it was never saved or after clearLoginMessage.
     */
    public static int getMessgeSize() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("messageSize", 0);
    }

    public static void saveHmtMessageSize(int hmtMessageSize) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("hmtMessageSize", hmtMessageSize);
        editor.commit();
    }

    public static int getHmtMessgeSize() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("hmtMessageSize", 0);
    }

    /**
     * Stores the argument, named teacherType, under "currentPersonGBType", a different key from
     * the "gb_type" written at login.
     */
    public static void saveCurrentPersonGBType(int teacherType) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("currentPersonGBType", teacherType);
        editor.commit();
    }

    public static int getCurrentPersonGBType() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("currentPersonGBType", 0);
    }

    /**
     * Stores the argument under "contractType", which is distinct from the "gb_contractType" key
     * written at login.
     */
    public static void saveCurrentContractType(int teacherType) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("contractType", teacherType);
        editor.commit();
    }

    public static int getCurrentContractType() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("contractType", 0);
    }

    public static void saveState(int state) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("currentPersonState", state);
        editor.commit();
    }

    /**
     * Defaults to 0 when no state was saved, which a caller cannot tell apart from a saved 0.
     */
    public static int getState() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("currentPersonState", 0);
    }


    /**
     * Kept under its own key, so it is independent of the value saved by saveState.
     */
    public static void saveGangAoTaiState(int state) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("currentPersonGangAoTaiState", state);
        editor.commit();
    }

    public static int getGangAoTaiState() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("currentPersonGangAoTaiState", 0);
    }


    public static void savePingJia(int state) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("pingJiaState", state);
        editor.commit();
    }

    public static int getPingJia() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("pingJiaState", 0);
    }


    public static void saveSimulationAdd(int simulationAdd) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("simulationAdd", simulationAdd);
        editor.commit();
    }

    public static int getSimulationAdd() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("simulationAdd", 0);
    }

    public static void saveEstimateAdd(int estimateAdd) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("estimateAdd", estimateAdd);
        editor.commit();
    }

    public static int getEstimateAdd() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("estimateAdd", 0);
    }

    /**
     * Stored as given under "idCardNum"; getIdCardNum returns "" when it is unset.
     */
    public static void saveIdCardNum(String idCardNum) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("idCardNum", idCardNum);
        editor.commit();
    }

    public static String getIdCardNum() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("idCardNum", "");
    }

    public static void saveStudentPhone(String phone) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("StudentPhone", phone);
        editor.commit();
    }

    public static String getStudentPhone() {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("StudentPhone", "");
    }

    /**
     * The phone argument is stored under "sysId", the key getSysId reads.
     */
    public static void saveSysId(String phone){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sysId", phone);
        editor.commit();
    }

    public static String getSysId(){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("sysId", "");
    }

    public static void saveVoluntedNum(int voluntedNum){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("voluntedNum", voluntedNum);
        editor.commit();
    }
    /**
     * Defaults to 1 rather than 0 like the other counters, so an unset value reads as 1.
     */
    public static int getVoluntedNum(){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("voluntedNum", 1);
    }


    public static void saveSpecialityNum(int specialityNum){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("specialityNum", specialityNum);
        editor.commit();
    }
    /**
     * Like getVoluntedNum, falls back to 1 when the key was never saved.
     */
    public static int getSpecialityNum(){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getInt("specialityNum", 1);
    }


    public static String getLastImTeacherId(){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("lastImTeacherId", "");
    }

    public static String getLastImTeacherName(){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        return sp.getString("lastImTeacherName", "");
    }





    /**
     * The id and name are set by two separate methods, each with its own commit, so a caller that
     * changes both must call both setters.
     */
    public static void setLastImTeacherId(String lastImTeacherId){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("lastImTeacherId", lastImTeacherId);
        editor.commit();
    }
    public static void setLastImTeacherName(String lastImTeacherName){
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(Constants.PACKAGENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("lastImTeacherName", lastImTeacherName);
        editor.commit();
    }

}
